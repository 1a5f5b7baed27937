/*
 * Robolectric test of the CPU cooler screen from start to finish. It makes io-scheduler work run
 * synchronously, plants a sticky battery broadcast and one running process, then starts the
 * activity and runs the main looper until the scan animation fails to load. It then checks the
 * temperature text and the list size, presses the cool button, and expects the shadow
 * ActivityManager to have been asked to kill that process's package.
 */
package app.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {
    @After
    public void tearDown() {
        // Removes the trampoline io handler so it does not carry over into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void coolerShowsTheTemperatureReadListsAppsAndStopsThem() {
        // Trampoline runs io work at once on the calling thread, so the scan finishes inside the
        // looper runs below.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        // Empties Lottie's cache so a composition loaded by another test cannot change how the
        // animation load ends.
        LottieCompositionFactory.clearCache(context);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 425).putExtra(BatteryManager.EXTRA_LEVEL, 80));
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // One running process; the constructor's arguments are the process name, pid 2 and its
        // package list.
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.hot.app", 2, new String[]{"com.hot.app"})));

        ActivityController<? extends CpuCoolerActivity> screen = Robolectric.buildActivity(com.belnodex.king.clean.ui.cpu.CpuCoolerActivity.class);
        // The scan animation's asset name is a hidden string (""): Lottie cannot load it, and the
        // flow stops there.
        IllegalStateException stop = assertThrows(IllegalStateException.class, () -> {
            // Building the screen and the loop below run inside assertThrows, because the
            // animation's failure surfaces during these looper runs.
            screen.setup();
            // 200 rounds: each sleeps 10 ms of real time for work off the main thread and advances
            // the looper's clock by 20 ms, 4 s in all.
            for (int i = 0; i < 200; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        });
        assertTrue(stop.getMessage().contains("Unable to parse composition"));
        // Lets any work the failure left queued on the main looper finish before the page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CpuCoolerFragment page = screen.get().cpuCoolerFragment;
        assertEquals("42.5", page.tvCpuDegree.getText().toString());
        // One row, for the single planted process.
        assertEquals(1, page.rvCpuCooler.getAdapter().getItemCount());

        try {
            page.btnCpuCooler.performClick();
        } catch (IllegalStateException hiddenCleanAnimation) {
            // The clean animation's asset name is hidden too; Lottie may report it at once.
        }
        // The shadow records the package last passed to killBackgroundProcesses; it is checked
        // after the click whether or not the click threw.
        assertEquals("com.hot.app", shadowOf(am).getBackgroundPackage());
    }
}
