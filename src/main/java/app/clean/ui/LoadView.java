/*
 * Callbacks a view implements to follow a load: start, success, failure, and an error code with
 * message.
 */
package app.clean.ui;

public interface LoadView {
    void onStartLoad();
    void onLoadSuccess();
    void onLoadError();
    void onHandleErrorCode(int errorCode, String msg);
}
