/*
 * Wraps a view animation in an Observable so its end can be tied to a lifecycle. start installs a
 * listener that emits the animation once at its end and completes, then starts it on the view. The
 * onEnd callback runs only if the lifecycle transformer lets that emission through. with ignores
 * its activity and returns a fresh builder, and animation must be set before start.
 */
package com.hopenebula.obf;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

/** Plays a view animation and hears its end while the given lifecycle lasts. */
public class AnimationBuilder {
    public interface OnEnd {
        void onEnd(Animation animation);
    }

    private Animation animation;
    private OnEnd onEnd;

    public static AnimationBuilder with(Activity activity) {
        return new AnimationBuilder();
    }

    public AnimationBuilder animation(Animation animation) {
        this.animation = animation;
        return this;
    }

    public AnimationBuilder onEnd(OnEnd onEnd) {
        this.onEnd = onEnd;
        return this;
    }

    public void start(View view, ObservableTransformer<Animation, Animation> lifecycle) {
        Observable.<Animation>create(e -> {
            // setAnimationListener replaces any listener already on the animation, so only the
            // last builder sharing one Animation hears its end.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    e.onNext(a);
                    e.onComplete();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            view.startAnimation(animation);
        }).compose(lifecycle).subscribe(a -> {
            // onEnd is read when the end arrives, not when start is called.
            if (onEnd != null) {
                onEnd.onEnd(a);
            }
        });
    }
}
