/*
 * Checks short-video cleaning against two real 1 KB files placed in two apps' cache folders on
 * external storage. The main screen must show their summed size, delete both on one click and show
 * the freed result after four seconds; the detail screen lists the files and deletes only the
 * checked ones.
 */
package com.belnodex.king.clean.view.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.activity.ShortVideoDetailActivity;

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

@RunWith(RobolectricTestRunner.class)
public class ShortVideoCleanTest {
    private File douyin;
    private File kuaishou;

    @Before
    public void setUp() throws IOException {
        // Granted before any screen reads external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        douyin = write(new File(root, "Android/data/com.ss.android.ugc.aweme/cache/a.mp4"), 1024);
        kuaishou = write(new File(root, "Android/data/com.smile.gifmaker/cache/v/b.mp4"), 1024);
    }

    /**
     * Creates missing parent folders, then writes size zero bytes, replacing any file already
     * there.
     */
    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Each round sleeps 10 ms of real time, for work on other threads, then moves the looper 100
     * ms; it stops once the view is visible or after 100 rounds, without asserting.
     */
    private static void idleUntil(View view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void showsTheSizeThenCleansToTheResult() throws InterruptedException {
        ShortVideoActivity1 activity = Robolectric.buildActivity(ShortVideoActivity1.class).setup().get();
        ShortVideoFragment page = activity.shortVideoFragment;
        idleUntil(page.llShortvideo);
        // Two files of 1024 bytes give 2048 bytes, shown as 2.00 KB.
        assertEquals("2.00", page.tvShortvideoSize.getText().toString());
        assertEquals("KB", page.tvShortvideoSizeUnit.getText().toString());

        page.tvShortvideoClear.performClick();
        // The files are gone as soon as the click returns, before the looper runs anything.
        assertFalse(douyin.exists() || kuaishou.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, activity.contentView.getVisibility());
        assertEquals(activity.getString(R.string.freed), activity.resultInfo.getDescription());
    }

    @Test
    public void detailListsTheFilesAndDeletesTheCheckedOnes() {
        ShortVideoDetailActivity detail = Robolectric.buildActivity(ShortVideoDetailActivity.class).setup().get();
        assertEquals(2, detail.listView.getCount());
        // The list order is not fixed, so the position holding the douyin file is looked up.
        int first = detail.listView.getItemAtPosition(0).equals(douyin) ? 0 : 1;
        detail.listView.setItemChecked(first, true);
        detail.findViewById(R.id.btn_short_video_delete).performClick();
        assertFalse(douyin.exists());
        assertTrue(kuaishou.exists());
        // The deleted file also leaves the list, which drops from two rows to one.
        assertEquals(1, detail.listView.getCount());
    }
}
