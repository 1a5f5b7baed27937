/*
 * Robolectric test of the memory boost screen. It plants two running processes, this app's own and
 * one other, opens the screen through ARouter from a plain activity and starts the activity from
 * the captured intent. It checks that only the other app is listed, toggles select-all off and on,
 * presses clean, and expects the shadow ActivityManager to have been asked to kill that app's
 * package.
 */
package app.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnodex.king.clean.ui.memory.MemoryActivity;

import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class MemoryBoostTest {
    @After
    public void tearDown() {
        // Removes the trampoline io handler so it does not leak into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void boostListsOtherRunningAppsAndKillsTheSelectedOnes() {
        // Makes io-scheduler work run at once on the calling thread, so the list is filled by the
        // time the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        // Empties Lottie's cache so a composition left by another test cannot change how the
        // animations behave.
        LottieCompositionFactory.clearCache(context);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Both entries are built as process name, pid, package list; the first is this app's own
        // package.
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1, new String[]{context.getPackageName()}),
                new ActivityManager.RunningAppProcessInfo("com.other.app", 2, new String[]{"com.other.app"})));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // ARouter starts the activity from home; Robolectric does not launch it but records the
        // Intent for the next line to pick up.
        ARouter.getInstance().build("/clean/memory/old").withBoolean("IS_AUTO_CLEAN", false).navigation(home);
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Building from the captured Intent keeps the route's extras, including IS_AUTO_CLEAN set
        // to false.
        MemoryActivity activity = Robolectric.buildActivity(MemoryActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MemoryCleanFragment page = activity.memoryCleanFragment;
        // One row: the app's own process is not listed, only com.other.app.
        assertEquals(1, page.rvMemory.getAdapter().getItemCount());

        page.ivGroupTopAll.performClick();
        // The first click on the select-all toggle clears the selection, which disables the clean
        // button.
        assertEquals(false, page.btnMemoryClean.isEnabled());
        // The second click selects the app again, so the clean below has something to kill.
        page.ivGroupTopAll.performClick();
        try {
            page.btnMemoryClean.performClick();
        } catch (IllegalStateException hiddenCleanAnimation) {
            // The clean animation's asset name is a hidden string; Lottie may report it at once.
        }
        // The shadow records the package last passed to killBackgroundProcesses.
        assertEquals("com.other.app", shadowOf(am).getBackgroundPackage());
    }
}
