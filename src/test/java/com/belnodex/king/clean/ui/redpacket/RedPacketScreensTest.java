/*
 * Exercises the red-packet settings screen and the guide and history screens it opens, against the
 * app's real Room database. Screens are started as the app starts them, through an ARouter path or
 * a click, and the intent Robolectric recorded is then built into the next activity by hand. Io
 * work runs inline, waitFor polls for results that land later, and the listener grant lives in the
 * secure settings and is cleared after each test.
 */
package com.belnodex.king.clean.ui.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnodex.king.clean.Application;
import com.belnodex.king.clean.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.clean.ui.RedPacketDao;
import app.clean.ui.RedPacketNotificationService;
import app.clean.ui.RedPacketRecord;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class RedPacketScreensTest {
    private Application app;
    private RedPacketDao dao;

    @Before
    public void setUp() {
        app = Application.getInstance();
        dao = app.getDatabase().redPacketDao();
        // Io-scheduled work runs inline on the calling thread, so it has finished when the call
        // that triggered it returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and draining the main looper each time, which gives
     * about five seconds for work finishing on other threads; if the condition is still false, the
     * final assert fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Builds an unsaved record with only platform, sender and time set.
     */
    private static RedPacketRecord record(String platform, String user, long time) {
        RedPacketRecord r = new RedPacketRecord();
        r.fromPlatform = platform;
        r.fromUser = user;
        r.dateTime = time;
        return r;
    }

    /**
     * Under Robolectric the route only records the intent, so its target is checked and the
     * activity is built from that same intent; each call gives a fresh screen, which is how the
     * tests see what an earlier screen stored.
     */
    private RedPacketActivity openSettings() {
        ARouter.getInstance().build("/clean/red/packet/old").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RedPacketActivity.class, intent).setup().get();
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each started screen can be
     * followed once.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** androidx caches the granted listeners across tests until the setting is read again. */
    @After
    public void revokeAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        androidx.core.app.NotificationManagerCompat.getEnabledListenerPackages(app);
    }

    @Test
    public void switchIsKeptAndCountShowsRecords() throws Exception {
        // Marks this app's listener service as granted by putting its flattened component name in
        // the secure setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, RedPacketNotificationService.class).flattenToString());
        // Connects the service as the system would after the grant.
        Robolectric.setupService(RedPacketNotificationService.class).onListenerConnected();
        dao.insertRedPackets(record("wechat", "A", 1L), record("qq", "B", 2L));

        RedPacketActivity settings = openSettings();
        assertTrue(settings.scLock.isChecked());
        waitFor(() -> "2".equals(settings.tvRedPacketHasNoticeCount.getText().toString()));

        // Clicking the checked switch opens the system listener settings, and a fresh screen then
        // shows it off, so the choice is stored.
        settings.scLock.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        assertFalse(openSettings().scLock.isChecked());
        RedPacketActivity reopened = openSettings();
        reopened.scLock.performClick();
        assertTrue(openSettings().scLock.isChecked());

        // Counts above 999 are capped: 1000 is shown as 999+.
        settings.setNoticeCount(1000);
        assertEquals("999+", settings.tvRedPacketHasNoticeCount.getText().toString());
    }

    @Test
    public void permissionRowOpensTheSettingAndHidesOnceConfirmed() {
        ActivityController<RedPacketActivity> controller = Robolectric.buildActivity(RedPacketActivity.class).setup();
        RedPacketActivity settings = controller.get();
        settings.btnOpenPermission.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(settings).getNextStartedActivity().getAction());
        // Pausing and resuming stands for the return from the overlay setting; the dialog shown
        // then is confirmed, which hides the row here and on later screens.
        controller.pause().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertEquals(View.GONE, settings.rlOpenPermission.getVisibility());
        assertEquals(View.GONE, openSettings().rlOpenPermission.getVisibility());
    }

    @Test
    public void guideOpensFromItsLink() {
        RedPacketActivity settings = openSettings();
        settings.tvNoticeGuide.performClick();
        RedPacketGuideActivity guide = follow(settings, RedPacketGuideActivity.class);
        assertEquals("file:///android_asset/red_packet/redpacket_guide.png",
                shadowOf(guide.webview).getLastLoadedUrl());
    }

    @Test
    public void historyListsNewestFirstDeletesOneThenAll() throws Exception {
        // Times 1000 and 2000: newest first puts the qq record at position 0, so deleting row 0
        // leaves wechat.
        dao.insertRedPackets(record("wechat", "A", 1000L), record("qq", "B", 2000L));
        RedPacketActivity settings = openSettings();
        settings.tvGotoHistory.performClick();
        RedPacketHistoryActivity history = follow(settings, RedPacketHistoryActivity.class);
        ListView list = history.findViewById(R.id.lv_red_packet_history);
        ListAdapter adapter = list.getAdapter();
        waitFor(() -> adapter.getCount() == 2);
        assertEquals(2000L, ((RedPacketRecord) adapter.getItem(0)).dateTime);

        // Builds row 0 through the adapter itself and presses its delete button.
        adapter.getView(0, null, list).findViewById(R.id.btn_red_packet_delete).performClick();
        waitFor(() -> adapter.getCount() == 1);
        assertEquals("wechat", ((RedPacketRecord) adapter.getItem(0)).fromPlatform);

        history.findViewById(R.id.btn_delete_all).performClick();
        waitFor(() -> adapter.getCount() == 0);
        assertEquals(0, dao.loadAllRedPackets().length);
        assertEquals(View.VISIBLE, ((TextView) history.findViewById(R.id.tv_history_empty)).getVisibility());
    }
}
