/*
 * Runs the complex page's deep clean and speed-up. The deep clean registers with the shared
 * JunkScanner, waits for its one finish callback, deletes every grouped item on an I/O thread and
 * reports the freed bytes on the main thread. The speed-up asks the system to stop the background
 * processes of installed non-system apps. The video ad always answers with an error.
 */
package com.hopenebula.obf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.belnodex.king.clean.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The work behind the complex function page: the deep clean deletes the junk the scanner finds,
 * the speed-ups stop the background processes of the other apps.
 */
public class ComplexPresenter extends BasePresenter<ComplexView> implements JunkScanner.Listener {

    public ComplexPresenter(ComplexView view) {
        this.view = view;
    }

    /** Runs the junk scanner, then deletes all it found on a worker thread; tells the page the bytes freed. */
    public void startDeepClean() {
        // The listener is added before the scan starts, so a scan that finishes quickly still
        // reaches onScanFinished.
        JunkScanner.getInstance().addListener(this);
        JunkScanner.getInstance().start();
    }

    @Override
    public void onScanFinished(long totalSize, List<File> junk) {
        // The presenter removes itself first, so one deep clean handles a single scan result and
        // later scans do not delete again.
        JunkScanner.getInstance().removeListener(this);
        List<RubbishItem> items = new ArrayList<>();
        // The items come from the scanner's groups, not from the junk list passed in, so
        // everything grouped is deleted whether or not it was ticked.
        for (RubbishGroup group : JunkScanner.getInstance().getGroups()) {
            items.addAll(group.getItems());
        }
        // Deletion runs on the I/O scheduler and the result is delivered on the main thread;
        // errors are only printed, and then the page gets no size.
        Observable.fromCallable(() -> JunkScanner.getInstance().delete(items))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(freed -> {
                    // Runs on the main thread once the delete has returned, so the scanner's
                    // groups are updated only after the files are gone.
                    JunkScanner.getInstance().removeDeleted();
                    // The page may have been detached while the delete was running; in that case
                    // the freed size is dropped.
                    if (view != null) {
                        view.onSizeUpdated(freed);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void detachView() {
        // Removing the listener keeps a scan that is still running from calling back into a
        // detached presenter.
        JunkScanner.getInstance().removeListener(this);
        super.detachView();
    }

    /** Stops the background processes of the installed apps other than this one. */
    public void killBackgroundProcesses() {
        Context context = Application.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Flag 0 lists all installed applications; each package is checked on its own.
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            // Skips apps flagged as system apps and this app's own package, so the method stops
            // only third-party apps other than itself.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())) {
                manager.killBackgroundProcesses(app.packageName);
            }
        }
    }

    /** The video ad before the deep clean; the ad SDK can't be had, so it answers with onError. */
    public void loadVideoAd(Activity activity, AdLoader.Callback callback) {
        // The error is posted to the main looper, so the callback always runs after this method
        // has returned, never inside it.
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(-1, "no ad"));
    }

    public void showVideoAd(Activity activity) {
    }
}
