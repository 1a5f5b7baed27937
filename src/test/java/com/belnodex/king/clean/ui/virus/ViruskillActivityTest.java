/*
 * Runs the virus-scan screen through its scan, kill and result phases with time under the test's
 * control. Lottie loads inline, the computation scheduler is a TestScheduler, and idle advances it
 * and the main looper together in 100 ms steps; the installed-app scan runs on real threads, so
 * awaitScan polls for it first.
 */
package com.belnodex.king.clean.ui.virus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.belnodex.king.clean.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class ViruskillActivityTest {

    /**
     * Static, so its clock carries over between tests; it moves only when idle advances it.
     */
    private static final TestScheduler ticks = new TestScheduler();

    @Before
    public void setUp() {
        // Lottie tasks run inline on the calling thread instead of on its own executor.
        LottieTask.EXECUTOR = Runnable::run;
        // The progress ticks keep pace with the main looper's clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** The installed apps are scanned on the app's io thread; waits until the scan has ended. */
    private static void awaitScan(ViruskillFragment fragment) throws InterruptedException {
        // Loops while backAllowed stays true, up to 250 rounds of 20 ms, then returns without
        // asserting.
        for (int i = 0; i < 250 && fragment.backAllowed; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void idle(int millis) {
        // Steps in whole 100 ms slices so Rx timers and looper posts stay in step; a remainder
        // below 100 ms is dropped, so idle(7050) moves 7000 ms.
        for (int i = 0; i < millis / 100; i++) {
            ticks.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void scanRunsThroughItsPhasesToTheResult() throws InterruptedException {
        ViruskillActivity page = Robolectric.buildActivity(ViruskillActivity.class).setup().get();
        awaitScan(page.scanFragment);
        idle(7000);
        // Seven seconds past the scan reach the kill phase.
        assertEquals(View.VISIBLE, page.scanFragment.mKillLayout.getVisibility());
        idle(6000);

        assertEquals(100, page.scanFragment.mProgressBar.getProgress());
        assertEquals(page.getString(R.string.virus_optimize_phase_5), page.scanFragment.mProgressBarDesc.getText().toString());
        assertEquals(View.GONE, page.contentView.getVisibility());
        assertEquals(page.getString(R.string.virus_best_state),
                ((TextView) page.findViewById(R.id.result_description)).getText().toString());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void leavingDuringTheKillPhaseStopsItsTimer() throws InterruptedException {
        ActivityController<ViruskillActivity> controller = Robolectric.buildActivity(ViruskillActivity.class).setup();
        ViruskillFragment fragment = controller.get().scanFragment;
        awaitScan(fragment);
        idle(7000);
        // Destroys the screen partway through the kill phase; the six seconds after it pass the
        // point where its timer would have finished.
        controller.pause().stop().destroy();
        idle(6000);
        assertTrue(fragment.progressTimer.isDisposed());
    }
}
