/*
 * Covers the remaining receivers: the alarm notification, the permanent notification's broadcasts,
 * package add and remove events on EventBus, share results by error code, the refresh receiver and
 * the update FileProvider path. Most broadcasts go through the application and a main-looper idle.
 * Package broadcasts instead call the receiver resolved from the manifest directly. posted is
 * package-private so BSReceiverTest reads notifications the same way.
 */
package com.belnodex.king.clean.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.mvp2.thirdparty.wx.ResponseReceiver;
import com.belnodex.king.clean.mvp2.ui.main.ui.activity.MainNewActivity;
import com.hopenebula.obf.AlarmInfo;
import com.hopenebula.obf.AppMessageEvent;
import org.greenrobot.eventbus.EventBus;
import com.hopenebula.obf.ShareListener;
import com.hopenebula.obf.ShareResult;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static Notification posted(int id) {
        // Looks the id up in the shadow NotificationManager; the result is null when nothing with
        // that id is posted.
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(nm).getNotification(id);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmPostsItsNotificationThatOpensTheMainScreenWithItsParam() throws Exception {
        AlarmInfo info = new AlarmInfo();
        info.id = 7;
        info.title = "Junk piling up";
        info.content = "Tap to clean";
        info.param = "notice_turn_clean_rubbish";
        // The AlarmInfo is serialized with Java serialization, then Base64-encoded below into the
        // KEY_NOTIFY extra the receiver reads back.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(info);
        }
        // Without KEY_NOTIFY the receiver posts nothing.
        send(new Intent(AlarmReceiver.TIMER_ACTION));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());

        send(new Intent(AlarmReceiver.TIMER_ACTION).putExtra("KEY_NOTIFY", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)));

        // The notification is posted under info.id, with the title and text of the decoded object.
        Notification n = posted(7);
        assertEquals("Junk piling up", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to clean", n.extras.getString(Notification.EXTRA_TEXT));
        // A tap opens MainNewActivity carrying the alarm's param.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainNewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("notice_turn_clean_rubbish", tap.getStringExtra("param"));
    }

    @Test
    public void permanentButtonRefreshesTheNotificationAndOpensItsJob() {
        // With no PARAMS_KEY_NOTIFICATION extra, the broadcast only refreshes notification 1002
        // with its default text and starts nothing.
        send(new Intent(NotificationReceiver.ACTION_PERMANENT_NOTIFICATION));
        assertEquals(app.getString(R.string.notice_permanent_text), posted(1002).extras.getString(Notification.EXTRA_TEXT));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Value 1 with a size rewrites the text to include "12MB" and opens the main screen with
        // the rubbish-clean param and that size.
        send(new Intent(NotificationReceiver.ACTION_PERMANENT_NOTIFICATION)
                .putExtra(NotificationReceiver.PARAMS_KEY_NOTIFICATION, 1).putExtra("extra_rubbish_size", "12MB"));

        Notification n = posted(1002);
        assertEquals(app.getString(R.string.notice_permanent_junk, "12MB"), n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The third action's intent carries 3 under PARAMS_KEY_NOTIFICATION.
        Intent button = shadowOf(n.actions[2].actionIntent).getSavedIntent();
        assertEquals(3, button.getIntExtra(NotificationReceiver.PARAMS_KEY_NOTIFICATION, 0));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals("notice_turn_clean_rubbish", main.getStringExtra("param"));
        assertEquals("12MB", main.getStringExtra("extra_rubbish_size"));
    }

    /**
     * Collects every AppMessageEvent posted while registered; EventBus needs the class and the
     * subscriber method to be public.
     */
    public static class Events {
        final List<AppMessageEvent> got = new ArrayList<>();

        @Subscribe
        public void on(AppMessageEvent event) {
            got.add(event);
        }
    }

    /** Robolectric's broadcasts leave out the data scheme of a manifest filter: the receiver the manifest resolves is called. */
    private void sendPackage(Intent intent) throws Exception {
        // Takes the first receiver the manifest declares for the intent, creates it by name and
        // calls onReceive on the test thread, so events are posted before the asserts.
        String name = app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(name).newInstance()).onReceive(app, intent);
    }

    @Test
    public void packageEventsArePosted() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            sendPackage(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.some.app")));
            // A removal marked as replacing posts no event, so only the add arrives.
            sendPackage(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.some.app")).putExtra(Intent.EXTRA_REPLACING, true));

            assertEquals(1, events.got.size());
            // packageName holds the intent's whole data string, scheme included.
            assertEquals("package:com.some.app", events.got.get(0).packageName);
            assertEquals("add", events.got.get(0).type);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void shareResultGoesToTheListenersByErrCode() {
        List<String> calls = new ArrayList<>();
        ResponseReceiver receiver = new ResponseReceiver();
        receiver.addListener(new ShareListener() {
            public void onSuccess() { calls.add("ok"); }
            public void onCancel() { calls.add("cancel"); }
            public void onFailure(String msg) { calls.add(msg); }
        });
        // Codes 0 and -2 reach onSuccess and onCancel; -4, -5 and -1 reach onFailure, each with
        // its own message, in this order.
        for (int code : new int[]{0, -2, -4, -5, -1}) {
            receiver.onReceive(app, new Intent().putExtra("result", new ShareResult(2, code)));
        }
        assertEquals(List.of("ok", "cancel", "发送被拒绝", "不支持错误", "发送返回"), calls);
    }

    @Test
    public void weChatRefreshRegistersWithoutWeChatInstalledAndSendsItNothing() {
        // The manifest entry checked below matches this action even though the app it names is not
        // installed in the test.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        assertEquals("com.belnodex.king.clean.mvp2.thirdparty.wx.WxRegisterReceiver",
                app.getPackageManager().queryBroadcastReceivers(refresh, 0).get(0).activityInfo.name);
        send(refresh);
        // None of the broadcasts the app sent after handling the refresh is addressed to the
        // com.tencent.mm package.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertTrue(!"com.tencent.mm".equals(sent.getPackage()));
        }
    }

    @Test
    public void updateApkUnderTheAppFolderGetsAContentUri() {
        // getExternalFilesDir(null) lies under the provider's update_external root, so the URI
        // keeps the file name after that segment.
        File apk = new File(app.getExternalFilesDir(null), "update.apk");
        Uri uri = FileProvider.getUriForFile(app, "com.belnodex.king.clean.update.fileprovider", apk);
        assertEquals("content://com.belnodex.king.clean.update.fileprovider/update_external/update.apk", uri.toString());
    }
}
