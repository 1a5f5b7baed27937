/*
 * Lists installed packages through the PackageManager and turns each into an AppInfo with name,
 * icon, APK size, install time and system flag, sorted by AppInfo's own ordering. A scan starts
 * two background jobs on the IO scheduler: one over every package, and one over enabled non-system
 * apps other than this app. Results come back on the Android main thread. There, registered
 * observers get onFinishIncludeSys for the full list and onFinish for the filtered one, after
 * onStart was called synchronously when the scan began. Two flags record which job has finished,
 * and the filtered list is kept in a shared field.
 */
package app.clean.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class InstalledAppsScanner {
    /**
     * Filtered result of the last finished scan; it is cleared and refilled in place, so a
     * reference taken from getInstallAppList sees later scans.
     */
    public ArrayList<AppInfo> installAppList;
    /**
     * Observers keyed by caller id; registering an existing id replaces the previous observer.
     */
    public HashMap<String, CleanScanner.InstallAppsObserver> installAppsObservers;
    /**
     * True while no scan of the filtered list is running; it is set false at scan start and back
     * to true when that result arrives, and the next flag does the same for the full list.
     */
    public boolean isScanEndInstallApps = true;
    public boolean isScanEndInstallAppsIncludeSystem = true;
    public Context mContext;

    public InstalledAppsScanner(Context context) {
        mContext = context;
        installAppList = new ArrayList<>();
        installAppsObservers = new HashMap<>();
    }

    /**
     * Uses the APK file's length in bytes; File.length gives 0 for a missing file, and any
     * exception, such as one from a null path, also yields 0.
     */
    private long getAppSize(ApplicationInfo applicationInfo) {
        long fileSize = 0;
        try {
            fileSize = new File(applicationInfo.publicSourceDir).length();
        } catch (Exception e) {
            e.printStackTrace();
            return fileSize;
        }
        return fileSize;
    }

    private String getApplicationName(Context context, ApplicationInfo applicationInfo) {
        return applicationInfo.loadLabel(context.getApplicationContext().getPackageManager()).toString();
    }

    /**
     * Returns null for a null package name or when the package can no longer be found.
     */
    private Drawable getIconByPkgName(Context mContext, String pkgName) {
        if (pkgName != null) {
            PackageManager packageManager = mContext.getApplicationContext().getPackageManager();
            try {
                return packageManager.getPackageInfo(pkgName, 0).applicationInfo.loadIcon(packageManager);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Takes the last-modified time of the APK at sourceDir, in epoch milliseconds, as the install
     * time; a missing file gives 0 and an exception also gives 0.
     */
    private long getInstallTime(ApplicationInfo applicationInfo) {
        long installTime = 0;
        try {
            installTime = new File(applicationInfo.sourceDir).lastModified();
        } catch (Exception e) {
            e.printStackTrace();
            return installTime;
        }
        return installTime;
    }

    /**
     * Builds one AppInfo per package; with the filter on, system apps, this app's own package and
     * disabled apps are skipped, and every kept entry is marked non-system directly because that
     * was already checked.
     */
    private ArrayList<AppInfo> getInstalledAppInfo(Context context, boolean isFilterSystemApps) {
        List<PackageInfo> packages = getInstalledPackages(context);
        ArrayList<AppInfo> arrAppInfo = new ArrayList();
        for (PackageInfo packageInfo : packages) {
            AppInfo appInfo = new AppInfo();
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (isFilterSystemApps) {
                // Only enabled user apps, excluding this app itself
                if (!isSystemApp(applicationInfo) && !packageInfo.packageName.equals(AppUtils.getAppPackageName()) && !isAppDisable(context, packageInfo.packageName)) {
                    appInfo.setPackageInfo(packageInfo).setPackageName(packageInfo.packageName).setDrawable(getIconByPkgName(context, packageInfo.packageName)).setSystem(false).setInstallTime(getInstallTime(applicationInfo)).setName(getApplicationName(context, applicationInfo));
                    appInfo.setSize(getAppSize(applicationInfo));
                    arrAppInfo.add(appInfo);
                }
            } else {
                appInfo.setPackageInfo(packageInfo).setPackageName(packageInfo.packageName).setDrawable(getIconByPkgName(context, packageInfo.packageName)).setSystem(isSystemApp(applicationInfo)).setInstallTime(getInstallTime(applicationInfo)).setName(getApplicationName(context, applicationInfo));
                appInfo.setSize(getAppSize(applicationInfo));
                arrAppInfo.add(appInfo);
            }
        }
        // Sorting relies on AppInfo's compareTo, so the list order follows whatever AppInfo
        // defines.
        Collections.sort(arrAppInfo);
        return arrAppInfo;
    }

    /**
     * The package query runs on an IO thread once subscribed, and the list is delivered on the
     * main thread, so the consumers below update fields and call observers from the main thread.
     */
    private Observable<ArrayList<AppInfo>> getInstalledAppInfoObservable(final Context context, final boolean isFilterSystemApps) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<AppInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<AppInfo>> emitter) throws Exception {
                emitter.onNext(InstalledAppsScanner.this.getInstalledAppInfo(context, isFilterSystemApps));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Falls back to an empty list if the PackageManager call throws, so a failed query produces an
     * empty scan result rather than an error.
     */
    private List<PackageInfo> getInstalledPackages(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<PackageInfo> packages = new ArrayList();
        try {
            packages = packageManager.getInstalledPackages(0);
            return packages;
        } catch (Exception e) {
            e.printStackTrace();
            return packages;
        }
    }

    /**
     * Any lookup failure counts as disabled, which drops that package from the filtered list.
     */
    private boolean isAppDisable(Context context, String packageName) {
        try {
            return !context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Updated system apps count as system too; a null ApplicationInfo is treated as a user app.
     */
    private boolean isSystemApp(ApplicationInfo applicationInfo) {
        return applicationInfo != null && ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }

    public ArrayList<AppInfo> getInstallAppList() {
        return this.installAppList;
    }

    public boolean isScanEndingInstallApps() {
        return this.isScanEndInstallApps;
    }

    public boolean isScanEndingInstallAppsIncludeSystem() {
        return this.isScanEndInstallAppsIncludeSystem;
    }

    public void registerObserver(String id, CleanScanner.InstallAppsObserver storageObserver) {
        this.installAppsObservers.put(id, storageObserver);
    }

    public void startScanInstallApps() {
        startScanInstallApps(false, null, null);
    }

    public void unregisterObserver(String id) {
        this.installAppsObservers.remove(id);
    }

    public void startScanInstallApps(LifecycleProvider mLifecycleProvider, Object event) {
        startScanInstallApps(true, mLifecycleProvider, event);
    }

    /**
     * onStart runs on the calling thread before either job starts; the two jobs then run
     * independently and their results may arrive in either order.
     */
    private void startScanInstallApps(boolean isBindLifeEnd, LifecycleProvider mLifecycleProvider, Object event) {
        Observable<ArrayList<AppInfo>> installedAppInfoObservable;
        this.isScanEndInstallApps = false;
        this.isScanEndInstallAppsIncludeSystem = false;
        Iterator<Map.Entry<String, CleanScanner.InstallAppsObserver>> iterator =
                this.installAppsObservers.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().onStart();
        }
        installedAppInfoObservable = getInstalledAppInfoObservable(this.mContext, false);
        // Binding ends the stream when the given lifecycle event occurs, so no result is delivered
        // after it; the unbound overloads pass a null provider and event, which are only read
        // inside this branch.
        if (isBindLifeEnd) {
            installedAppInfoObservable = installedAppInfoObservable.compose(mLifecycleProvider.bindUntilEvent(event));
        }
        installedAppInfoObservable.subscribe(new Consumer<ArrayList<AppInfo>>() {
            @Override
            public void accept(ArrayList<AppInfo> appInfos) throws Exception {
                // The full list is handed straight to observers and is not stored in this object.
                InstalledAppsScanner.this.isScanEndInstallAppsIncludeSystem = true;
                if (InstalledAppsScanner.this.installAppsObservers.size() > 0) {
                    Iterator<Map.Entry<String, CleanScanner.InstallAppsObserver>> iterator =
                            InstalledAppsScanner.this.installAppsObservers.entrySet().iterator();
                    while (iterator.hasNext()) {
                        iterator.next().getValue().onFinishIncludeSys(appInfos);
                    }
                }
            }
        });
        installedAppInfoObservable = getInstalledAppInfoObservable(this.mContext, true);
        if (isBindLifeEnd) {
            installedAppInfoObservable = installedAppInfoObservable.compose(mLifecycleProvider.bindUntilEvent(event));
        }
        installedAppInfoObservable.subscribe(new Consumer<ArrayList<AppInfo>>() {
            @Override
            public void accept(ArrayList<AppInfo> appInfos) throws Exception {
                // Clearing and adding keeps the same list object, so observers receive the shared
                // field rather than a copy.
                InstalledAppsScanner.this.installAppList.clear();
                InstalledAppsScanner.this.installAppList.addAll(appInfos);
                InstalledAppsScanner.this.isScanEndInstallApps = true;
                if (InstalledAppsScanner.this.installAppsObservers.size() > 0) {
                    Iterator<Map.Entry<String, CleanScanner.InstallAppsObserver>> iterator =
                            InstalledAppsScanner.this.installAppsObservers.entrySet().iterator();
                    while (iterator.hasNext()) {
                        iterator.next().getValue().onFinish(InstalledAppsScanner.this.installAppList);
                    }
                }
            }
        });
    }

	public void spinCycles86() {
		for (int i = 0; i < 86; i++) {
		}
	}
}
