/*
 * Builds CleanQQActivity without storage access, grants access through the permission result, then
 * steps the scan, the ticks and the clean by hand. Io work waits on a TestScheduler until
 * triggerActions, so the test decides when scanning and deleting run relative to the main looper.
 * Four files of known size land in four categories, and the asserted totals follow from which of
 * them stay ticked.
 */
package com.belnodex.king.clean.qqclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.belnodex.king.clean.StorageFiles;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class CleanQQActivityTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Every io scheduler request returns this one instance once installed, so one triggerActions
     * runs all queued scan or delete work.
     */
    private final TestScheduler io = new TestScheduler();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Scan after the grant, a tick while results still come, clean, then the result page. */
    @Test
    public void scansAfterGrantCleansTheTickedCategoriesAndShowsTheResult() {
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        File junk = StorageFiles.make("tencent/MobileQQ/log/a.log", 1024);
        File head = StorageFiles.make("tencent/MobileQQ/head/_hd/1.png", 3072);
        File image = StorageFiles.make("tencent/MobileQQ/chatpic/chatimg/2.jpg", 5120);
        File video = StorageFiles.make("tencent/MobileQQ/shortvideo/3.mp4", 2048);
        CleanQQActivity activity = Robolectric.buildActivity(CleanQQActivity.class).setup().get();
        CleanQQFragment page = activity.cleanFragment;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The grant comes first so the result handler finds the permissions and queues the scan on
        // the held scheduler.
        activity.onRequestPermissionsResult(1001, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        io.triggerActions();
        // Runs main-looper tasks one at a time and stops at the first shown result, so the tick
        // below happens while later results may still be queued.
        while (CleanQQFragment.cleanCache.size() == 0) { // until the first result is shown
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // All four start ticked: with the log file unticked the total is 3 + 5 + 2 = 10 KB, shown
        // as "10.00KB".
        page.mRubbishCheck.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.00KB", page.mRubbishSize.getText().toString());
        assertEquals("3.00KB", page.mHeadSize.getText().toString());
        assertEquals("5.00KB", page.mImageSize.getText().toString());
        assertEquals("10.00KB", page.mTotalSizeView.getText().toString());

        // Unticking the video as well leaves 3 + 5 = 8 KB, so only the head and image files are
        // cleaned.
        page.mVideoCheck.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8.00KB", page.mTotalSizeView.getText().toString());
        page.mFastClean.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmed clean queued its deletes on the held scheduler; they run here.
        io.triggerActions();
        assertFalse(head.exists());
        assertFalse(image.exists());
        assertTrue(junk.exists());
        assertTrue(video.exists());

        // Five seconds of looper time covers the delay before the result page is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.resultInfo.isAdded());
    }
}
