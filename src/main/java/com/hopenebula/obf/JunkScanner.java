/*
 * One scanner serves the whole process. start() makes fresh groups and a one-slot running total,
 * walks storage on an I/O thread, and emits the total after each subfolder that grew it. Only a
 * walk that returns normally swaps its groups in and sets finished. Listeners are called on the
 * main thread from a copy of the list. delete and removeDeleted act on items taken from getGroups,
 * and removeDeleted prunes the shared result in place.
 */
package com.hopenebula.obf;

import android.os.Environment;

import com.belnodex.king.clean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Walks the external storage for junk, by category: cache folders, temp folders and files, log
 * files, installation packages (APK) and empty folders. A cache or temp folder counts whole. The
 * walk runs in the background; listeners hear the running total and the end on the main thread.
 * The home tab and the junk clean screen share one scanner and its last result.
 */
public class JunkScanner {
    /**
     * The category codes are also indexes into the groups list, so they must stay 0 to 4 in the
     * same order as TITLES.
     */
    public static final int CACHE = 0;
    public static final int TEMP = 1;
    public static final int LOG = 2;
    public static final int APK = 3;
    public static final int EMPTY_FOLDER = 4;
    /**
     * There is one title per category, in code order, and newGroups makes one group per entry, so
     * a new category needs both a code and a title.
     */
    private static final int[] TITLES = {R.string.rubbish_group_cache, R.string.rubbish_group_temp,
            R.string.rubbish_group_log, R.string.rubbish_group_apk, R.string.rubbish_group_empty};

    /**
     * Both callbacks default to doing nothing, so a listener overrides only the one it needs.
     */
    public interface Listener {
        default void onProgress(long totalSize) {
        }

        default void onScanFinished(long totalSize, List<File> junk) {
        }
    }

    private static final JunkScanner INSTANCE = new JunkScanner();
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * This field is volatile because the I/O thread writes it and the UI reads it. It starts as
     * five empty groups, so getGroups and getTotalSize never see null before the first scan.
     */
    private volatile ArrayList<RubbishGroup> groups = newGroups();
    private volatile boolean scanning;
    /**
     * Once any scan has succeeded, this stays true.
     */
    private volatile boolean finished;

    public static JunkScanner getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        // The duplicate check means that adding the same listener twice still gives one callback
        // per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isFinished() {
        return finished;
    }

    /** The groups of the last finished scan. */
    public ArrayList<RubbishGroup> getGroups() {
        return groups;
    }

    public long getTotalSize() {
        // The sum is taken over the current groups, so it reflects removeDeleted pruning. For
        // example, cache items of 3000 and an APK of 2000 give 5000.
        long total = 0;
        for (RubbishGroup group : groups) {
            total += group.getSize();
        }
        return total;
    }

    /** Starts a fresh walk of the storage, unless one is running. */
    public void start() {
        // A call made while a walk runs returns at once; its caller only hears the running walk's
        // result, and only as a listener.
        if (scanning) {
            return;
        }
        scanning = true;
        final ArrayList<RubbishGroup> found = newGroups();
        // A one-element array lets the lambdas update the total, because a captured local must be
        // effectively final.
        final long[] total = new long[1];
        Observable.<Long>create(emitter -> {
            try {
                walk(Environment.getExternalStorageDirectory(), found, total, emitter);
                // If walk throws, this line is skipped, so the previous result and the finished
                // flag stay as they were.
                groups = found;
                finished = true;
            } finally {
                // The finally block clears scanning even when the walk throws, so a later start()
                // can run again.
                scanning = false;
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> {
                    // The loop iterates over a copy, so a listener may add or remove itself during
                    // its callback without a ConcurrentModificationException.
                    for (Listener listener : new ArrayList<>(listeners)) {
                        listener.onProgress(size);
                    }
                }, error -> {
                }, () -> {
                    // The list is built from this run's found groups rather than the shared field,
                    // with one File per item.
                    List<File> junk = new ArrayList<>();
                    for (RubbishGroup group : found) {
                        for (RubbishItem item : group.getItems()) {
                            junk.add(new File(item.getPath()));
                        }
                    }
                    for (Listener listener : new ArrayList<>(listeners)) {
                        listener.onScanFinished(total[0], junk);
                    }
                });
    }

    /** The category of a file or folder, or -1 when it is no junk (a folder to walk into). */
    public static int categoryOf(File file) {
        // Locale.US keeps the lowercasing independent of the device language, so "Cache" and
        // ".CACHE" both match.
        String name = file.getName().toLowerCase(Locale.US);
        if (file.isDirectory()) {
            if (name.equals("cache") || name.equals(".cache")) {
                return CACHE;
            }
            if (name.equals("temp") || name.equals(".temp") || name.equals("tmp")) {
                return TEMP;
            }
            // list() returns null for an unreadable folder, which then counts as -1 and is walked
            // into. An empty, readable folder counts as EMPTY_FOLDER.
            String[] inside = file.list();
            return inside != null && inside.length == 0 ? EMPTY_FOLDER : -1;
        }
        // File suffixes are tested only for non-folders, so a folder named "x.log" is never LOG. A
        // file named "a.TMP" lowercases to "a.tmp" and counts as TEMP.
        if (name.endsWith(".tmp") || name.endsWith(".temp")) {
            return TEMP;
        }
        if (name.endsWith(".log")) {
            return LOG;
        }
        return name.endsWith(".apk") ? APK : -1;
    }

    /** Deletes the items' files and folders; answers the bytes freed. */
    public long delete(List<RubbishItem> items) {
        long freed = 0;
        // freed counts only the items whose delete reported success. For items of 500 and 300
        // where the second fails, it returns 500.
        for (RubbishItem item : items) {
            if (FileHelper.deleteFile(item.getPath())) {
                freed += item.getSize();
            }
        }
        return freed;
    }

    /** Drops the items that are gone from disk from the last result. */
    public void removeDeleted() {
        for (RubbishGroup group : groups) {
            // The loop runs backwards so that removing index i does not shift items that have not
            // been checked yet.
            for (int i = group.getItems().size() - 1; i >= 0; i--) {
                if (!new File(group.getItems().get(i).getPath()).exists()) {
                    group.getItems().remove(i);
                }
            }
        }
    }

    private void walk(File dir, List<RubbishGroup> found, long[] total, ObservableEmitter<Long> emitter) {
        // listFiles returns null for an unreadable folder, and the walk stops there quietly.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            int category = categoryOf(child);
            // A junk entry is never walked into: a cache folder is sized whole by sizeOf, and its
            // contents are never categorised on their own.
            if (category >= 0) {
                long size = sizeOf(child);
                found.get(category).getItems().add(new RubbishItem(child.getPath(), size));
                total[0] += size;
            } else if (child.isDirectory()) {
                // Progress fires only after a subfolder walk that grew the total, and it carries
                // the whole running total. Junk found directly in a folder appears in the next
                // such event, or only in onScanFinished.
                long before = total[0];
                walk(child, found, total, emitter);
                if (total[0] != before) {
                    emitter.onNext(total[0]);
                }
            }
        }
    }

    static long sizeOf(File file) {
        // listFiles returns null for a plain file, whose own length is used; a folder sums its
        // children recursively. For example, a folder with files of 100 and 250 gives 350.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }

    private static ArrayList<RubbishGroup> newGroups() {
        // A new list on every call means a running scan never writes into the groups that readers
        // currently hold.
        ArrayList<RubbishGroup> list = new ArrayList<>();
        for (int title : TITLES) {
            list.add(new RubbishGroup(title));
        }
        return list;
    }
}
