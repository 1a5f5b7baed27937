package app.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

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
        Set<String> platforms = new HashSet<>();
        for (RedPacketRecord r : dao.loadAllRedPackets()) {
            platforms.add(r.fromPlatform + ":" + r.fromUser + ":" + r.dateTime);
        }
        assertTrue(platforms.toString(), platforms.contains("wechat:A:7"));
        assertTrue(platforms.toString(), platforms.contains("qq:B:8"));
        RxJavaPlugins.reset();
    }
}
