/*
 * Runs the WX clean screen over three real files, one each in the junk, cache and moments folders,
 * with io work run inline. It checks the sizes the scan shows per category and in total, the
 * select-all toggle, unticking moments, and that cleaning after the confirm dialog deletes only
 * the ticked categories before the result fragment appears.
 */
package com.belnodex.king.clean.wxclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belnodex.king.clean.StorageFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CleanWXActivityTest {
    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void scansCleansTheTickedCategoriesAndShowsTheResult() {
        // Sizes 2048, 4096 and 8192 bytes sum to 14336, shown as 14.00KB; no file falls in the
        // other category, so it shows 0B.
        File junk = StorageFiles.make("tencent/MicroMsg/xlog/1.xlog", 2048);
        File cache = StorageFiles.make("tencent/MicroMsg/0a1b/avatar/u.png", 4096);
        File moments = StorageFiles.make("tencent/MicroMsg/0a1b/sns/p.jpg", 8192);
        CleanWXActivity activity = Robolectric.buildActivity(CleanWXActivity.class).setup().get();
        // Drains the main looper so the scan's results reach the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        CleanWXFragment page = activity.cleanFragment;
        assertEquals("2.00KB", page.mRubbishSize.getText().toString());
        assertEquals("4.00KB", page.mCacheSize.getText().toString());
        assertEquals("0B", page.mOtherSize.getText().toString());
        assertEquals("14.00KB", page.mTotalSizeView.getText().toString());

        // "Selected" unticks every category, then ticks them all again.
        page.mTotalCheckView.performClick();
        assertEquals("0B", page.mTotalSizeView.getText().toString());
        assertFalse(page.mRubbishCheck.isChecked() || page.mCacheCheck.isChecked() || page.mFriendCheck.isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        page.mTotalCheckView.performClick();
        assertEquals("14.00KB", page.mTotalSizeView.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        // Unticking moments drops its 8192 bytes: 14336 - 8192 = 6144, shown as 6.00KB.
        page.mFriendCheck.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6.00KB", page.mTotalSizeView.getText().toString());
        // Cleaning first asks for confirmation; only its positive button starts the delete.
        page.mFastClean.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(junk.exists());
        assertFalse(cache.exists());
        // The unticked moments file is kept.
        assertTrue(moments.exists());

        // Five seconds of looper time cover the wait before the result fragment is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(activity.resultInfo);
        assertTrue(activity.resultInfo.isAdded());
    }
}
