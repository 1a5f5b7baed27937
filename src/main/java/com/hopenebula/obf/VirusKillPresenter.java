/*
 * Drives the virus scan page's installed-app scan. attachView creates a scanner, registers a
 * single observer under a fixed id, and starts the scan bound to the caller's lifecycle until its
 * fragment is destroyed. Only the user-app result completes the page; the pass that includes
 * system apps is ignored. detachView removes the observer before the base class detaches the view.
 */
package com.hopenebula.obf;

import com.belnodex.king.clean.Application;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.FragmentEvent;

import java.util.ArrayList;

import app.clean.ui.AppInfo;
import app.clean.ui.CleanScanner;
import app.clean.ui.InstalledAppsScanner;

/**
 * The virus scan behind its page: once attached, it goes through the installed apps (the app
 * scanner's two passes, off the main thread) and then tells the page the scan is complete.
 */
public class VirusKillPresenter extends BasePresenter<VirusKillView> {
    /**
     * Fixed id, so registering again under it and unregistering in detachView both refer to this
     * presenter's one observer.
     */
    private static final String OBSERVER_ID = "virus";
    private InstalledAppsScanner scanner;

    public VirusKillPresenter(VirusKillView view) {
        this.view = view;
    }

    @Override
    public void attachView(VirusKillView view, LifecycleProvider lifecycleProvider) {
        super.attachView(view, lifecycleProvider);
        // A new scanner on every attach; the earlier one's observer is unregistered in detachView.
        scanner = new InstalledAppsScanner(Application.getContext());
        scanner.registerObserver(OBSERVER_ID, new CleanScanner.InstallAppsObserver() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(ArrayList<AppInfo> userApps) {
                // The view may already be gone when the scan ends, so it is checked before each
                // callback.
                if (VirusKillPresenter.this.view != null) {
                    VirusKillPresenter.this.view.onScanComplete();
                }
            }

            @Override
            public void onFinishIncludeSys(ArrayList<AppInfo> allApps) {
            }
        });
        // The lifecycle binding ends the scan's stream when the fragment reaches DESTROY.
        scanner.startScanInstallApps(lifecycleProvider, FragmentEvent.DESTROY);
    }

    @Override
    public void detachView() {
        // scanner is null if attachView never ran.
        if (scanner != null) {
            // Unregistering first means a scan still in flight reports to no one once the page has
            // detached.
            scanner.unregisterObserver(OBSERVER_ID);
        }
        super.detachView();
    }
}
