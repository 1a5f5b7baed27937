/*
 * Checks a first launch: the splash shows an AlertDialog, accepting it routes to MainNewActivity,
 * and the main screen builds a four-entry tab bar over four pages. nextStarted is the polling
 * helper the other tests use to wait for router starts.
 */
package com.belnodex.king.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.belnodex.king.clean.activity.SplashActivity;
import com.belnodex.king.clean.mvp2.ui.main.ui.activity.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherAsksForPrivacyThenOpensMainScreenWithItsTabBar() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The cast throws if the latest dialog is of another type, so this also checks the
        // prompt's type.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(shadowOf(splash));
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());

        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Four tab views must match four adapter pages.
        assertEquals(4, main.bottomNavigationView.getChildCount());
        assertEquals(4, main.mainViewPager.getAdapter().getCount());
    }

    /** ARouter resolves a route off the main thread, then starts the screen on it. */
    public static Intent nextStarted(ShadowContextWrapper starter) throws InterruptedException {
        // At most 100 rounds of 200 ms of looper time plus 20 ms of real sleep, which is about 2 s
        // of real waiting before it returns null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = starter.getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep gives the routing thread time to post its start to the main looper.
            Thread.sleep(20);
        }
        return null;
    }
}
