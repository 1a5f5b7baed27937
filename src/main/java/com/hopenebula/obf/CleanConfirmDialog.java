/*
 * Builds and shows an AlertDialog asking to confirm deleting count files. The differently named
 * setters all store the same listener or the same count. On the positive button the listener gets
 * onConfirm, onConfirmClean, onCleanChanged and agree, in that order. The listener's cancel is
 * reached through the dialog's cancel listener, from the negative button or, when cancelable, from
 * back. Each show builds a new dialog into the dialog field.
 */
package com.hopenebula.obf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belnodex.king.clean.R;

/** Asks before the ticked files are deleted; the listener hears the answer. */
public class CleanConfirmDialog {
    /** Each page overrides the confirm form it uses; all of them are called on confirm. */
    public interface CleanDialogListener {
        void cancel();

        default void onConfirm() {
        }

        default void onConfirmClean() {
        }

        default void onCleanChanged() {
        }

        default void agree() {
        }
    }

    public interface OnConfirmListener extends CleanDialogListener {
    }

    private final Context context;
    private final boolean cancelable;
    /**
     * Only one listener is kept, and each setter replaces the previous one.
     */
    private CleanDialogListener listener;
    private int count;
    public AlertDialog dialog;

    public CleanConfirmDialog(Context context) {
        this(context, true);
    }

    /** cancelable: whether a touch outside or back closes it as a cancel. */
    public CleanConfirmDialog(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public void setListener(CleanDialogListener listener) {
        this.listener = listener;
    }

    public void setDialogListener(CleanDialogListener listener) {
        setListener(listener);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        setListener(listener);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelectCount(int count) {
        setCount(count);
    }

    public void setSelectedCount(int count) {
        setCount(count);
    }

    public void setFileCount(int count) {
        setCount(count);
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.clean_confirm_title)
                .setMessage(context.getString(R.string.clean_confirm_message, count))
                .setCancelable(cancelable)
                .setPositiveButton(R.string.clean_confirm_ok, (d, which) -> {
                    // Without a listener, the positive button only closes the dialog.
                    if (listener != null) {
                        listener.onConfirm();
                        listener.onConfirmClean();
                        listener.onCleanChanged();
                        listener.agree();
                    }
                })
                .setNegativeButton(R.string.clean_confirm_cancel, (d, which) -> d.cancel())
                .create();
        dialog.setOnCancelListener((DialogInterface d) -> {
            if (listener != null) {
                listener.cancel();
            }
        });
        dialog.show();
    }
}
