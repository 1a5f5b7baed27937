package app.clean.ui;

/**
 * Three-way outcome callback: failure with a message, success, or cancellation.
 */
public interface ResultCallback {
    void onFail(String errorMsg);
    void onSuccess();
    void onCancel();
}
