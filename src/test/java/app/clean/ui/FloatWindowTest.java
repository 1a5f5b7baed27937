/*
 * Robolectric test of the floating-window switch on the personal settings page. Without overlay
 * permission, tapping the row opens a dialog whose positive button starts the system's
 * overlay-permission screen for a result, and the switch stays off. With permission granted, a
 * second tap throws while building the floating view, so no view is stored and the switch stays
 * off.
 */
package app.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    @Test
    public void floatSwitchAsksForOverlayThenStopsAtTheHiddenMemoryServiceName() {
        // Starts with overlay permission denied, which is what makes the tap show the dialog.
        ShadowSettings.setCanDrawOverlays(false);
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        settings.personalFloatView.performClick();
        // The dialog shown by the tap is assumed to be an AppCompat AlertDialog, as the cast
        // requires.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper before the started activity is
        // looked at.
        shadowOf(Looper.getMainLooper()).idle();
        // The permission screen is started for a result, so getNextStartedActivityForResult is the
        // one that sees it.
        Intent overlay = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertFalse(settings.scFloatView.isChecked());

        // With the grant, the ball is built; its memory figure needs the activity manager, whose
        // service name is a hidden string, so the job stops there and the switch stays off.
        ShadowSettings.setCanDrawOverlays(true);
        assertThrows(NullPointerException.class, settings.personalFloatView::performClick);
        shadowOf(Looper.getMainLooper()).idle(); // the binder's click guard opens again
        // The manager's static field for the small floating view is still null, so nothing was
        // kept from the failed build.
        assertNull(FloatWindowManager.mSmallFloatWindowView);
        assertFalse(settings.scFloatView.isChecked());
    }
}
