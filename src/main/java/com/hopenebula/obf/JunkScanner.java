package com.hopenebula.obf;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Walks the external storage for junk: cache and temp folders (all they hold), log, temp and
 * APK files, and empty folders. Listeners hear the total on the main thread.
 */
public class JunkScanner {
    public interface Listener {
        void onScanFinished(long totalSize, List<File> junk);
    }

    private static final JunkScanner INSTANCE = new JunkScanner();
    private final List<Listener> listeners = new ArrayList<>();

    public static JunkScanner getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void start() {
        List<File> junk = new ArrayList<>();
        Observable.fromCallable(() -> walk(Environment.getExternalStorageDirectory(), junk))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(total -> {
                    for (Listener listener : new ArrayList<>(listeners)) {
                        listener.onScanFinished(total, junk);
                    }
                }, Throwable::printStackTrace);
    }

    /** Adds the junk under dir to junk and answers its size in bytes. */
    private long walk(File dir, List<File> junk) {
        File[] children = dir.listFiles();
        if (children == null) {
            return 0;
        }
        long total = 0;
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (child.isDirectory()) {
                String[] inside = child.list();
                if (name.equals("cache") || name.equals(".cache") || name.equals("temp") || name.equals(".temp")) {
                    junk.add(child);
                    total += sizeOf(child);
                } else if (inside != null && inside.length == 0) {
                    junk.add(child);
                } else {
                    total += walk(child, junk);
                }
            } else if (name.endsWith(".log") || name.endsWith(".tmp") || name.endsWith(".apk")) {
                junk.add(child);
                total += child.length();
            }
        }
        return total;
    }

    private static long sizeOf(File file) {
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
}
