/*
 * Bridges Android animation events into the flow callback chain: each listener event logs under
 * AnimationJob.TAG and reports the matching AnimActionEnum value to the stored FlowNextCallback.
 */
package app.clean.ui;

import android.view.animation.Animation;

/**
 * * 动画回调
 */
public class AnimationCallback implements Animation.AnimationListener {

    public final AnimationJob.RxAnimRequest request;
    public final FlowNextCallback flowNextCallback;

    /**
     * Both arguments are stored as given; a null flowNextCallback would only fail with a
     * NullPointerException when the first animation event arrives.
     */
    public AnimationCallback(AnimationJob.RxAnimRequest request, FlowNextCallback flowNextCallback) {
        super();
        this.request = request;
        this.flowNextCallback = flowNextCallback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppLogger.LogI(AnimationJob.TAG, StringCipher.decrypt(""));
        // Only the end event passes cancelOther as true; start and repeat pass false.
        flowNextCallback.endJob(AnimationJob.RxAnimRequest.AnimActionEnum.end, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        AppLogger.LogI(AnimationJob.TAG, StringCipher.decrypt(""));
        flowNextCallback.endJob(AnimationJob.RxAnimRequest.AnimActionEnum.repeat, false);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AppLogger.LogI(AnimationJob.TAG, StringCipher.decrypt(""));
        flowNextCallback.endJob(AnimationJob.RxAnimRequest.AnimActionEnum.start, false);
    }
}
