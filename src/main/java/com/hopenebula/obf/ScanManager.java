package com.hopenebula.obf;

import android.util.SparseArray;

import io.reactivex.rxjava3.disposables.Disposable;

/** Keeps the scans that run per clean type, so that a screen can stop them. */
public class ScanManager {
    private static final ScanManager INSTANCE = new ScanManager();
    private final SparseArray<Disposable> scans = new SparseArray<>();

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addScan(int type, Disposable scan) {
        cancelScan(type);
        scans.put(type, scan);
    }

    public synchronized void cancelScan(int type) {
        Disposable scan = scans.get(type);
        if (scan != null) {
            scan.dispose();
            scans.remove(type);
        }
    }
}
