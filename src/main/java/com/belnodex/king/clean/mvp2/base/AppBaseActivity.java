/*
 * Adds app-wide behaviour to the presenter-backed activity base: it reads a shared CommonIntent
 * extra, and it reopens SplashActivity when the app returns from the background after a configured
 * interval. onStop stamps the time the app left the foreground and clears the flag, and the next
 * onStart compares the elapsed time against that stamp. handleEvent ignores bus events unless a
 * subclass overrides it.
 */
package com.belnodex.king.clean.mvp2.base;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.hopenebula.obf.AppForegroundUtils;
import com.hopenebula.obf.BasePresenter;
import com.hopenebula.obf.BusEvent;
import com.hopenebula.obf.CommonIntent;
import com.hopenebula.obf.PrefUtils;
import com.belnodex.king.clean.activity.SplashActivity;
import com.belnodex.king.clean.mvp2.base.core.AbstractBaseActivity;

public abstract class AppBaseActivity<T extends BasePresenter> extends AbstractBaseActivity<T> {

    /**
     * Starts true, so the first onStart after creation never opens the splash; only onStop can set
     * it false.
     */
    public boolean foreground = true;

    public CommonIntent commonIntent;

    @Override
    public void readIntentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Null when the launching intent lacks this extra, so subclasses must check commonIntent
        // before using it.
        commonIntent = intent.getParcelableExtra("key_common_intent");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        try {
            super.onStart();

            if (!foreground) {
                foreground = true;
                long currentTimeMillis = System.currentTimeMillis();
                // The interval is in seconds, 120 by default. Example: away for 150 s gives 150000
                // > 120000, so the splash opens; away for 60 s it does not.
                int time = PrefUtils.getInt(this, "CLOUD_SPLASH_AD_INTERVAL_KEY", 120);
                long preFreTime = SPUtils.getInstance().getLong("exitBackgroundTime");
                if ((currentTimeMillis - preFreTime) > (time * 1000L)) {
                    // Restamping makes a repeat check soon after fail, so the splash is not
                    // reopened at once.
                    SPUtils.getInstance().put("exitBackgroundTime", System.currentTimeMillis());
                    Intent splashIntent = new Intent(this, SplashActivity.class);
                    splashIntent.putExtra("OPEN_STATE", false);
                    startActivity(splashIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        foreground = AppForegroundUtils.isForeground(this);
        if (!foreground) {
            SPUtils.getInstance().put("exitBackgroundTime", System.currentTimeMillis());
        }
    }

    @Override
    public void handleEvent(BusEvent event) {

    }

}
