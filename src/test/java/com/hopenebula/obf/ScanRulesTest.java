/*
 * Checks the junk and leftover rules on real files under external storage: how JunkScanner classes
 * one file or folder, how its full walk groups and sizes what it finds, and how ResidualPresenter
 * gathers folders of packages that are not installed.
 */
package com.hopenebula.obf;

import static com.belnodex.king.clean.ui.RubbishCleanTest.make;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {
    /**
     * Makes the folder and its parents, so an empty folder exists on disk.
     */
    private static File dir(String path) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        dir.mkdirs();
        return dir;
    }

    @Test
    public void junkCategories() throws Exception {
        // Folders are classed by name, as Cache and .cache both give CACHE; files by extension in
        // any case, so part.TMP is TEMP.
        assertEquals(JunkScanner.CACHE, JunkScanner.categoryOf(make("a/Cache/x", 1).getParentFile()));
        assertEquals(JunkScanner.CACHE, JunkScanner.categoryOf(make("b/.cache/x", 1).getParentFile()));
        assertEquals(JunkScanner.TEMP, JunkScanner.categoryOf(make("c/temp/x", 1).getParentFile()));
        assertEquals(JunkScanner.TEMP, JunkScanner.categoryOf(make("d/part.TMP", 1)));
        assertEquals(JunkScanner.LOG, JunkScanner.categoryOf(make("d/run.log", 1)));
        assertEquals(JunkScanner.APK, JunkScanner.categoryOf(make("d/setup.apk", 1)));
        assertEquals(JunkScanner.EMPTY_FOLDER, JunkScanner.categoryOf(dir("e/empty")));
        // A plain photo and a folder merely named apk are not junk, giving -1.
        assertEquals(-1, JunkScanner.categoryOf(make("d/photo.jpg", 1)));
        assertEquals(-1, JunkScanner.categoryOf(make("f/apk/x.txt", 1).getParentFile()));
    }

    @Test
    public void aCacheFolderCountsWholeAndTheWalkGoesDeep() throws Exception {
        // The cache folder's 1000 and 24 bytes count as one CACHE item of 1024, and its old.log is
        // not listed again as a log, while deep.log three levels down is; keep.txt is not junk, so
        // the total is 1024 + 10 = 1034.
        make("Android/data/com.a/cache/img.bin", 1000);
        make("Android/data/com.a/cache/inner/old.log", 24);
        make("x/y/z/deep.log", 10);
        make("x/keep.txt", 5000);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            JunkScanner.getInstance().start();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.reset();
        }
        ArrayList<RubbishGroup> groups = JunkScanner.getInstance().getGroups();
        assertEquals(1, groups.get(JunkScanner.CACHE).getItems().size());
        assertEquals(1024, groups.get(JunkScanner.CACHE).getSize());
        assertEquals(1, groups.get(JunkScanner.LOG).getItems().size());
        assertTrue(groups.get(JunkScanner.LOG).getItems().get(0).getPath().endsWith("deep.log"));
        assertEquals(1034, JunkScanner.getInstance().getTotalSize());
    }

    @Test
    public void leftoversAreFoldersOfPackagesNotInstalled() throws Exception {
        // com.gone.app has a data folder of 300 bytes and an obb folder of 200, joined as one
        // entry of 500 over 2 paths.
        make("Android/data/com.gone.app/files/a", 300);
        make("Android/obb/com.gone.app/main.obb", 200);
        make("Android/media/com.other.gone/b", 50);
        // Left out: the app's own installed package, a folder name without dots, and a
        // package-like folder outside Android.
        make("Android/data/com.belnodex.king.clean/files/c", 10);
        make("Android/data/nodots/d", 10);
        make("com.not.under.android/e", 10);

        Map<String, ResidualItem> items = ResidualPresenter.scan(RuntimeEnvironment.getApplication(),
                Environment.getExternalStorageDirectory());

        assertEquals(2, items.size());
        ResidualItem gone = items.get("com.gone.app");
        assertEquals(500, gone.getSize());
        assertEquals(2, gone.getPaths().size());
        assertEquals(50, items.get("com.other.gone").getSize());
    }
}
