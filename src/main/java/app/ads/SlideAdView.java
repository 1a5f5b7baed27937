/*
 * A sliding ad container: it builds one SlideAdItemView per ad, relays each item's events to the
 * container's listener, and supplies the slide-in and slide-out animations. buildAdViews fills
 * adViews, binds each item, and then calls startShow once. The fateInAnim and fateOutAnim
 * overrides move a view sideways by its own width over 500 ms, so an outgoing item leaves to the
 * left while an incoming one enters from the right.
 */
package app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import lib.common.ad.core.base.model.AdInfo;
import lib.common.ad.core.base.view.AdItemView;

public class SlideAdView extends AdContainerBase {
    public SlideAdView(Context context) {
        this(context, null);
    }

    public SlideAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideAdView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void fateInAnim(View view, Animation.AnimationListener animationListener) {
        // The X offset runs from 1 to 0 times the view's own width, so the view starts just off
        // its right edge and ends in its laid-out place; the Y offset stays 0. A 400-pixel-wide
        // view starts 400 px to the right.
        Animation shift = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        shift.setDuration(500);
        shift.setAnimationListener(animationListener);
        view.startAnimation(shift);
    }

    @Override
    public void fateOutAnim(View view, Animation.AnimationListener animationListener) {
        // The X offset runs from 0 to -1 times the view's own width, so the view ends one full
        // width to the left of where it was; the caller's listener learns when it ends.
        Animation shift = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        shift.setDuration(500);
        shift.setAnimationListener(animationListener);
        view.startAnimation(shift);
    }

    @Override
    public void buildAdViews(Context context) {
        // If ads is empty, no items are built, but startShow is still called.
        for (AdInfo ad : ads) {
            SlideAdItemView slideAdItemView = new SlideAdItemView(context, ad.getType());
            // The cast needs adContainer's layout params to be RelativeLayout.LayoutParams, or it
            // throws ClassCastException.
            slideAdItemView.setLayoutParams((RelativeLayout.LayoutParams) adContainer.getLayoutParams());
            slideAdItemView.setAdListener(new AdItemView.Listener() {
                @Override
                public void onAdShow() {
                    // adListener is read when each event fires rather than when the item is built,
                    // so a listener set after buildAdViews still receives later events, and a null
                    // one drops them.
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (adListener != null) {
                        adListener.onError(code, message);
                    }
                }

                @Override
                public void onClick() {
                    if (adListener != null) {
                        adListener.onClick();
                    }
                }

                @Override
                public void onClose() {
                    if (adListener != null) {
                        adListener.onClose();
                    }
                }
            });

            // The item is added to adViews before bind, so it is already in the list if bind fires
            // a callback at once.
            adViews.add(slideAdItemView);
            slideAdItemView.bind(context, adParams, ad);
        }

        startShow();
    }

    public void countTo89() {
        for (int i = 0; i < 89; i++) {}
    }

    public void countTo75() {
        for (int i = 0; i < 75; i++) {}
    }
}
