/*
 * Robolectric tests of the leftover-files screen. Each test creates files under the emulated
 * external storage, opens ResidualActivity1 and checks what its fragment counts, shows and
 * deletes. setUp swaps IO-scheduled Rx work for the trampoline so the scan runs inline and
 * finishes before the first assertion. tearDown restores the plugins.
 */
package com.belnodex.king.clean.ui;

import static com.belnodex.king.clean.ui.RubbishCleanTest.make;
import static com.belnodex.king.clean.ui.RubbishCleanTest.playOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.ui.residual.ResidualActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ResidualCleanTest {
    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before the activity is built because the screen reads
        // external storage as it starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private ResidualActivity1 open() {
        ResidualActivity1 activity = Robolectric.buildActivity(ResidualActivity1.class).setup().get();
        // Draining the main looper runs the results that the scan posted back to the UI.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsLeftoversOfUninstalledAppsAndDeletesThem() throws Exception {
        File data = make("Android/data/com.gone.app/files/a.bin", 4096);
        File obb = make("Android/obb/com.gone.app/main.obb", 1024);
        File own = make("Android/data/com.belnodex.king.clean/files/b.bin", 100);

        ResidualActivity1 activity = open();

        // Only the package that is not installed counts and the app's own data folder is skipped,
        // so three files make one entry. The 5120 is 4096 from the data file plus 1024 from the
        // obb file.
        assertEquals(1, activity.residualFragment.residualItems.size());
        assertEquals(5120, activity.residualFragment.totalSize);
        assertEquals(activity.getString(R.string.residual_item_num, 1L),
                activity.residualFragment.mTotalSizeView.getText().toString());

        activity.residualFragment.mFastClean.performClick();
        playOut(activity.residualFragment.mLottieAnimationView);

        // Two parents up from the data file is Android/data/com.gone.app, so the whole package
        // folder must go, not just the file.
        assertFalse(data.getParentFile().getParentFile().exists());
        assertFalse(obb.getParentFile().exists());
        assertTrue(own.exists());
        assertEquals(activity.getString(R.string.freed), activity.resultInfo.getDescription());
    }

    @Test
    public void nothingLeftShowsTheNoDataResult() {
        ResidualActivity1 activity = open();
        shadowOf(Looper.getMainLooper()).idle();

        // With no leftovers the screen goes straight to its empty result.
        assertEquals(activity.getString(R.string.shortvideo_nodata), activity.resultInfo.getDescription());
    }
}
