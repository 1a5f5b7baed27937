/*
 * Drives the red-packet settings screen: it opens the system's notification-access screen, copies
 * granted access into the shared config, and streams the stored red-packet count to the view. The
 * count comes from the app database's DAO as an Rx stream that ends when the activity is
 * destroyed, and its values land on the main thread.
 */
package com.hopenebula.obf;

import android.content.Intent;
import android.provider.Settings;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.clean.ui.BaseApplication;
import app.clean.ui.ConfigStore;
import app.clean.ui.MainApplication;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The red-packet helper's settings: notification access for the helper's service, whether that
 * service is on, and the live count of captured red packets.
 */
public class RedPacketPresenter extends BasePresenter<RedPacketView> {
    /**
     * Set and read by the screen only; nothing in this presenter acts on it.
     */
    private boolean autoEnablePending;
    /**
     * Non-null once loadState has subscribed, which keeps a second call from opening another
     * stream.
     */
    private Disposable countDisposable;

    public RedPacketPresenter(RedPacketView view) {
        // The view's activity must implement LifecycleProvider, or this cast throws
        // ClassCastException; loadState binds its stream to that provider.
        attachView(view, (LifecycleProvider) view.getActivity());
    }

    /** Opens the system screen that grants notification access; its reply comes back as requestCode. */
    public void requestNotificationAccess(int requestCode) {
        view.getActivity().startActivityForResult(
                new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
    }

    public boolean isAutoEnablePending() {
        return autoEnablePending;
    }

    public void setAutoEnablePending(boolean pending) {
        autoEnablePending = pending;
    }

    /** Keeps the helper's config in step with the granted access, then has the screen refresh. */
    public void checkState() {
        // Granted access turns the config flag on; without access the config is left as it is.
        if (NotificationPermissionHelper.isEnabled(view.getActivity())) {
            ConfigStore.getConfig(view.getActivity()).setNotificationServiceEnable(true);
        }
        view.refreshPermissionState();
    }

    public boolean isLockEnabled() {
        return ConfigStore.getConfig(view.getActivity()).isEnableNotificationService();
    }

    /** Follows the count of captured red packets until the screen is destroyed. */
    @SuppressWarnings("unchecked")
    public void loadState() {
        if (countDisposable != null) {
            return;
        }
        // The field is not cleared when the stream ends at DESTROY, so one presenter follows the
        // count only once.
        countDisposable = ((MainApplication) BaseApplication.getInstance()).getAppDatabase().redPacketDao()
                .getRedPacketCount()
                .compose(((LifecycleProvider<ActivityEvent>) lifecycleProvider).<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // An empty table gets both calls: onLoadEmpty first, then setNoticeCount(0).
                    if (count == 0) {
                        view.onLoadEmpty();
                    }
                    view.setNoticeCount(count);
                });
    }
}
