/*
 * Robolectric tests of small screens: the ad dialog with and without an app extra, the empty-list
 * page's title and back arrow, and the lock screen shown when a page returns after a long time
 * away, which closes itself without starting anything else.
 */
package app.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.activity.TestActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lib.common.app.support.config.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class MvpScreensTest {
    @Test
    public void adDialogShowsItsAppThenClosesForWantOfAnAd() {
        // The dialog reads its ListItem from the extra stored under the key StringCipher.decrypt
        // gives.
        Intent intent = new Intent().putExtra(StringCipher.decrypt(""), new ListItem("WeChat"));
        AdDialogActivity dialog = Robolectric.buildActivity(AdDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WeChat", dialog.mDialogTitleTextView.getText().toString());
        // The dialog already finishes once the looper has run, with the title set from the item's
        // name.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void adDialogWithoutAnAppClosesAtOnce() {
        AdDialogActivity dialog = Robolectric.buildActivity(AdDialogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        // Without the extra the title is never set, so it stays empty.
        assertEquals("", dialog.mDialogTitleTextView.getText().toString());
    }

    @Test
    public void emptyListShowsItsTitleAndBackArrowCloses() {
        TestActivity from = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The helper starts the page with the title resource as an extra; the Intent is captured,
        // then built into the activity.
        EmptyListActivity.startEmptyListActivity(from, R.string.network_optimization);
        Intent started = shadowOf(from).getNextStartedActivity();
        EmptyListActivity page = Robolectric.buildActivity(EmptyListActivity.class, started).setup().get();
        // The header shows that string resource's text.
        assertEquals("网络优化", page.headerView.getHeaderTitle().getText().toString());
        page.findViewById(R.id.header_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backAfterTwoMinutesAwayCoversTheScreenWithTheSplashWhichHandsBack() {
        ActivityController<EmptyListActivity> screen = Robolectric.buildActivity(EmptyListActivity.class,
                new Intent().putExtra(EmptyListActivity.TITLE, R.string.app_name)).setup();
        // A fresh start launches nothing, so the lock screen below comes only from the stop and
        // restart.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        screen.pause().stop();
        // Stores a time 121,000 ms back, one second past the two minutes the test's name gives,
        // under the key the page checks on return.
        SPUtils.getInstance().put(StringCipher.decrypt(""), System.currentTimeMillis() - 121_000);
        screen.restart().start().resume();
        Intent lock = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), lock.getComponent().getClassName());
        // The lock screen is started with its boolean extra set to true, the case where it hands
        // back to the page it covers.
        assertTrue(lock.getBooleanExtra(StringCipher.decrypt(""), false));

        // Privacy must already be accepted; the lock screen's way onward depends on this config
        // flag.
        ConfigManager.getInstance().getConfig().setPrivacyAccepted(true);
        AppLockActivity cover = Robolectric.buildActivity(AppLockActivity.class, lock).setup().get();
        assertFalse(cover.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its retry, then the way on
        // After one second of looper time the cover finishes itself and starts no other activity,
        // which leaves the covered page on top.
        assertTrue(cover.isFinishing());
        assertNull(shadowOf(cover).getNextStartedActivity());
    }
}
