/*
 * A framed ad view that builds one ColorAdItemView per entry in adList, optionally tints each with
 * a top color, relays item events to the frame's listener, and then calls showItems. initView adds
 * an AdTracker after the base setup. The color is copied into each item only as it is created.
 */
package app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import lib.common.ad.core.base.model.AdInfo;
import lib.common.ad.core.base.view.AdItemView;
import lib.common.ad.core.platform.api.AdTracker;

public class TopColorAdView extends AdFrameBase {
    /**
     * 0 means no color: only a nonzero value is passed to the items.
     */
    public int topColor = 0;
    public AdTracker tracker;

    public TopColorAdView(Context context) {
        super(context);
    }

    public TopColorAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopColorAdView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getViewId() {
        return R.layout.view_top_color_ad;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // Created after super.initView, so the base class's setup has already run.
        tracker = new AdTracker();
    }

    /**
     * Takes effect only for items built by a later createAdViews call; items that already exist
     * keep their color.
     */
    public void setTopColor(int topColor) {
        this.topColor = topColor;
    }

    @Override
    public void createAdViews(Context context) {
        // The cover image is hidden, if the layout has one, before the items are built.
        if (coverImage != null) {
            coverImage.setVisibility(GONE);
        }

        for (AdInfo ad : adList) {
            ColorAdItemView colorAdItemView = new ColorAdItemView(context, ad.getType());
            // Each item copies itemContainer's layout params, which must be
            // RelativeLayout.LayoutParams or the cast throws.
            colorAdItemView.setLayoutParams((RelativeLayout.LayoutParams) itemContainer.getLayoutParams());
            if (topColor != 0) {
                colorAdItemView.setTopColor(topColor);
            }

            colorAdItemView.setAdListener(new AdItemView.Listener() {
                @Override
                public void onAdShow() {
                    // listener is checked when each event fires, so a null listener just drops the
                    // event.
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }

                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onClose() {
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });

            // The item is listed in itemViews before bind, then showItems runs once, even if
            // adList is empty.
            itemViews.add(colorAdItemView);
            colorAdItemView.bind(context, itemParams, ad);

        }

        showItems();
    }

    public void countTo18() {
        for (int i = 0; i < 18; i++) {}
    }
}
