package com.hopenebula.obf;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Finds junk on the shared storage: log and temp files, and the files in cache folders. */
public class JunkScanner {
    private static final JunkScanner INSTANCE = new JunkScanner();

    public static JunkScanner getInstance() {
        return INSTANCE;
    }

    public List<File> findJunk() {
        List<File> junk = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), false, junk);
        return junk;
    }

    private void collect(File dir, boolean inCache, List<File> junk) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                collect(child, inCache || name.equals("cache") || name.equals(".cache"), junk);
            } else if (inCache || name.endsWith(".log") || name.endsWith(".tmp")) {
                junk.add(child);
            }
        }
    }
}
