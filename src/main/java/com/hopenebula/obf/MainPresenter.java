/*
 * attachView listens to the activity lifecycle and runs the check on the first resume only, once
 * per attach. Each prompt stores today's value under its preference key before it shows. The
 * dialog therefore appears at most once per key per day, even if the user dismisses it.
 */
package com.hopenebula.obf;

import android.content.Context;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.Observable;

/**
 * The main screen's presenter. The first time the screen is shown each day it raises one
 * permission prompt: the lock-screen one when that feature is on, else the notification-access
 * one while access is off.
 */
public class MainPresenter extends BasePresenter<MainContract.MainView> {
    private final Context context;

    public MainPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(MainContract.MainView view, LifecycleProvider lifecycleProvider) {
        // The superclass call comes first so that view and isViewAttached are set before any
        // lifecycle event arrives.
        super.attachView(view, lifecycleProvider);
        ((Observable<ActivityEvent>) lifecycleProvider.lifecycle())
                .filter(event -> event == ActivityEvent.RESUME)
                .take(1)
                .subscribe(event -> checkPermissions());
    }

    private void checkPermissions() {
        // The resume may arrive after the view has detached, and then there is no one to prompt.
        if (!isViewAttached()) {
            return;
        }
        String today = TimeUtils.today();
        // While the lock feature is on, the notification-access prompt is never reached, even when
        // the lock prompt was already shown today.
        if (FeatureManager.get(context).getConfig().isLockPermissionRepairEnabled()) {
            // If the stored value equals today's, nothing shows; on a later day the values differ
            // and the prompt shows once more.
            if (!today.equals(PrefUtils.getString(context, "main_show_lock_permissionrepair"))) {
                PrefUtils.putString(context, "main_show_lock_permissionrepair", today);
                view.showLockPermissionDialog();
            }
        } else if (!NotificationPermissionHelper.isEnabled(context)
                && !today.equals(PrefUtils.getString(context, "main_show_permissionrepair"))) {
            PrefUtils.putString(context, "main_show_permissionrepair", today);
            view.showPermissionDialog();
        }
    }
}
