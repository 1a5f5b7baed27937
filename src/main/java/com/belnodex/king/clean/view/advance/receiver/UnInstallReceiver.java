/*
 * Turns package install, update and removal broadcasts into AppMessageEvent posts on the default
 * EventBus, each tagged "add", "replace" or "remove". The EXTRA_REPLACING flag separates the two
 * halves of an app update from a real install or uninstall, so one update yields only a single
 * "replace" event and no "remove"/"add" pair. Subscribers receive the package as the intent's data
 * string, not as a bare name.
 */
package com.belnodex.king.clean.view.advance.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hopenebula.obf.AppMessageEvent;
import org.greenrobot.eventbus.EventBus;

public class UnInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String intentType = intent.getAction();
        String packageName;
        switch (intentType) {
            case Intent.ACTION_PACKAGE_REMOVED:
                // getDataString gives the whole data URI, so the posted value keeps its "package:"
                // scheme prefix.
                packageName = intent.getDataString();
                boolean isUpdate = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                // A removal sent as part of an update carries EXTRA_REPLACING true and is skipped,
                // so "remove" means a real uninstall.
                if (!TextUtils.isEmpty(packageName) && !isUpdate) {
                    AppMessageEvent appMessageEvent = new AppMessageEvent(packageName, "remove");
                    EventBus.getDefault().post(appMessageEvent);
                }
                break;
            case Intent.ACTION_PACKAGE_REPLACED:
                packageName = intent.getDataString();
                boolean isUpdate1 = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                // Only a replace flagged as replacing is posted; otherwise nothing is sent.
                if (!TextUtils.isEmpty(packageName) && isUpdate1) {
                    AppMessageEvent appMessageEvent = new AppMessageEvent(packageName, "replace");
                    EventBus.getDefault().post(appMessageEvent);
                }
                break;
            case Intent.ACTION_PACKAGE_ADDED:
                packageName = intent.getDataString();
                boolean isUpdate2 = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                // An add with EXTRA_REPLACING true is the reinstall half of an update and is
                // skipped, leaving the "replace" event to report it.
                if (!TextUtils.isEmpty(packageName) && !isUpdate2) {
                    AppMessageEvent appMessageEvent = new AppMessageEvent(packageName, "add");
                    EventBus.getDefault().post(appMessageEvent);
                }
                break;
        }
    }
}
