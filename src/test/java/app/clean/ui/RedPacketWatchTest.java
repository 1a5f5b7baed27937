package app.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.accessibility.AccessibilityEvent;

import com.hopenebula.obf.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class RedPacketWatchTest {
    private static StatusBarNotification posted(String pkg, String ticker, long when) {
        Notification n = new Notification();
        n.tickerText = ticker;
        n.when = when;
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, when);
    }

    @Test
    public void redPacketNotificationsOfWechatAndQqAreRecorded() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        PrefUtils.putBoolean(BaseApplication.getInstance(), ConfigStore.KEY_HELPER_SWITCH, true);
        RedPacketNotificationService service = Robolectric.setupService(RedPacketNotificationService.class);
        RedPacketDao dao = ((MainApplication) BaseApplication.getInstance()).getAppDatabase().redPacketDao();

        // With the hidden texts empty a ticker splits into single characters, so only a
        // two-character ticker has the [sender, text] shape of a red packet.
        service.onNotificationPosted(posted("com.example.chat", "Al", 5L));
        service.onNotificationPosted(posted(WechatJob.WECHAT_PACKAGENAME, "plain message", 6L));
        assertEquals(0, dao.loadAllRedPackets().length);

        service.onNotificationPosted(posted(WechatJob.WECHAT_PACKAGENAME, "Al", 7L));
        service.onNotificationPosted(posted(QqJob.QQ_PACKAGENAME, "Bo", 8L));
        assertTrue(recorded(dao).contains("wechat:A:7"));
        assertTrue(recorded(dao).contains("qq:B:8"));
        RxJavaPlugins.reset();
    }

    @Test
    public void accessibilityEventsAreReadOnlyWhileTheListenerIsOff() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        PrefUtils.putBoolean(BaseApplication.getInstance(), ConfigStore.KEY_HELPER_SWITCH, true);
        RedPacketAccessibilityService service = Robolectric.setupService(RedPacketAccessibilityService.class);
        RedPacketDao dao = ((MainApplication) BaseApplication.getInstance()).getAppDatabase().redPacketDao();

        service.onAccessibilityEvent(event(9L));
        assertTrue(recorded(dao).contains("wechat:A:9"));

        RedPacketNotificationService listener = Robolectric.setupService(RedPacketNotificationService.class);
        listener.onListenerConnected();
        int before = dao.loadAllRedPackets().length;
        service.onAccessibilityEvent(event(10L));
        assertEquals(before, dao.loadAllRedPackets().length);
        listener.onListenerDisconnected();
        RxJavaPlugins.reset();
    }

    private static Set<String> recorded(RedPacketDao dao) {
        Set<String> records = new HashSet<>();
        for (RedPacketRecord r : dao.loadAllRedPackets()) {
            records.add(r.fromPlatform + ":" + r.fromUser + ":" + r.dateTime);
        }
        return records;
    }

    private static AccessibilityEvent event(long when) {
        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        e.setPackageName(WechatJob.WECHAT_PACKAGENAME);
        e.getText().add("Al");
        Notification n = new Notification();
        n.when = when;
        e.setParcelableData(n);
        return e;
    }
}
