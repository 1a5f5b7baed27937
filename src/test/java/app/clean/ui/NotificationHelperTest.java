/*
 * Robolectric test of NotificationHelper: the Notification it builds uses the clean_notice
 * channel, the given title and the given PendingIntent object, and sendMsg leaves the
 * NotificationManager's shadow with no posted notifications.
 */
package app.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    @Test
    public void buildsItsNotificationOnTheChannelAndStopsAtTheHiddenServiceName() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationData data = new NotificationData();
        data.title = "Title";
        data.content = "Text";
        // FLAG_IMMUTABLE is set because newer platform levels reject a PendingIntent that has
        // neither the mutable nor the immutable flag.
        data.pendingIntent = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);

        Notification n = NotificationHelper.getNotification(app, data);
        assertEquals("clean_notice", n.getChannelId());
        assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
        // assertSame checks that the same PendingIntent object is passed through, not a copy that
        // is merely equal.
        assertSame(data.pendingIntent, n.contentIntent);

        // The manager is looked up by a hidden (empty) service name: nothing is posted.
        NotificationHelper.sendMsg(app, data);
        // The shadow counts posted notifications; zero means sendMsg posted nothing.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}
