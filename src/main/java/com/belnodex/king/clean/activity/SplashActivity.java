/*
 * Fills in the hooks of app.ads.SplashActivity for this app: the layout, the ad container, the
 * "splash" placement name, a maxTryCount of 1 and ad reloading turned on. openPrivacy shows the
 * consent dialog. showMainActivity is the exit after the splash, and it opens the home route
 * through ARouter only when OPEN_STATE is absent or true.
 */
package com.belnodex.king.clean.activity;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnodex.king.clean.R;

import lib.common.app.support.config.ConfigManager;

/**
 * The launcher: the privacy prompt on first start, then the splash ad, then the main screen.
 */
public class SplashActivity extends app.ads.SplashActivity {
    @Override
    public int layoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public String splashId() {
        return "splash";
    }

    @Override
    public int adContainerId() {
        return R.id.splash_container;
    }

    @Override
    public void showMainActivity() {
        // A re-splash (OPEN_STATE false) only covers the screen the user comes back to.
        if (getIntent().getBooleanExtra("OPEN_STATE", true)) {
            // The caller's home_extras bundle is passed through as it is, so the home screen gets
            // the arguments meant for it.
            ARouter.getInstance().build("/clean/main/home").with(getIntent().getBundleExtra("home_extras")).navigation(this);
        }
        // Finishes in both branches, so the splash is always removed once it hands over.
        finish();
    }

    @Override
    public void openPrivacy() {
        // The dialog cannot be dismissed by back or by an outside tap, so one of the two buttons
        // must be chosen. Accept stores the consent before loadAd starts, and decline only
        // finishes.
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_accept, (dialog, which) -> {
                    ConfigManager.getInstance().getConfig().setPrivacyAccepted(true);
                    loadAd();
                })
                .setNegativeButton(R.string.privacy_decline, (dialog, which) -> finish())
                .show();
    }

    @Override
    public boolean isNeedReloadAd() {
        return true;
    }

    @Override
    public int maxTryCount() {
        return 1;
    }
}
