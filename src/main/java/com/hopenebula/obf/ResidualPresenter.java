/*
 * startScan walks the storage on an io thread through scan, then posts each item found and finally
 * a completion to the main thread, where the view may already be gone. scan is static and takes
 * the root as a parameter, so it depends only on the PackageManager and the files under that root.
 */
package com.hopenebula.obf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.belnodex.king.clean.Application;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Finds what uninstalled apps left on the storage: the folders under Android/data, Android/obb
 * and Android/media are named by the package that owns them, and those whose package is no
 * longer installed are leftovers, one item per package.
 */
public class ResidualPresenter extends BasePresenter<ResidualScanView> {
    /**
     * Searched in this order, so a package's data folder comes first in its item's paths.
     */
    static final String[] OWNED_ROOTS = {"Android/data", "Android/obb", "Android/media"};
    /**
     * Carries posts from the io thread onto the main looper, where ResidualScanView expects every
     * call.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public ResidualPresenter(ResidualScanView view) {
        this.view = view;
    }

    public void startScan() {
        final Context context = Application.getContext();
        view.onScanStart();
        // The whole tree is scanned before the first item is posted, so items reach the view in
        // one burst just before onScanComplete.
        Completable.fromAction(() -> {
            for (final ResidualItem item : scan(context, Environment.getExternalStorageDirectory()).values()) {
                main.post(() -> {
                    // The view may be detached while posts wait in the queue, so each post checks
                    // it.
                    if (view != null) {
                        view.onResidualAdded(item);
                    }
                });
            }
            main.post(() -> {
                if (view != null) {
                    view.onScanComplete();
                }
            });
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /** The leftovers under root, by package. */
    static Map<String, ResidualItem> scan(Context context, File root) {
        PackageManager pm = context.getPackageManager();
        Map<String, ResidualItem> items = new LinkedHashMap<>();
        for (String owned : OWNED_ROOTS) {
            // listFiles gives null when the folder is missing or unreadable, and that root is
            // skipped.
            File[] folders = new File(root, owned).listFiles();
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                String pkg = folder.getName();
                // Skips plain files, names without a dot and packages that are still installed.
                if (!folder.isDirectory() || !pkg.contains(".") || isInstalled(pm, pkg)) {
                    continue;
                }
                // Folders of one package under several roots merge: com.example.app with 10 MB in
                // Android/data and 40 MB in Android/obb becomes one item with two paths and 50 MB.
                ResidualItem item = items.get(pkg);
                if (item == null) {
                    item = new ResidualItem(pkg);
                    items.put(pkg, item);
                }
                item.getPaths().add(folder.getPath());
                item.setSize(item.getSize() + JunkScanner.sizeOf(folder));
            }
        }
        return items;
    }

    private static boolean isInstalled(PackageManager pm, String pkg) {
        try {
            // Flag 0 asks for no extra info, because only whether the package exists matters.
            pm.getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
