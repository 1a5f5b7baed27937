/*
 * Robolectric tests of the junk-cleaning screen, plus two helpers that ResidualCleanTest also
 * uses: make writes a sized file under external storage, and playOut runs a Lottie clean animation
 * to its end. Each test creates junk and non-junk files and opens RubbishNewActivity through its
 * route or an auto-clean intent. It then checks the totals shown, which files survive the clean
 * and the result header. Rx IO work runs inline on the trampoline so scans finish during setup,
 * and tearDown resets the plugins for later tests.
 */
package com.belnodex.king.clean.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.ui.rubbish.RubbishNewActivity;
import com.hopenebula.obf.JunkScanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class RubbishCleanTest {
    /**
     * The path is relative to the emulated external storage root and missing folders are created.
     * The file holds the given number of zero bytes, so its length is exactly that size.
     */
    public static File make(String path, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Lottie loads its animation on its own thread; waits for it, then plays it out. */
    static void playOut(LottieAnimationView view) throws InterruptedException {
        // This waits up to 250 times for 20 ms, about 5 seconds of real time, and drains the main
        // looper after each wait so the loaded composition can reach the view. It stops early once
        // the composition is set.
        for (int i = 0; i < 250 && view.getComposition() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Four seconds of looper time then let the animation, and whatever it schedules on ending,
        // run through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void scansJunkByCategoryAndDeletesTheTickedOnes() throws Exception {
        File cache = make("Android/data/com.some.app/cache/img.bin", 3072);
        File log = make("logs/run.log", 1024);
        File apk = make("Download/old.apk", 2048);
        File keep = make("Documents/notes.txt", 500);

        Application app = RuntimeEnvironment.getApplication();
        // Navigating by route from the application context only records the start. The intent
        // taken back here is used to build the activity, so route extras arrive as a caller would
        // send them.
        ARouter.getInstance().build("/clean/rubbish").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        RubbishNewActivity activity = Robolectric.buildActivity(RubbishNewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // 6 KB of junk found and ticked, shown as the total; the plain file is no junk.
        assertEquals(6144, activity.fragment.adapter.getSelectedSize());
        // 6144 bytes is 3072 + 1024 + 2048 from the cache, log and package files, and it is shown
        // as "6.00KB".
        assertEquals(activity.getString(R.string.rubbish_clean_total_size, "6.00KB"),
                activity.fragment.tvTotalSize.getText().toString());

        assertTrue(activity.fragment.btnRubbishClean.isEnabled());
        // The header leaves room for the list above the button.
        assertTrue(activity.fragment.rvRubbish.getHeight() > 0);

        // Untick the package, then clean: the clean animation, the (missing) ad, the result.
        JunkScanner.getInstance().getGroups().get(JunkScanner.APK).getItems().get(0).setSelected(false);
        activity.fragment.btnRubbishClean.performClick();
        playOut(activity.fragment.lavRubbishClean);

        // After the clean the cache file and its folder are gone and so is the log. The unticked
        // package stays, and the plain document is never touched.
        assertFalse(cache.exists());
        assertFalse(cache.getParentFile().exists());
        assertFalse(log.exists());
        assertTrue(apk.exists());
        assertTrue(keep.exists());
        // The freed size is 3072 + 1024 = 4096 bytes, shown as "4.00KB", because the package was
        // unticked before cleaning.
        assertEquals(activity.getString(R.string.label_rubbish_result, "4.00KB"), activity.resultHeader.getDescription());
        assertEquals(android.view.View.GONE, activity.contentView.getVisibility());
    }

    @Test
    public void autoCleanFromTheHomeShowsTheSizeItWasGiven() throws Exception {
        File log = make("logs/kept.log", 1024);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RubbishNewActivity.class)
                .putExtra("IS_AUTO_CLEAN", true).putExtra(RubbishNewActivity.EXTRA_RUBBISH_SIZE, "120MB");
        RubbishNewActivity activity = Robolectric.buildActivity(RubbishNewActivity.class, intent).setup().get();
        assertEquals("120MB", activity.fragment.autoCleanSize);
        playOut(activity.fragment.lavRubbishClean);

        // The header shows the size string passed in, not a measured one. The log file is still
        // there afterwards, even though the first test counts such a file as junk.
        assertEquals(activity.getString(R.string.label_rubbish_result, "120MB"), activity.resultHeader.getDescription());
        assertTrue(log.exists());
    }
}
