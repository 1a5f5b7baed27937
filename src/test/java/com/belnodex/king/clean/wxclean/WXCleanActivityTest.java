/*
 * Opens the deep-clean grid for one file type over two real images and checks that select all,
 * clean and the confirm dialog delete them and leave the empty view.
 */
package com.belnodex.king.clean.wxclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.StorageFiles;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class WXCleanActivityTest {
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** One type's grid: select all, clean, and the empty view once nothing is left. */
    @Test
    public void scansOneTypeSelectsAllAndCleans() {
        // Set inside the test, with tearDown's reset undoing it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Two 300-byte files in image2, the folder that ScanManagerTest finds under type 6.
        File a = StorageFiles.make("tencent/MicroMsg/0a1b/image2/a.jpg", 300);
        File b = StorageFiles.make("tencent/MicroMsg/0a1b/image2/b.jpg", 300);
        // The clean type 6 and the title's string resource id go in as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXCleanActivity.class)
                .putExtra(WXCleanActivity.EXTRA_NEW_CLEAN_TYPE, 6)
                .putExtra(WXCleanActivity.EXTRA_TITLE, R.string.clean_deep_images);
        WXCleanActivity activity = Robolectric.buildActivity(WXCleanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.mListLayout.getVisibility());
        // The two files give four adapter rows.
        assertEquals(3, activity.adapter.getItemCount() - 1);
        // cleanData is static, and nothing is selected when the grid first shows.
        assertEquals(0, WXCleanActivity.cleanData.getSelectedSize());

        activity.mSelectAll.performClick();
        activity.mCleanButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.exists());
        assertFalse(b.exists());
        // With both files gone the grid has no data left, so the empty view shows.
        assertEquals(View.VISIBLE, activity.mNoDataView.getVisibility());
    }
}
