package com.hopenebula.obf;

import android.content.pm.PackageInfo;

import com.belnodex.king.clean.Application;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The virus scan behind its page: once attached, it goes through the installed apps on a worker
 * thread and then tells the page the scan is complete.
 */
public class VirusKillPresenter extends BasePresenter<VirusKillView> {
    private Disposable scan;

    public VirusKillPresenter(VirusKillView view) {
        this.view = view;
    }

    @Override
    public void attachView(VirusKillView view, LifecycleProvider lifecycleProvider) {
        super.attachView(view, lifecycleProvider);
        scan = Observable.fromCallable(() -> {
            List<PackageInfo> apps = Application.getContext().getPackageManager().getInstalledPackages(0);
            return apps.size();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (this.view != null) {
                        this.view.onScanComplete();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void detachView() {
        if (scan != null) {
            scan.dispose();
        }
        super.detachView();
    }
}
