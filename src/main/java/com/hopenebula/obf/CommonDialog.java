/*
 * Shows one view at a time in a title-less dialog with a transparent background; each show builds
 * a new dialog after dismissing the old one, and the instance keeps only the latest dialog.
 */
package com.hopenebula.obf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/** A dialog that shows a given view; showing again replaces the view shown before. */
public class CommonDialog {
    private final Context context;
    private Dialog dialog;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public void show(Activity activity, View view) {
        // A dialog cannot be shown on a finishing activity, so the call does nothing in that case.
        if (activity.isFinishing()) {
            return;
        }
        // Closing the earlier dialog first means at most one dialog from this instance is on
        // screen.
        dismiss();
        // The dialog is built on the activity passed in, not on the context given to the
        // constructor, because it needs an activity window.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The transparent window background lets the view's own shape and corners show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Does nothing when no dialog exists or the last one is already closed, so it can be called
     * more than once.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
