/*
 * Sends the receiver's broadcasts through the application and drains the main looper after each.
 * It checks the daily notification, the install prompt and the cleanup of folders left by a
 * removed package. Io work runs on the trampoline, so deletes are done by the time send returns.
 * Files come from make in RubbishCleanTest, and notifications are read through
 * ReceiversTest.posted.
 */
package com.belnodex.king.clean.receiver;

import static com.belnodex.king.clean.ui.RubbishCleanTest.make;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.residual.InstallCleanDialogActivity;
import com.hopenebula.obf.PrefUtils;
import com.hopenebula.obf.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import sdk.base.hm.BaseReceiver;

@RunWith(RobolectricTestRunner.class)
public class BSReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void send(String action, String packageName) {
        Intent intent = new Intent(action);
        // A null package name leaves the extra out, as the service broadcasts here carry none.
        if (packageName != null) {
            intent.putExtra(BaseReceiver.EXTRA_PACKAGE_NAME, packageName);
        }
        app.sendBroadcast(intent);
        // Receivers run from the main looper, so the idle makes each broadcast fully handled
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dailyNotificationIsPostedOnceADay() {
        send(BaseReceiver.ACTION_SERVICE_ALIVE, null);
        // The first alive broadcast posts notification 1001, and its tap intent carries the
        // rubbish-clean param.
        Notification n = ReceiversTest.posted(1001);
        assertEquals(app.getString(R.string.notice_daily_title), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("notice_turn_clean_rubbish", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("param"));
        // Cancelling everything lets the check below tell a second post from the first.
        app.getSystemService(NotificationManager.class).cancelAll();

        send(BaseReceiver.ACTION_SERVICE_RUNNING, null);

        // A second broadcast on the same day posts nothing, and the stored day key records which
        // day was already served.
        assertNull(ReceiversTest.posted(1001));
        assertEquals(TimeUtils.getDayKey(System.currentTimeMillis()), PrefUtils.getLong(app, "last_open_notification_time", 0));
    }

    @Test
    public void installOffersTheResidualCleanForAnotherApp() {
        send(BaseReceiver.ACTION_DEV_PACKAGE_ADDED, app.getPackageName());
        // An added package equal to this app's own starts no dialog.
        assertNull(shadowOf(app).getNextStartedActivity());

        send(BaseReceiver.ACTION_DEV_PACKAGE_ADDED, "com.new.app");
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallCleanDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("com.new.app", dialog.getStringExtra("packageName"));
    }

    @Test
    public void removalCleansWhatThatAppLeft() throws Exception {
        File gone = make("Android/data/com.gone.app/files/a.bin", 100);
        File other = make("Android/data/com.other.gone/files/b.bin", 100);

        send(BaseReceiver.ACTION_DEV_PACKAGE_REMOVE, "com.gone.app");

        // The grandparent of a.bin is the com.gone.app folder under Android/data, which goes as a
        // whole; com.other.gone is a different folder and stays.
        assertFalse(gone.getParentFile().getParentFile().exists());
        assertTrue(other.exists());
    }

    @Test
    public void installDialogShowsTheLeftoverSizeAndCleansIt() throws Exception {
        // 2048 bytes under Android/obb, and 2048 / 1024 gives the "2.00KB" expected in the size
        // text.
        File left = make("Android/obb/com.gone.app/main.obb", 2048);
        // Built with the same packageName extra that the install broadcast puts on the dialog's
        // intent.
        InstallCleanDialogActivity dialog = Robolectric.buildActivity(InstallCleanDialogActivity.class,
                new Intent(app, InstallCleanDialogActivity.class).putExtra("packageName", "com.new.app")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.install_clean_size, "2.00KB"), dialog.sizeView.getText().toString());
        dialog.cleanButton.performClick();

        // The click removes the obb folder and closes the dialog.
        assertFalse(left.getParentFile().exists());
        assertTrue(dialog.isFinishing());
    }
}
