/*
 * The callback that a two-button dialog uses to report which button was tapped.
 */
package com.hopenebula.obf;

/** What a two-button dialog tells its caller. */
public class DialogListener {
    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
