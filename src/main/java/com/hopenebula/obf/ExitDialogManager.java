/*
 * Builds and shows the exit confirmation dialog from a layout, with the confirm button's pressed
 * and normal backgrounds and both button colours taken from resource ids. Each button closes the
 * dialog and then tells the caller which one was tapped. refresh only asks AdManager to preload
 * the ad under the "exit" tag.
 */
package com.hopenebula.obf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnodex.king.clean.R;

/** The "leave the app?" dialog of the main screen, and the exit ad it is refreshed with. */
public class ExitDialogManager {
    /**
     * One shared instance created when the class loads; it holds no state besides the constant
     * tag.
     */
    public static final ExitDialogManager instance = new ExitDialogManager();
    private static final String AD_TAG = "exit";

    /** Makes the exit ad ready for the next time the dialog shows. */
    public void refresh(Activity activity, SharedPreferences settings) {
        // The activity and settings arguments are not used; only the tag decides which ad is
        // preloaded.
        AdManager.getInstance().preload(AD_TAG);
    }

    /**
     * confirmBg, confirmBgPressed, confirmColor and cancelColor are resource ids, resolved here
     * against the activity.
     */
    public void show(Activity activity, SharedPreferences settings, int confirmBg, int confirmBgPressed,
                     int confirmColor, int cancelColor, String title, String tips, String confirm,
                     String cancel, DialogListener.Callback callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null);
        ((TextView) view.findViewById(R.id.dialog_exit_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_exit_tips)).setText(tips);
        Button confirmButton = view.findViewById(R.id.btn_dialog_confirm);
        Button cancelButton = view.findViewById(R.id.btn_dialog_cancel);
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first state that matches, so the pressed state has to be
        // added before the catch-all.
        background.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(activity, confirmBgPressed));
        // The empty state set matches every state; added last, it acts as the normal background.
        background.addState(new int[]{}, ContextCompat.getDrawable(activity, confirmBg));
        confirmButton.setBackground(background);
        confirmButton.setText(confirm);
        confirmButton.setTextColor(ContextCompat.getColor(activity, confirmColor));
        cancelButton.setText(cancel);
        cancelButton.setTextColor(ContextCompat.getColor(activity, cancelColor));

        // A new dialog is built on every call; nothing keeps a reference, so an earlier exit
        // dialog is not closed here.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is closed before the callback runs, so a callback that finishes the activity
        // does not leave the dialog's window attached to it.
        confirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onCancel();
        });
        // Shown only after both listeners are set, so no tap can reach a button before it has a
        // handler.
        dialog.show();
    }
}
