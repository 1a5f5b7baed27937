/*
 * Scans fixed sets of folders on the external storage by category number, and deletes chosen
 * files. getFolders expands a category's folder patterns against the storage, scan collects every
 * file under them on an io thread, and the list and total are reported once on the main thread.
 * Callbacks are kept per category, so a later scan or a release of the same category silences an
 * older scan's report.
 */
package com.hopenebula.obf;

import android.os.Environment;
import android.util.SparseArray;

import app.clean.ui.FileTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The WeChat / QQ category scanner. Each category number stands for a set of folders on the
 * external storage ("*" = any one folder, e.g. an account's); a scan lists every file under them
 * on a worker thread and reports on the main thread to the category's one registered callback,
 * unless it was released before. clean() deletes the given files.
 */
public class ScanManager {
    /**
     * WeChat quick: 3 rubbish, 8 cache, 4 stickers/icons, 5 moments; deep (the types of
     * app.clean.ui.FileTypes): 6 images, 7 videos, 9 voice, 11 received files. QQ quick: 13 rubbish,
     * 14 heads, 15 images, 16 videos; deep: 17 images, 18 videos, 19 voice, 20 files.
     */
    private static final SparseArray<String[]> FOLDERS = new SparseArray<>();

    static {
        FOLDERS.put(FileTypes.TYPE_WX_RUBBISH, new String[]{"tencent/MicroMsg/xlog", "tencent/MicroMsg/crash", "tencent/MicroMsg/CheckResUpdate"});
        // Category 8 has no FileTypes name; it is the cache category in the table above.
        FOLDERS.put(8, new String[]{"tencent/MicroMsg/wxcache", "tencent/MicroMsg/*/avatar", "Android/data/com.tencent.mm/cache"});
        FOLDERS.put(FileTypes.TYPE_WX_OTHER, new String[]{"tencent/MicroMsg/*/emoji", "tencent/MicroMsg/*/brandicon"});
        FOLDERS.put(FileTypes.TYPE_WX_FRIEND, new String[]{"tencent/MicroMsg/*/sns"});
        FOLDERS.put(FileTypes.TYPE_WX_FILE_IMAGE, new String[]{"tencent/MicroMsg/*/image2"});
        FOLDERS.put(FileTypes.TYPE_WX_FILE_VIDEO, new String[]{"tencent/MicroMsg/*/video"});
        FOLDERS.put(FileTypes.TYPE_WX_FILE_AUDIO, new String[]{"tencent/MicroMsg/*/voice2"});
        FOLDERS.put(FileTypes.TYPE_WX_FILE_RECEIVE, new String[]{"tencent/MicroMsg/Download"});
        FOLDERS.put(FileTypes.TYPE_QQ_RUBBISH, new String[]{"tencent/MobileQQ/log", "tencent/MobileQQ/diskcache", "Android/data/com.tencent.mobileqq/cache"});
        FOLDERS.put(FileTypes.TYPE_QQ_HEAD, new String[]{"tencent/MobileQQ/head"});
        FOLDERS.put(FileTypes.TYPE_QQ_IMAGE, new String[]{"tencent/MobileQQ/chatpic"});
        FOLDERS.put(FileTypes.TYPE_QQ_VIDEO, new String[]{"tencent/MobileQQ/shortvideo"});
        FOLDERS.put(FileTypes.TYPE_QQ_DEEP_IMAGE, new String[]{"tencent/QQ_Images"});
        FOLDERS.put(FileTypes.TYPE_QQ_DEEP_VIDEO, new String[]{"tencent/QQ_Video"});
        FOLDERS.put(FileTypes.TYPE_QQ_DEEP_AUDIO, new String[]{"tencent/MobileQQ/*/ptt"});
        FOLDERS.put(FileTypes.TYPE_QQ_DEEP_FILE, new String[]{"tencent/QQfile_recv"});
    }

    /** The clean data the details and deep pages show, by category (their hosts fill it). */
    public static final SparseArray<CleanData> categories = new SparseArray<>();

    private static final ScanManager INSTANCE = new ScanManager();
    /**
     * One callback per category. It is locked on itself because scans register on the callers'
     * threads and are checked on the main thread.
     */
    private final SparseArray<ScanCallbacks.ScanCallback> callbacks = new SparseArray<>();

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    /** Starts afresh: the details pages' data of an earlier run is dropped, the file table filled anew. */
    public void init() {
        // Empties the shared page data; the table itself stays the same object.
        categories.clear();
        // The file table the file manager's video, big-file and audio rows read.
        Schedulers.io().scheduleDirect(FileManagerPresenter::scan);
    }

    /** The folders that category stands for, as they are now on the storage. */
    public List<File> getFolders(int type) {
        File root = Environment.getExternalStorageDirectory();
        List<File> folders = new ArrayList<>();
        // An unknown category gives no patterns, and so an empty list.
        for (String pattern : FOLDERS.get(type, new String[0])) {
            // level holds the folders matched so far; each part of the pattern moves it one step
            // deeper.
            List<File> level = new ArrayList<>();
            level.add(root);
            for (String name : pattern.split("/")) {
                List<File> next = new ArrayList<>();
                for (File dir : level) {
                    File[] children = "*".equals(name) ? dir.listFiles(File::isDirectory) : new File[]{new File(dir, name)};
                    for (File child : children == null ? new File[0] : children) {
                        // A plain name that is missing or is a file drops out here, so the result
                        // holds only existing folders.
                        if (child.isDirectory()) {
                            next.add(child);
                        }
                    }
                }
                level = next;
            }
            folders.addAll(level);
        }
        return folders;
    }

    public void scan(final int type, final ScanCallbacks.ScanCallback callback) {
        synchronized (callbacks) {
            // Replaces any earlier callback of this category, and that callback then gets no
            // report.
            callbacks.put(type, callback);
        }
        Schedulers.io().scheduleDirect(() -> {
            List<CleanItem> items = new ArrayList<>();
            long size = 0;
            // The whole category is walked before anything is reported; no progress comes in
            // between.
            for (File folder : getFolders(type)) {
                size += collect(folder, type, items);
            }
            // The lambda below needs an effectively final value, and size changes in the loop.
            final long total = size;
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                synchronized (callbacks) {
                    // Compared by identity: after a release or a newer scan of this category the
                    // result is dropped. The same callback object starting two scans gets both
                    // reports.
                    if (callbacks.get(type) != callback) {
                        return;
                    }
                }
                callback.onProgress(type, total);
                callback.onScanProgress(type, total);
                callback.onResult(type, items, total);
                callback.onScanResult(type, items, total);
                callback.onFinish();
            });
        });
    }

    /**
     * Walks the tree depth-first. Every file becomes one CleanItem of this type, folders are not
     * items themselves, and the return is the files' total size.
     */
    private long collect(File dir, int type, List<CleanItem> items) {
        long size = 0;
        File[] files = dir.listFiles();
        // An unreadable folder counts as empty.
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                size += collect(file, type, items);
            } else {
                CleanItem item = new CleanItem(file, type);
                items.add(item);
                size += item.size;
            }
        }
        return size;
    }

    public void scanCategory(int type, ScanCallbacks.ScanCallback callback) {
        scan(type, callback);
    }

    public void startScan(int type, ScanCallbacks.ScanCallback callback) {
        scan(type, callback);
    }

    /** Drops the category's callback: a scan still running for it reports nothing. */
    public void release(int type) {
        // The scan itself runs on its worker to the end; only its report is dropped.
        synchronized (callbacks) {
            callbacks.remove(type);
        }
    }

    /**
     * unregister, stopScan and cancelScan all just drop the callback through release.
     */
    public void unregister(int type) {
        release(type);
    }

    public void stopScan(int type) {
        release(type);
    }

    public void cancelScan(int type) {
        release(type);
    }

    /** Deletes the files on a worker thread. */
    public void clean(final List<CleanItem> items, int type) {
        // The copy lets the caller change its own list while deletion runs.
        final List<CleanItem> copy = new ArrayList<>(items);
        // No callback marks the end of the deletion.
        Schedulers.io().scheduleDirect(() -> {
            for (CleanItem item : copy) {
                new File(item.path).delete();
            }
        });
    }

    public void removeItems(List<CleanItem> items, int type) {
        clean(items, type);
    }
}
