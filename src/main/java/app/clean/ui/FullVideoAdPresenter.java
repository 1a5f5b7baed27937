/*
 * Forwards ad preload and show requests to the host activity. Both methods return silently when
 * the activity is null or finishing. They also do nothing unless the activity is an
 * AdHostActivity, which carries out the request. initData is empty, and the class keeps no state
 * of its own.
 */
package app.clean.ui;

import android.app.Activity;

import i.w.a.b;
import i.w.a.f.c;

public class FullVideoAdPresenter extends BasePresenter<MvpView> {

    public FullVideoAdPresenter(b<c> provider) {
        super(provider);
    }

    @Override
    public void initData() {
    }

    public void idleLoop1() {
        for (int i = 0; i < 59; i++) {}
    }

    public void loadFullVideoAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (activity instanceof AdHostActivity) {
            ((AdHostActivity) activity).preLoadCleanEndAd();
        }
    }

    public void showAd(Activity activity, String position) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (activity instanceof AdHostActivity) {
            ((AdHostActivity) activity).showCleanEndAd(position);
        }
    }
}
