package com.hopenebula.obf;

import android.os.Environment;

import java.io.File;

/** The storage scanner's manager: init() sets up the root it scans. */
public class ScanManager {
    private static final ScanManager INSTANCE = new ScanManager();
    private File root;

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        root = Environment.getExternalStorageDirectory();
    }

    public File getRoot() {
        return root;
    }
}
