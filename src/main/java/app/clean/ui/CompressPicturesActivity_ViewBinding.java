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

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;

import g.c.g_2;

/**
 * Unbinder of {@link CompressPicturesActivity}
 */
public class CompressPicturesActivity_ViewBinding implements Unbinder {
    public CompressPicturesActivity target;

    @UiThread
    public CompressPicturesActivity_ViewBinding(CompressPicturesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompressPicturesActivity_ViewBinding(CompressPicturesActivity target, View source) {
        this.target = target;

        target.mHeaderView = g_2.c(source, R.id.header_compress_pictures, StringCipher.decrypt(""), HeaderView.class);
        target.mStickyHeaderLayout = g_2.c(source,R.id.shl_compress_pictures,StringCipher.decrypt(""),StickyHeaderLayout.class);
        target.mCompressPictureRv = g_2.c(source,R.id.rv_compress_pictures,StringCipher.decrypt(""), RecyclerView.class);
        target.mCompressBtn = g_2.c(source,R.id.btn_compress_pictures,StringCipher.decrypt(""),Button.class);
        target.mNoDataView = g_2.a(source,R.id.no_clean_data_view,StringCipher.decrypt(""));
        target.mButtonBottom = g_2.a(source,R.id.button_bottom,StringCipher.decrypt(""));
        target.mLoadingLayout = g_2.c(source,R.id.ll_loading,StringCipher.decrypt(""),LinearLayout.class);
        target.mLoadingDescView = g_2.c(source,R.id.tv_loading_desc,StringCipher.decrypt(""),TextView.class);
        target.mLoadingAnimView = g_2.c(source,R.id.lav_loading,StringCipher.decrypt(""),LottieAnimationView.class);
        target.mPicturesView = g_2.c(source,R.id.tv_pictures_size,StringCipher.decrypt(""),TextView.class);
        target.mBigPicturesView = g_2.c(source,R.id.tv_pictures_big_size,StringCipher.decrypt(""),TextView.class);
        target.mSelectImageDataSizeView = g_2.c(source,R.id.tv_select_iamge_size,StringCipher.decrypt(""),TextView.class);
        target.mSelectImageCb = g_2.c(source,R.id.iv_filter_checkbox,StringCipher.decrypt(""),CheckBox.class);
        target.mCompressLayout = g_2.c(source,R.id.view_compress_loading,StringCipher.decrypt(""),LinearLayout.class);
        target.mCompressAnim = g_2.c(source,R.id.lav_compress_loading,StringCipher.decrypt(""),LottieAnimationView.class);
        target.mContentImage = g_2.c(source,R.id.rv_content_iamge,StringCipher.decrypt(""),ContentImageView.class);
        target.mCompressSizeView = g_2.c(source,R.id.tv_compress_size,StringCipher.decrypt(""),TextView.class);
        target.mCompressDescView = g_2.c(source,R.id.tv_compress_desc,StringCipher.decrypt(""),TextView.class);
        target.mCompressNumLayout = g_2.c(source,R.id.ll_picture_num,StringCipher.decrypt(""),LinearLayout.class);
        target.mCompressResultLayout = g_2.c(source,R.id.ll_picture_result,StringCipher.decrypt(""),LinearLayout.class);
        target.mCompressResultNumView = g_2.c(source,R.id.tv_compress_result_num,StringCipher.decrypt(""),TextView.class);
        target.mCompressResultSizeView = g_2.c(source,R.id.tv_compress_result_size,StringCipher.decrypt(""),TextView.class);
        target.mBottomResultHintView = g_2.c(source,R.id.ll_bottom_delete_hint,StringCipher.decrypt(""),LinearLayout.class);
        target.mCompressLoadingLayout = g_2.a(source,R.id.fl_compreess_loading,StringCipher.decrypt(""));
        target.mCompressSaveLayout = g_2.c(source,R.id.fl_save_result,StringCipher.decrypt(""),FrameLayout.class);
        target.mSaveResultAnim = g_2.c(source,R.id.lav_save,StringCipher.decrypt(""),LottieAnimationView.class);
        target.mSelectDescLayout = g_2.c(source,R.id.fl_layout,StringCipher.decrypt(""),FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CompressPicturesActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringCipher.decrypt(""));
        this.target = null;

        target.mHeaderView = null;
        target.mStickyHeaderLayout = null;
        target.mCompressPictureRv = null;
        target.mCompressBtn = null;
        target.mNoDataView = null;
        target.mButtonBottom = null;
        target.mLoadingLayout = null;
        target.mLoadingDescView = null;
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
        target.mCompressResultLayout = null;
        target.mCompressResultNumView = null;
        target.mCompressResultSizeView = null;
        target.mBottomResultHintView = null;
        target.mCompressLoadingLayout  = null;
        target.mCompressSaveLayout = null;
        target.mSaveResultAnim = null;
        target.mSelectDescLayout = null;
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
