/*
 * Drives the memory boost page. startScan lists the other apps' running processes on an IO thread,
 * then sums their memory on the main thread and gives the view the list and the total. cleanApps
 * stops the chosen packages. The static scan, stop and lifecycle helpers are shared with
 * CpuCoolerPresenter, which passes its own item type to the scan.
 */
package app.clean.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.hopenebula.obf.BasePresenter;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.FragmentEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Finds the running apps of other packages with their memory, and stops the ones chosen. */
public class MemoryCleanPresenter extends BasePresenter<MemoryCleanView> {

    /**
     * The fragment argument is not kept.
     */
    public MemoryCleanPresenter(MemoryCleanFragment fragment) {
    }

    public void startScan() {
        Context context = view.getActivity().getApplicationContext();
        // The scan runs off the main thread, and the result comes back on it. The stream ends when
        // the fragment is destroyed, so a late result does not reach a view that is gone.
        Observable.fromCallable(() -> scanRunningApps(context, MemoryAppInfo::new))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(MemoryCleanPresenter.<List<MemoryAppInfo>>untilDestroy(lifecycleProvider))
                .subscribe(apps -> {
                    // The total is in bytes: apps holding 40, 25 and 10 MB give 75 MB.
                    long total = 0;
                    for (MemoryAppInfo app : apps) {
                        total += app.memory;
                    }
                    view.refreshApps(apps);
                    view.refreshTotalSize(total);
                });
    }

    /** Asks the system to stop the background processes of the given apps. */
    public void cleanApps(List<? extends MemoryAppInfo> apps) {
        killApps(view.getActivity(), apps);
    }

    /**
     * The factory lets each caller choose the item subclass. An exception from it, or from the
     * system calls, ends the scan and reaches the stream's subscriber.
     */
    static <T extends MemoryAppInfo> List<T> scanRunningApps(Context context, Callable<T> factory) throws Exception {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // Processes of one package merge into a single item, and the LinkedHashMap keeps packages
        // in the order they first appear.
        Map<String, T> apps = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list gives an empty result rather than an error.
        if (processes == null) {
            return new ArrayList<>();
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Each process is credited to the first package in its pkgList. A process listing no
            // packages is keyed by its process name instead; if that is not an installed package,
            // the label lookup below falls back to the name itself.
            String pkg = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            // The app's own processes are skipped, so it never lists or stops itself.
            if (pkg == null || pkg.equals(context.getPackageName())) {
                continue;
            }
            T app = apps.get(pkg);
            if (app == null) {
                app = factory.call();
                app.packageName = pkg;
                try {
                    // The label comes from the installed application's info; a package the manager
                    // cannot find is shown by its package name.
                    app.name = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    app.name = pkg;
                }
                apps.put(pkg, app);
            }
            // Memory is queried one pid per call, and each process's share is added to its
            // package's item.
            Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[]{process.pid});
            if (memory != null && memory.length > 0 && memory[0] != null) {
                // getTotalPss reports kilobytes, so multiplying by 1024 gives bytes: 51200 KB
                // becomes 52,428,800 bytes. The long literal keeps the product from overflowing
                // int.
                app.memory += memory[0].getTotalPss() * 1024L;
            }
        }
        // A new list in first-seen package order.
        return new ArrayList<>(apps.values());
    }

    static void killApps(Context context, List<? extends MemoryAppInfo> apps) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (MemoryAppInfo app : apps) {
            // The system ends only the package's background processes, and the call needs the
            // KILL_BACKGROUND_PROCESSES permission. An app in the foreground keeps running.
            am.killBackgroundProcesses(app.packageName);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> LifecycleTransformer<T> untilDestroy(LifecycleProvider provider) {
        // bindUntilEvent ends the stream at the fragment's DESTROY event, so the provider must be
        // a fragment's. The provider is a raw type, so the cast is unchecked.
        return (LifecycleTransformer<T>) provider.bindUntilEvent(FragmentEvent.DESTROY);
    }
}
