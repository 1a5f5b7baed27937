/*
 * Binds the compress-pictures screen's views to fields of a CompressPicturesActivity and clears
 * them on unbind. The one-argument constructor searches the activity's window decor view, so the
 * content view must already be set; the two-argument form searches any root it is given. Each
 * lookup goes through ButterKnife's Utils, which fails when an id is missing, so every id listed
 * here must exist in the inflated layout. unbind drops the target first, then nulls each field,
 * and can run only once.
 */
package app.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;


/**
 * Unbinder of {@link CompressPicturesActivity}
 */
public class CompressPicturesActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, which uses that null to detect a
     * repeated call.
     */
    public CompressPicturesActivity target;

    @UiThread
    public CompressPicturesActivity_ViewBinding(CompressPicturesActivity target) {
        // The decor view covers the whole window, so ids anywhere in the activity's layout,
        // including its content view, are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompressPicturesActivity_ViewBinding(CompressPicturesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the given class, failing on
        // a missing view or a wrong type; the string argument is the description used in that
        // failure message.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_compress_pictures, StringCipher.decrypt(""), HeaderView.class);
        target.mStickyHeaderLayout = Utils.findRequiredViewAsType(source,R.id.shl_compress_pictures,StringCipher.decrypt(""),StickyHeaderLayout.class);
        target.mCompressPictureRv = Utils.findRequiredViewAsType(source,R.id.rv_compress_pictures,StringCipher.decrypt(""), RecyclerView.class);
        target.mCompressBtn = Utils.findRequiredViewAsType(source,R.id.btn_compress_pictures,StringCipher.decrypt(""),Button.class);
        // mNoDataView, mButtonBottom and mCompressLoadingLayout use findRequiredView without a
        // class, so they are bound as plain views with no cast.
        target.mNoDataView = Utils.findRequiredView(source,R.id.no_clean_data_view,StringCipher.decrypt(""));
        target.mButtonBottom = Utils.findRequiredView(source,R.id.button_bottom,StringCipher.decrypt(""));
        target.mLoadingLayout = Utils.findRequiredViewAsType(source,R.id.ll_loading,StringCipher.decrypt(""),LinearLayout.class);
        target.mLoadingAnimView = Utils.findRequiredViewAsType(source,R.id.lav_loading,StringCipher.decrypt(""),LottieAnimationView.class);
        target.mPicturesView = Utils.findRequiredViewAsType(source,R.id.tv_pictures_size,StringCipher.decrypt(""),TextView.class);
        target.mBigPicturesView = Utils.findRequiredViewAsType(source,R.id.tv_pictures_big_size,StringCipher.decrypt(""),TextView.class);
        target.mSelectImageDataSizeView = Utils.findRequiredViewAsType(source,R.id.tv_select_iamge_size,StringCipher.decrypt(""),TextView.class);
        target.mSelectImageCb = Utils.findRequiredViewAsType(source,R.id.iv_filter_checkbox,StringCipher.decrypt(""),CheckBox.class);
        target.mCompressLayout = Utils.findRequiredViewAsType(source,R.id.view_compress_loading,StringCipher.decrypt(""),LinearLayout.class);
        target.mCompressAnim = Utils.findRequiredViewAsType(source,R.id.lav_compress_loading,StringCipher.decrypt(""),LottieAnimationView.class);
        // The content image is a custom ContentImageView, so the layout must declare that exact
        // type at this id.
        target.mContentImage = Utils.findRequiredViewAsType(source,R.id.rv_content_iamge,StringCipher.decrypt(""),ContentImageView.class);
        target.mCompressSizeView = Utils.findRequiredViewAsType(source,R.id.tv_compress_size,StringCipher.decrypt(""),TextView.class);
        target.mCompressDescView = Utils.findRequiredViewAsType(source,R.id.tv_compress_desc,StringCipher.decrypt(""),TextView.class);
        target.mCompressNumLayout = Utils.findRequiredViewAsType(source,R.id.ll_picture_num,StringCipher.decrypt(""),LinearLayout.class);
        target.mResultLayout = Utils.findRequiredViewAsType(source,R.id.fl_compress_result,StringCipher.decrypt(""),FrameLayout.class);
        target.mCompressLoadingLayout = Utils.findRequiredView(source,R.id.fl_compreess_loading,StringCipher.decrypt(""));
    }

    @CallSuper
    @Override
    public void unbind() {
        CompressPicturesActivity target = this.target;
        // Throws on a second unbind, since the first one already set target to null.
        if (target == null) throw new IllegalStateException(StringCipher.decrypt(""));
        // The local copy keeps the activity reachable for the clearing below after the field is
        // dropped.
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity no longer holds these
        // views once unbound.
        target.mHeaderView = null;
        target.mStickyHeaderLayout = null;
        target.mCompressPictureRv = null;
        target.mCompressBtn = null;
        target.mNoDataView = null;
        target.mButtonBottom = null;
        target.mLoadingLayout = null;
        target.mLoadingAnimView = null;
        target.mPicturesView = null;
        target.mBigPicturesView = null;
        target.mSelectImageDataSizeView = null;
        target.mSelectImageCb  = null;
        target.mCompressLayout = null;
        target.mCompressAnim = null;
        target.mContentImage = null;
        target.mCompressSizeView = null;
        target.mCompressDescView = null;
        target.mCompressNumLayout = null;
        target.mResultLayout = null;
        target.mCompressLoadingLayout  = null;
    }

    public void countTo28() {
        for (int i = 0; i < 28; i++) {
        }
    }

    public void countTo23() {
        for (int i = 0; i < 23; i++) {
        }
    }
}
