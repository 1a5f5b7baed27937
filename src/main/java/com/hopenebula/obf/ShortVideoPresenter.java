/*
 * Walks the short-video apps' cache folders on external storage, keeps the files found and their
 * total size, and deletes those files on request. scanShortVideos must run before
 * cleanShortVideos, since the clean step only deletes what the last scan put into the shared list.
 * The size getters report the total from the last scan, formatted by FileSizeFormatter.
 */
package com.hopenebula.obf;

import android.os.Environment;

import com.belnodex.king.clean.view.shortvideo.ShortVideoFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Finds the files the short-video apps keep in their folders on the storage, and deletes them. */
public class ShortVideoPresenter extends BasePresenter<ShortVideoView> {
    /** The cache folders of the short-video apps, under the external storage. */
    public static final String[] SHORT_VIDEO_DIRS = {
            "Android/data/com.ss.android.ugc.aweme/cache",
            "Android/data/com.smile.gifmaker/cache",
            "Android/data/com.ss.android.ugc.live/cache",
            "Android/data/com.ss.android.article.video/cache",
            "Android/data/com.tencent.weishi/cache",
            "Android/data/com.zhiliaoapp.musically/cache",
    };

    /**
     * Files found by the last scan; cleanShortVideos deletes exactly these.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Sum of file.length() over the last scan's files, in bytes.
     */
    private long totalSize;

    public ShortVideoPresenter(ShortVideoFragment fragment) {
    }

    public void scanShortVideos() {
        files = findShortVideoFiles();
        // Reset before summing so a second scan does not add to the first scan's total.
        totalSize = 0;
        for (File file : files) {
            totalSize += file.length();
        }
    }

    public void cleanShortVideos() {
        for (File file : files) {
            file.delete();
        }
        // A fresh empty list means a second clean without a new scan deletes nothing.
        files = new ArrayList<>();
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getFormattedSize() {
        return FileSizeFormatter.format(totalSize).value;
    }

    public CharSequence getSizeUnit() {
        return FileSizeFormatter.format(totalSize).unit.label;
    }

    /** Every file under the short-video folders. */
    public static List<File> findShortVideoFiles() {
        List<File> found = new ArrayList<>();
        // Each entry of SHORT_VIDEO_DIRS is resolved relative to the external storage root.
        File root = Environment.getExternalStorageDirectory();
        for (String dir : SHORT_VIDEO_DIRS) {
            collect(new File(root, dir), found);
        }
        return found;
    }

    private static void collect(File file, List<File> found) {
        // listFiles returns null for a plain file, for a path that does not exist and for a folder
        // that cannot be read, so null is the recursion's end case.
        File[] children = file.listFiles();
        if (children == null) {
            // Only real files are kept: a missing folder or an unreadable one adds nothing, and
            // empty folders add nothing either.
            if (file.isFile()) {
                found.add(file);
            }
            return;
        }
        for (File child : children) {
            collect(child, found);
        }
    }
}
