/*
 * Builds on the fragment-activity base with the same background-return splash logic and
 * CommonIntent reading as the plain activity variant. It also adds a fade transition helper and a
 * method that swaps fragments inside one container. onStop stamps the time the app went to the
 * background and clears foreground, and the next onStart reopens SplashActivity if the configured
 * interval has passed since then.
 */
package com.belnodex.king.clean.mvp2.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.hopenebula.obf.AppForegroundUtils;
import com.hopenebula.obf.BasePresenter;
import com.hopenebula.obf.BusEvent;
import com.hopenebula.obf.CommonIntent;
import com.hopenebula.obf.PrefUtils;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.activity.SplashActivity;
import com.belnodex.king.clean.mvp2.base.core.AbstractBaseFragmentActivity;

public abstract class AppBaseFragmentActivity<T extends BasePresenter> extends AbstractBaseFragmentActivity<T> {

    /**
     * Starts true, so a freshly created activity skips the interval check on its first onStart.
     */
    public boolean foreground = true;

    public CommonIntent commonIntent;

    /**
     * Call it right after startActivity or finish; it replaces the pending window animation with
     * the app's fade in and fade out.
     */
    public final void overrideFadeTransition() {
        super.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void readIntentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Null when the intent carries no such extra.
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


    /**
     * target must be non-null. Fragments are hidden and shown rather than replaced, so each
     * instance and its state survive repeated switches.
     */
    public void switchFragment(int containerId,Fragment from, Fragment target, String targetTag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (from != null) {
            ft.hide(from);
        }
        // The first switch to a fragment adds it under targetTag; later switches only show the
        // instance that is already added.
        if (!target.isAdded()) {

            ft.add(containerId,target,targetTag);
        } else {
            ft.show(target);
        }
        // With the swap on the back stack, Back undoes it: target is hidden again and from is
        // shown.
        ft.addToBackStack(targetTag);
        // Unlike commit, this does not throw when called after state is saved, but the change can
        // be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        try {
            super.onStart();

            if (!foreground) {
                foreground = true;
                long currentTimeMillis = System.currentTimeMillis();
                // Seconds, 120 by default. For example, 150 s away gives 150000 ms, which exceeds
                // 120000, so the splash opens; after 60 s it does not.
                int time = PrefUtils.getInt(this, "CLOUD_SPLASH_AD_INTERVAL_KEY", 120);
                long preFreTime = SPUtils.getInstance().getLong("exitBackgroundTime");
                if ((currentTimeMillis - preFreTime) > (time * 1000L)) {
                    SPUtils.getInstance().put("exitBackgroundTime", System.currentTimeMillis());
                    Intent splashIntent = new Intent(this, SplashActivity.class);
                    splashIntent.putExtra("OPEN_STATE", false);
                    startActivity(splashIntent);
                }
            }
        } catch (Exception e) {
            // Any exception in this block, including one from super.onStart, is printed and not
            // rethrown.
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Each instance keeps its own flag, so only an instance whose stop found the app in the
        // background runs the check on its next start.
        foreground = AppForegroundUtils.isForeground(this);
        if (!foreground) {
            SPUtils.getInstance().put("exitBackgroundTime", System.currentTimeMillis());
        }
    }

    @Override
    public void handleEvent(BusEvent event) {

    }

}
