/*
 * Drives the scan-and-clean screen for short videos and reports the outcome to
 * ShortVideoActivity1. After storage permissions are granted, a Lottie animation starts; its start
 * triggers the presenter scan, and its end shows either the found size with detail and clean
 * buttons or, when nothing was found, an ad. The clean button counts the size down to zero while
 * the presenter cleans, then shows an ad. Ad close or failure, received through this fragment's
 * AdListener methods, leads to finishWithResult, which hands noData to the activity's showResult.
 * canClose blocks back and header close while animations run and for three seconds after an ad
 * request, and destroyed stops late callbacks once the view is gone.
 */
package com.belnodex.king.clean.view.shortvideo;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.hopenebula.obf.ActivityJumpHelper;
import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.BaseCleanFragment;
import com.hopenebula.obf.PermissionChecker;
import com.hopenebula.obf.ShortVideoPresenter;
import com.hopenebula.obf.ShortVideoView;
import com.hopenebula.obf.StatisticsReporter;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.activity.ShortVideoDetailActivity;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.RiseNumberTextView;

public class ShortVideoFragment extends BaseCleanFragment<ShortVideoPresenter, ShortVideoView> implements ShortVideoView,
        View.OnClickListener, AdManager.AdListener {

    @BindView(R.id.lottie_animation_view)
    public LottieAnimationView lottieAnimationView;
    @BindView(R.id.short_video_header)
    public HeaderView headerView;
    @BindView(R.id.ll_shortvideo)
    public LinearLayout llShortvideo;
    @BindView(R.id.tv_shortvideo_size)
    public RiseNumberTextView tvShortvideoSize;
    @BindView(R.id.tv_shortvideo_size_unit)
    public TextView tvShortvideoSizeUnit;
    @BindView(R.id.tv_shortvideo_detail)
    public Button tvShortvideoDetail;
    @BindView(R.id.tv_shortvideo_clear)
    public Button tvShortvideoClear;

    @BindView(R.id.short_video_bg)
    public View mBG;

    /**
     * Passed to showResult: true when the scan found nothing, false after a clean.
     */
    public boolean noData = false;
    /**
     * Set in onDestroyView; the animation-end and ad callbacks return early once it is true.
     */
    public boolean destroyed = false;
    /**
     * Read by tryClose; false from the start of an animation until its end, or until 3000 ms after
     * an ad request.
     */
    public boolean canClose = true;
    /**
     * Set by the ad show callback and read by the activity through isShown.
     */
    public boolean shown = false;

    public static final String TAG = ShortVideoFragment.class.getSimpleName();

    @Override
    public ShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter(this);
    }

    @Override
    public void onReset() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void initView(View rootView) {
        // This fragment is the header's click listener; onClick acts only on the header_left id.
        headerView.setup(getResources().getString(R.string.shortvideo),this);

        mBG.setOnClickListener(this);
        // Loaded ahead so the ad can be shown when scanning or cleaning ends.
        AdManager.getInstance().preloadAd(TAG);

        boolean hasPermission = PermissionChecker.hasPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                .permission.WRITE_EXTERNAL_STORAGE});
        if (!hasPermission) {
            // Request code 1001 is matched in onRequestPermissionsResult, which the activity
            // forwards here.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        } else {
            playLottieAnimation();
        }
    }

    /**
     * Runs on the clean button: counts the shown size down to zero over one second while
     * cleanShortVideos runs, then requests an ad.
     */
    private void animateSize() {
        StatisticsReporter.report(getActivity(), 106022);
        // getFormattedSize must be text that Float.valueOf can parse, such as "12.5", or a
        // NumberFormatException is thrown. The start value is read before cleaning begins.
        tvShortvideoSize.setFromNumber(Float.valueOf(presenter.getFormattedSize()));
        presenter.cleanShortVideos();
        tvShortvideoSize.setToNumber(0.0F);
        tvShortvideoSize.setDuration(1000L);
        tvShortvideoSize.start();
        // Back and header close are blocked, and the header is hidden, until three seconds after
        // the ad request below.
        canClose = false;
        headerView.setVisibility(View.GONE);
        tvShortvideoSize.setOnEnd(new RiseNumberTextView.NumberAnimationListener() {
            @Override
            public void onAnimationEnd(float number) {
                // Cleared so the result screen shows the freed text rather than the no-data text.
                ShortVideoFragment.this.noData = false;
                StatisticsReporter.report(getActivity(), 106023);
                AdManager.getInstance().showAd(ShortVideoFragment.this, TAG);
                // The Handler is created on the UI thread here; canClose returns to true 3000 ms
                // later, so a back press in those three seconds is ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canClose = true;
                    }
                }, 3000);
            }

            @Override
            public void onAnimationUpdate(float value, float percent) {
            }
        });
    }

    private void playLottieAnimation() {
        lottieAnimationView.setAnimation("shortvideo/data.json");//设置动画文件
        lottieAnimationView.setImageAssetsFolder("shortvideo/images/");
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Scanning starts together with the animation, so the result is read when the
                // animation ends.
                if (presenter != null)
                    presenter.scanShortVideos();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // The animation can end after the view is torn down, when the bound views are
                    // already null.
                    if (destroyed)
                        return;
                    // A total of zero skips the size panel and goes straight to the ad, which then
                    // leads to the no-data result.
                    if (presenter.getTotalSize() == 0) {
                        noData = true;
                        StatisticsReporter.report(getActivity(), 106023);
                        AdManager.getInstance().showAd(ShortVideoFragment.this, TAG);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canClose = true;
                            }
                        }, 3000);
                    } else {
                        // Found data: close is allowed again and the size panel with its buttons
                        // is shown.
                        canClose = true;
                        headerView.setVisibility(View.VISIBLE);
                        llShortvideo.setVisibility(View.VISIBLE);
                        tvShortvideoSize.setText(presenter.getFormattedSize());
                        tvShortvideoSizeUnit.setText(presenter.getSizeUnit());
                        ActivityJumpHelper.applyButtonStyle(getActivity(), tvShortvideoDetail, R.drawable.shortvideo_detail);
                        ActivityJumpHelper.applyButtonStyle(getActivity(), tvShortvideoClear, R.drawable.default_button_white);
                        tvShortvideoDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ShortVideoDetailActivity.class);
                                startActivity(intent);
                                // Releases the ad before leaving; its return value is ignored
                                // because canClose is already true here.
                                tryClose();
                                getActivity().finish();
                            }
                        });
                        tvShortvideoClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                animateSize();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure while building the panel is printed and swallowed; the screen
                    // stays as far as it got.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottieAnimationView.playAnimation();
        // Runs after playAnimation is started; the header stays hidden and closing is blocked
        // until the end callback restores them.
        headerView.setVisibility(View.GONE);
        canClose = false;
    }

    @Override
    public void show() {
        shown = true;
    }

    /**
     * Hides the animation and the size panel, then switches the activity to the result screen. The
     * views are null-checked because this can run after unbinding.
     */
    private void finishWithResult() {
        String whereEnter = getArguments().getString("whereEnter");
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.GONE);
        }
        if(llShortvideo != null){
            llShortvideo.setVisibility(View.GONE);
        }
        // The cast requires ShortVideoActivity1 as the host; any other activity throws
        // ClassCastException.
        ShortVideoActivity1 activity = ((ShortVideoActivity1) getActivity());
        if (activity != null && !activity.isFinishing()) {
            StatisticsReporter.report(activity, 106024);
            activity.showResult(noData);
        }
    }

    @Override
    public void onAdFailed(int errCode, String errmsg) {
        // Both ad outcomes, failure here and close below, lead to the same result screen.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (destroyed)
                return;
            finishWithResult();
        }
    }

    @Override
    public void close() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (destroyed)
                return;
            finishWithResult();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on mBG also arrive here but match no id and do nothing.
        if (v.getId() == R.id.header_left) {
            if (tryClose())
                getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        if(tvShortvideoSize != null){
            // Clears the count-down listener before teardown so its end callback cannot request an
            // ad or touch views.
            tvShortvideoSize.setOnEnd(null);
        }
        super.onDestroyView();
        destroyed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // An interrupted request delivers an empty grantResults array, which is no grant.
                boolean permissionsOK = grantResults.length > 0;
                // A single denied permission fails the whole request.
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        permissionsOK = false;
                        break;
                    }
                }
                if (permissionsOK) {
                    playLottieAnimation();
                } else {
                    // canClose still holds its initial true here, since the animation never
                    // started, so tryClose releases the ad before finishing.
                    tryClose();
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false with no side effect while closing is blocked; otherwise it stops a running
     * animation, releases the ad and returns true. Callers finish the activity only on true.
     */
    public boolean tryClose() {
        if (!canClose)
            return false;
        if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
        AdManager.getInstance().releaseAd(TAG);
        return true;
    }

    /**
     * The activity reads this to avoid showing a second ad on back press after one was already
     * shown.
     */
    public boolean isShown() {
        return shown;
    }
}
