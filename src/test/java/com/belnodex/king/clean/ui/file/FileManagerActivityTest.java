/*
 * Robolectric tests of the file manager hub, which shows per-category totals and thumbnails for
 * the files on the phone. A FileManagerFiles instance is made first so the scan has known files,
 * and the hub is opened by its route for a result, as its caller does. The first test reads each
 * row's figures and follows one row's click. The second watches the Room table during the rescan
 * that runs when the hub resumes.
 */
package com.belnodex.king.clean.ui.file;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.room.InvalidationTracker;

import app.clean.ui.AppDatabase;
import app.clean.ui.FileTypes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnodex.king.clean.Application;
import com.belnodex.king.clean.ui.video.VideoManagerActivity;
import com.belnodex.king.clean.FileManagerFiles;
import com.hopenebula.obf.FileSizeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {
    @After
    public void resetSchedulers() {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
        // A null delegate puts ArchTaskExecutor back on its default executors, undoing the inline
        // disk executor that the second test installs.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void rowsShowTheSizesAndThumbnailsOfTheFilesOnThePhone() throws Exception {
        FileManagerFiles files = new FileManagerFiles();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Asking for a result records the start as a for-result intent, which is where the next
        // line reads it from.
        ARouter.getInstance().build("/clean/file/manager/old").navigation(home, 1101);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        FileManagerActivity hub = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The similar-pictures total is the sizes of the two similar files together, formatted by
        // the same formatter.
        assertEquals(FileSizeFormatter.format(files.size(files.similar1) + files.size(files.similar2)).getText(),
                hub.sameImgValue.getText().toString());
        // Two similar pictures fill two thumbnails, and the third slot stays invisible.
        assertEquals(View.VISIBLE, hub.sameImgThumb2.getVisibility());
        assertEquals(View.INVISIBLE, hub.sameImgThumb3.getVisibility());
        assertEquals("23.00MB", hub.bigFileValue.getText().toString());
        assertEquals("3.00KB", hub.videoValue.getText().toString());
        assertEquals("2.00KB", hub.voiceValue.getText().toString());
        assertEquals("500B", hub.wxCleanValue.getText().toString());

        hub.layoutVideo.performClick();
        assertEquals(VideoManagerActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** The return's rescan replaces the table's rows at once: each committed state holds one copy. */
    @Test
    public void rescanNeverShowsDoubledFigures() {
        new FileManagerFiles();
        // Running Room's disk work inline makes each invalidation reach the observer right after
        // its commit, so every committed state of the table is sampled.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) { // Room tells its observers at each commit
                runnable.run();
            }
        });
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/clean/file/manager/old").navigation(home, 1101);
        ActivityController<FileManagerActivity> hub = Robolectric.buildActivity(FileManagerActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup();
        AppDatabase database = Application.getInstance().getDatabase();
        List<Long> bigFileSums = new ArrayList<>();
        // The observer is added after setup, so only the rescan from pause and resume is recorded.
        database.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("FileInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
                bigFileSums.add(database.fileInfoDao().getDataSize(FileTypes.TYPE_PHONE_BIG_FILE));
            }
        });
        hub.pause().resume();
        // A set holding one value means every commit saw 24117248 bytes. Deleting rows before
        // reinserting would add 0, and inserting before deleting would add twice that figure.
        assertEquals(Set.of(23L * 1024 * 1024), new HashSet<>(bigFileSums));
        assertEquals("23.00MB", hub.get().bigFileValue.getText().toString());
    }
}
