/*
 * Builds three two-button AlertDialogs on the given activity from string resources. Each passes
 * its message, labels and listeners to one shared helper. The dialogs are created but not shown,
 * so callers call show themselves.
 */
package app.clean.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.belnodex.king.clean.R;

/** The questions of the compression screen; each button hands its click to the given listener. */
public class DialogFactory {
    private final Activity activity;

    public DialogFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * The first label and listener go on the negative button, the second on the positive one. Both
     * listeners receive a null View, so they must not use it. AlertDialog still dismisses itself
     * after either button.
     */
    private Dialog dialog(int message, int first, View.OnClickListener onFirst, int second, View.OnClickListener onSecond) {
        return new AlertDialog.Builder(activity).setMessage(message)
                .setNegativeButton(first, (d, w) -> onFirst.onClick(null))
                .setPositiveButton(second, (d, w) -> onSecond.onClick(null)).create();
    }

    public Dialog getCompressLoadingExitHintDialog(View.OnClickListener stay, View.OnClickListener stop) {
        return dialog(R.string.cp_exit_loading, R.string.cp_continue, stay, R.string.cp_stop, stop);
    }

    public Dialog getCompressSaveHintDialog(View.OnClickListener stay, View.OnClickListener discard) {
        return dialog(R.string.cp_exit_save, R.string.cp_continue, stay, R.string.cp_discard, discard);
    }

    public Dialog getStorageLackingsHintDialog(View.OnClickListener clean, View.OnClickListener cancel) {
        // cancel is passed first here, so it sits on the negative button even though it is the
        // second parameter.
        return dialog(R.string.cp_storage_lacking, R.string.cancel_it, cancel, R.string.cp_free_room, clean);
    }
}
