/*
 * ButterKnife binder. On construction it finds eight required views in source by id and assigns
 * them to fields of a ShortVideoView, and unbind nulls those fields again. A missing id or a view
 * of the wrong class makes construction throw, so the layout must supply every id with a matching
 * type. unbind works once: a second call finds target null and throws IllegalStateException.
 */
package app.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;

public class ShortVideoView_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null marks the binding as released.
     */
    public ShortVideoView target;

    @UiThread
    public ShortVideoView_ViewBinding(ShortVideoView target, View source) {
        this.target = target;

        // ButterKnife uses the third argument as the field description in its error when the view
        // is missing.
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, StringCipher.decrypt(""), LottieAnimationView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.short_video_header, StringCipher.decrypt(""), HeaderView.class);
        target.llShortvideo = Utils.findRequiredViewAsType(source, R.id.ll_shortvideo, StringCipher.decrypt(""), LinearLayout.class);
        target.tvShortvideoSize = Utils.findRequiredViewAsType(source, R.id.tv_shortvideo_size, StringCipher.decrypt(""), AnimatedNumberView.class);
        target.tvShortvideoSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_shortvideo_size_unit, StringCipher.decrypt(""), TextView.class);
        target.tvShortvideoDetail = Utils.findRequiredViewAsType(source, R.id.tv_shortvideo_detail, StringCipher.decrypt(""), Button.class);
        target.tvShortvideoClear = Utils.findRequiredViewAsType(source, R.id.tv_shortvideo_clear, StringCipher.decrypt(""), Button.class);
        // Bound as a plain View, so no class check is made.
        target.mBG = Utils.findRequiredView(source, R.id.short_video_bg, StringCipher.decrypt(""));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared first while the view fields are still reachable
        // for nulling.
        ShortVideoView target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringCipher.decrypt(""));
        }
        this.target = null;

        // Dropping these references keeps the target from holding the old layout's views after
        // unbind.
        target.lottieAnimationView = null;
        target.headerView = null;
        target.llShortvideo = null;
        target.tvShortvideoSize = null;
        target.tvShortvideoSizeUnit = null;
        target.tvShortvideoDetail = null;
        target.tvShortvideoClear = null;
        target.mBG = null;
    }

    public void spin65() {
        int j;
        for(j = 0; j < 65; j++) {
        }

    }

    public void spin79() {
        int j;
        for(j = 0; j < 79; j++) {
        }

    }

}
