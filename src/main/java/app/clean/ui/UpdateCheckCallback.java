/*
 * Receives the outcome of an update check: an info string or an UpdateError.
 */
package app.clean.ui;

public interface UpdateCheckCallback {
    void setInfo(String info);

    void setError(UpdateError e);
}
