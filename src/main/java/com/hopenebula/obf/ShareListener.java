/*
 * Callback for how a share ends: success, cancellation, or failure with a message.
 */
package com.hopenebula.obf;

/** The outcome of a share to WeChat. */
public interface ShareListener {
    void onSuccess();

    void onCancel();

    void onFailure(String msg);
}
