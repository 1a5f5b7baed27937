package com.hopenebula.obf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.belnodex.king.clean.Application;

import java.io.File;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The work behind the complex function page: the deep clean deletes the junk the scanner finds,
 * the speed-ups stop the background processes of the other apps.
 */
public class ComplexPresenter extends BasePresenter<ComplexView> {

    public ComplexPresenter(ComplexView view) {
        this.view = view;
    }

    /** Deletes the junk files on a worker thread and tells the page the bytes freed. */
    public void startDeepClean() {
        Observable.fromCallable(() -> {
            long freed = 0;
            for (File file : JunkScanner.getInstance().findJunk()) {
                long size = file.length();
                if (file.delete()) {
                    freed += size;
                }
            }
            return freed;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(freed -> {
                    if (view != null) {
                        view.onSizeUpdated(freed);
                    }
                }, Throwable::printStackTrace);
    }

    /** Stops the background processes of the installed apps other than this one. */
    public void killBackgroundProcesses() {
        Context context = Application.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())) {
                manager.killBackgroundProcesses(app.packageName);
            }
        }
    }

    /** The video ad before the deep clean; the ad SDK can't be had, so it answers with onError. */
    public void loadVideoAd(Activity activity, AdLoader.Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(-1, "no ad"));
    }

    public void showVideoAd(Activity activity) {
    }
}
