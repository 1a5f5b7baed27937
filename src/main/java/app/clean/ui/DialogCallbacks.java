/*
 * A no-argument callback type nested in an otherwise empty interface.
 */
package app.clean.ui;

/** Callbacks of the app's dialogs. */
public interface DialogCallbacks {
    interface Callback {
        void call();
    }
}
