/*
 * Deletes one package's leftovers by rescanning the whole external storage on the caller's thread,
 * looking that package up in the result and deleting each path. A package with no entry does
 * nothing, and failed deletes are ignored.
 */
package com.hopenebula.obf;

import android.os.Environment;

import com.belnodex.king.clean.Application;

/** Deletes what a removed app left on the storage, found by the residual screen's scanner. */
public class PackageCleaner {
    private static final PackageCleaner INSTANCE = new PackageCleaner();

    public static PackageCleaner getInstance() {
        return INSTANCE;
    }

    public void cleanPackage(String packageName) {
        ResidualItem item = ResidualPresenter.scan(Application.getContext(), Environment.getExternalStorageDirectory()).get(packageName);
        if (item != null) {
            for (String path : item.getPaths()) {
                FileHelper.deleteFile(path);
            }
        }
    }
}
