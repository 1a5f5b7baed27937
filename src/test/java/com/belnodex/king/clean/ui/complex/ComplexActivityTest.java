/*
 * Robolectric tests of ComplexActivity, one page that runs a different clean flow for each
 * operation_type it is routed with. openAndRun routes from a throwaway activity, builds the page
 * from the recorded intent and advances the main looper until its sequence has played. resultText
 * and assertReturnsOk then check the result view and what the page hands back. Lottie tasks and Rx
 * IO work both run inline, so animation loading and file work finish on the test thread inside
 * those looper steps.
 */
package com.belnodex.king.clean.ui.complex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnodex.king.clean.R;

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
public class ComplexActivityTest {

    @Before
    public void setUp() {
        // Lottie tasks run on the calling thread, so compositions load at once instead of on
        // Lottie's executor.
        LottieTask.EXECUTOR = Runnable::run;
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Opens the page by its route, as a caller would, and runs its whole sequence. */
    static ComplexActivity openAndRun(Postcard postcard) {
        // A started plain activity serves as the caller, giving the navigation a context whose
        // started intents Robolectric records.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        postcard.navigation(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ComplexActivity page = Robolectric.buildActivity(ComplexActivity.class, intent).setup().get();
        // The looper advances in 100 ms steps, up to 200 of them or 20 seconds, and stops early if
        // the page finishes itself.
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return page;
    }

    static String resultText(ComplexActivity page) {
        // The result is only read once the working content has been hidden.
        assertEquals(View.GONE, page.contentView.getVisibility());
        return ((TextView) page.findViewById(R.id.result_description)).getText().toString();
    }

    static void assertReturnsOk(ComplexActivity page) {
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The -1 default makes this fail when the extra is missing, so the check proves the page
        // returns the key with a value of 0.
        assertEquals(0L, shadowOf(page).getResultIntent().getLongExtra("extra_clean_data", -1));
    }

    @Test
    public void memorySpeedUpStopsOtherAppsAndShowsTheGivenPercent() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // Installing another package gives the speed-up something to stop. getBackgroundPackage
        // then reports the package last passed to killBackgroundProcesses.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);

        ComplexActivity page = openAndRun(ARouter.getInstance().build("/clean/clean/complex")
                .withInt("operation_type", 2201).withInt("operation_type_memory_size", 70));

        // The 70 routed in is shown as given, not measured.
        assertEquals("Memory use cut by 70%", resultText(page));
        ActivityManager manager = (ActivityManager) page.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.other", shadowOf(manager).getBackgroundPackage());
        assertReturnsOk(page);
    }

    @Test
    public void deepCleanDeletesTheJunkAndShowsTheGivenSize() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        File log = write(new File(root, "app/run.log"));
        File cached = write(new File(root, "app/cache/thumb.bin"));
        File photo = write(new File(root, "DCIM/photo.jpg"));

        ComplexActivity page = openAndRun(ARouter.getInstance().build("/clean/clean/complex")
                .withInt("operation_type", 2204)
                .withBoolean("operation_type_is_loading_key", true)
                .withInt("deep_clean_rubbish_size", 3));

        // The log and cache files under app/ are deleted and the photo is kept. The 3 shown is the
        // size routed in.
        assertFalse(log.exists());
        assertFalse(cached.exists());
        assertTrue(photo.exists());
        assertEquals("Deep clean freed 3 GB", resultText(page));
        assertReturnsOk(page);
    }

    @Test
    public void accelerationShowsTheGivenSize() {
        ComplexActivity page = openAndRun(ARouter.getInstance().build("/clean/clean/complex")
                .withInt("operation_type", 2205)
                .withInt("powerful_acceleration_size", 512));
        assertEquals("Acceleration freed 512 MB", resultText(page));
    }

    @Test
    public void powerSavingGivesWayToTheResultAfterItsEndAd() {
        // commit writes the preference synchronously, so it is in place before the page reads it
        // at start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_fun_ad_config", "[1]").commit();
        ComplexActivity page = openAndRun(ARouter.getInstance().build("/clean/clean/complex")
                .withInt("operation_type", 2202));
        // The number of stopped apps is not fixed, so only the shape of the sentence is checked.
        // The message argument shows the actual text on failure.
        assertTrue(resultText(page), resultText(page).matches("\\d+ power-hungry apps stopped"));
        assertReturnsOk(page);
    }

    /**
     * Writes 128 zero bytes to the file, creating its folders first.
     */
    private static File write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[128]);
        }
        return file;
    }
}
