/*
 * Runs the CleanWXActivity page and the detail and deep pages it opens, with files placed in
 * storage by StorageFiles and io work on the trampoline. The first test follows one cache row into
 * its details, filters by age, cleans and goes back. The second checks that a deep scan whose page
 * has gone opens nothing and raises no undelivered error, then opens the deep page and inspects
 * its first tab. Each page is built from the intent the previous one started, so the checks follow
 * the same hand-off the app makes.
 */
package com.belnodex.king.clean.qqclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.StorageFiles;
import com.belnodex.king.clean.wxclean.CleanWXActivity;
import com.hopenebula.obf.ScanManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CleanDetailsActivityTest {
    @Before
    public void setUp() {
        // Scans and deletes run synchronously on the trampoline, so each idle only has to drain
        // the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Only the two storage permissions are granted; the pages need them before they scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * A row opens its files; the age filter, select-all and clean delete only the shown files; the
     * filter stays on the details page, so the clean page shows the files left on return.
     */
    @Test
    public void detailsFilterByAgeAndDeleteTheSelectedFiles() {
        File fresh = StorageFiles.make("tencent/MicroMsg/wxcache/new.png", 1000);
        File old = StorageFiles.make("tencent/MicroMsg/wxcache/old.png", 2000);
        // Backdated by 200 days so the age filter chosen below separates it from the fresh file.
        old.setLastModified(System.currentTimeMillis() - 200L * 24 * 60 * 60 * 1000);
        ActivityController<CleanWXActivity> wxPage = Robolectric.buildActivity(CleanWXActivity.class).setup();
        CleanWXActivity wx = wxPage.get();
        // Lets the WX page's scan results reach its views before the cache row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        wx.findViewById(R.id.wx_clean_cache).performClick();
        Intent intent = shadowOf(wx).getNextStartedActivity();
        assertEquals(CleanDetailsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<CleanDetailsActivity> detailsPage = Robolectric.buildActivity(CleanDetailsActivity.class, intent).setup();
        CleanDetailsActivity details = detailsPage.get();
        shadowOf(Looper.getMainLooper()).idle();
        CleanContentFragment page = (CleanContentFragment) details.adapter.getItem(0);
        // The last adapter row is the list's bottom row, so one is subtracted to count content
        // rows.
        assertEquals(3, page.adapter.getItemCount() - 1);
        page.selectTimeView.performClick();
        // Item 1 of the time popup hides the 200-day-old file, cutting the rows from 3 to 2.
        page.timePopup.performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.adapter.getItemCount() - 1);
        page.selectAllBox.performClick();
        assertEquals(View.VISIBLE, page.bottomLayout.getVisibility());
        // Select-all ticks only the shown rows: the fresh file's 1000 bytes, shown as "1000B"; the
        // 2000-byte old file is left out.
        assertEquals(page.getString(R.string.fast_clean_size, "1000B"), page.cleanButton.getText().toString());
        // Clean asks for confirmation first; the dialog's positive button carries out the delete.
        page.cleanButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fresh.exists());
        assertTrue(old.exists());
        assertEquals(0, page.adapter.getItemCount() - 1);
        // nothing is left under the filter: the empty view shows, the filter stays, and no bar
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        assertEquals(View.VISIBLE, page.contentView.getVisibility());
        assertEquals(View.GONE, page.bottomLayout.getVisibility());

        // Leaves the details page, then replays the lifecycle of returning: the WX page resumes
        // and shows what is left, 2000 / 1024 = 1.953 as "1.95KB".
        details.findViewById(R.id.header_left).performClick();
        detailsPage.pause();
        wxPage.pause().resume();
        assertEquals("1.95KB", wx.cleanFragment.mCacheSize.getText().toString());
    }

    /**
     * The header's right button scans the deep types and opens the deep page, a page each; the
     * user's own files start unticked without the home having run, above the list's bottom row.
     */
    @Test
    public void deepCleanOpensTheDeepPage() {
        StorageFiles.make("tencent/MicroMsg/0a1b/image2/1.jpg", 500);
        // a page left before the deep results arrive opens nothing
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that reach no subscriber land in this list; an empty list shows the abandoned
        // scan ended without one.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        ActivityController<CleanWXActivity> left = Robolectric.buildActivity(CleanWXActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        left.get().findViewById(R.id.header_right).performClick();
        // The page is torn down right after the click and before any idle, so the deep results
        // arrive after destroy.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        assertTrue(unhandled.isEmpty());

        CleanWXActivity wx = Robolectric.buildActivity(CleanWXActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        wx.findViewById(R.id.header_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(wx).getNextStartedActivity();
        assertEquals(CleanDeepActivity.class.getName(), intent.getComponent().getClassName());
        CleanDeepActivity deep = Robolectric.buildActivity(CleanDeepActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Four tabs on the deep page, each backed by its own fragment.
        assertEquals(4, deep.adapter.getCount());
        CleanContentFragment images = (CleanContentFragment) deep.adapter.getItem(0);
        assertNotNull(images.getView());
        assertEquals(2, images.adapter.getItemCount() - 1);
        // Nothing in ScanManager.categories at index 6 is selected, with no home scan run before
        // this point.
        assertEquals(0, ScanManager.categories.get(6).getSelectedSize());
        // Position 2 comes after the two content rows, so it is the bottom row that carries
        // recycle_bottom.
        View bottom = images.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, bottom.findViewById(R.id.recycle_bottom).getVisibility());
    }
}
