/*
 * Runs one animated result screen for an operation type and host flags passed in the fragment
 * arguments. initData reads the arguments, then configureByType picks the title, the asset paths
 * and the number to count up. It then takes one of three paths: the loading flag goes through the
 * deep-clean stage; the best-state flag goes straight to the memory-clean stage; otherwise the
 * scan stage runs first. Each Lottie stage's onAnimationEnd starts the next stage, and the
 * memory-clean stage ends the flow with stats reporting and an ad call on the host activity.
 * Starting any stage sets isIdle to false, which makes tryCancelAnimation refuse.
 */
package com.belnodex.king.clean.ui.complex;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.hopenebula.obf.AdHelper;
import com.hopenebula.obf.BasePresenterFragment;
import com.hopenebula.obf.ComplexPresenter;
import com.hopenebula.obf.ComplexView;
import com.hopenebula.obf.RandomUtil;
import com.hopenebula.obf.ReportParams;
import com.hopenebula.obf.StatsReporter;
import com.hopenebula.obf.StatsTracker;
import com.hopenebula.obf.AdLoader;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseAdFunFragmentActivity;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.RiseNumberTextView;

public class ComplexFragment extends BasePresenterFragment<ComplexPresenter, ComplexView> implements ComplexView, View.OnClickListener {
    public static final String TAG = ComplexFragment.class.getSimpleName();
    /**
     * Argument key for the flag that sends initData down the deep-clean path instead of the scan
     * or best-state path.
     */
    public static final String OPERATION_TYPE_IS_LOADING_KEY = "operation_type_is_loading_key";
    /**
     * Operation type codes, compared with the "operation_type" argument in configureByType and in
     * the stage callbacks.
     */
    public static final int TYPE_DEEP_CLEAN = 2204;
    public static final int TYPE_SPEED = 2201;
    public static final int TYPE_BATTERY = 2202;
    public static final int TYPE_CPU_COOLER = 2203;
    public static final int TYPE_POWERFUL_ACCELERATION = 2205;
    /**
     * Argument keys for the sizes that getSizeForType hands to animateDeepCleanNumber.
     */
    public static final String DEEP_CLEAN_RUBBISH_SIZE_KEY = "deep_clean_rubbish_size";
    public static final String POWERFUL_ACCELERATION_SIZE_KEY = "powerful_acceleration_size";

    @BindView(R.id.header_complex)
    public HeaderView headerView;

    @BindView(R.id.fr_complex_loading)
    public View mLoadingLayout;
    @BindView(R.id.lav_complex_loading)
    public LottieAnimationView lavLoading;

    @BindView(R.id.fr_clean)
    public FrameLayout mCleanLayout;
    @BindView(R.id.lav_complex_text)
    public TextView mCleanText;
    @BindView(R.id.lav_complex_scan)
    public LottieAnimationView lavScan;
    @BindView(R.id.lav_complex_clean)
    public LottieAnimationView lavMemoryClean;
    @BindView(R.id.lav_complex_clean_stars)
    public LottieAnimationView lavMemoryCleanStars;
    @BindView(R.id.fr_scan)
    public FrameLayout mScanLayout;

    @BindView(R.id.fr_deep_clean)
    public FrameLayout mDeepCleanLayout;
    @BindView(R.id.lav_complex_deep_clean)
    public LottieAnimationView lavDeepClean;
    @BindView(R.id.rt_deep_clean)
    public RiseNumberTextView mDeepCleanRt;
    @BindView(R.id.tv_deep_clean)
    public TextView mDeepCleanTv;
    @BindView(R.id.tv_deep_clean_unit)
    public TextView mDeepCleanUnittv;

    @BindView(R.id.tv_rise_num)
    public RiseNumberTextView mRiseNumView;
    @BindView(R.id.tv_percent_sign)
    public TextView mPercentSignView;
    @BindView(R.id.tv_type_hint)
    public TextView mTypeHintView;
    @BindView(R.id.img_bottom_bg)
    public ImageView mBottomImageView;

    /**
     * Stays 0 when there are no arguments; 0 matches no case in configureByType, so every asset
     * path and targetSize keep their defaults.
     */
    public int operationType;
    public int memorySize;
    public int deepCleanSize;
    public int accelerationSize;
    /**
     * Number counted up by the scan stage and passed as text to showCleanEndAd. It equals
     * memorySize for the speed type, is random for battery and cooler, and stays 0 for the
     * deep-clean and powerful-acceleration types.
     */
    public int targetSize;
    /**
     * When true, the scan stage is skipped, the continuous-cleaning asset replaces the
     * memory-clean asset, no stars are shown and no tracker result event is sent.
     */
    public boolean isBestState = false;
    /**
     * True only until the first stage calls playAnimation; nothing in this class sets it back to
     * true.
     */
    public boolean isIdle = true;

    public boolean isLoadingOperation;

    public String memoryCleanAnimationPath;
    public String memoryCleanImagesFolder;
    public String resultAnimationPath;
    public String resultImagesFolder;
    public String extraAnimationPath;
    public String extraImagesFolder;
    public String emptyAnimationPath;
    public int extraValue;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complex;
    }

    @Override
    public void initViews(View view) {
        view.findViewById(R.id.complex_layout).setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Without arguments every field keeps its default, so the scan path runs with
        // operationType 0.
        if (getArguments() != null) {
            isBestState = getArguments().getBoolean("IS_BEST_STATE", false);
            operationType = getArguments().getInt("operation_type", 0);
            // The random default, between 65 and 75 as RandomUtil.nextInt defines its bounds, is
            // used only when arguments exist but lack this key.
            memorySize = getArguments().getInt("operation_type_memory_size", RandomUtil.nextInt(65, 75));
            isLoadingOperation = getArguments().getBoolean(OPERATION_TYPE_IS_LOADING_KEY, false);
            deepCleanSize = getArguments().getInt(DEEP_CLEAN_RUBBISH_SIZE_KEY, 0);
            accelerationSize = getArguments().getInt(POWERFUL_ACCELERATION_SIZE_KEY, 0);
        }
        // Must run after the arguments are read and before any stage starts, because the stages
        // read the asset paths and targetSize that it sets.
        configureByType(operationType);

        // The loading path skips the managed ad and the scan stage, and it leaves mRiseNumView
        // untouched.
        if (isLoadingOperation) {

            showDeepCleanLayout();

        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (getActivity() instanceof BaseAdFunFragmentActivity) {
                    ((BaseAdFunFragmentActivity) getActivity()).maybeShowManagedAd();
                }
            }
            // Resets the counter text so the scan stage counts up from a visible 0.
            mRiseNumView.setText("0");
            if (isBestState) {
                mScanLayout.setVisibility(View.GONE);
                // Overrides the memory-clean asset that configureByType chose, so it must come
                // after that call.
                memoryCleanAnimationPath = "continuous_cleaning/data.json";
                memoryCleanImagesFolder = "continuous_cleaning/images";
                showCleanLayout();
            } else {
                showScanning();
            }
        }
    }

    /**
     * Returns the argument size only for the deep-clean and powerful-acceleration types; for any
     * other type it returns 0, which makes animateDeepCleanNumber do nothing.
     */
    private int getSizeForType() {
        int size = 0;
        if (operationType == TYPE_DEEP_CLEAN) {
            size = deepCleanSize;
        } else if (operationType == TYPE_POWERFUL_ACCELERATION) {
            size = accelerationSize;
        }

        return size;
    }

    @Override
    public void onClick(View v) {
        // Only the header ids act here; a click on complex_layout itself matches no case and is
        // ignored.
        switch (v.getId()) {
            case R.id.header_left:
            case R.id.header_title:
                exitPage();
                break;
        }
    }

    /**
     * Returns false and shows a toast once any stage has started; otherwise it cancels a running
     * memory-clean animation and returns true.
     */
    public boolean tryCancelAnimation() {
        if (!isIdle) {
            Toast.makeText(getContext(), R.string.clean_anim_back_tip, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (lavMemoryClean != null) {
            if (lavMemoryClean.isAnimating()) {
                lavMemoryClean.cancelAnimation();
            }
        }
        return true;
    }

    private void exitPage() {
        // The boolean result is not checked, so the activity finishes even when the toast says to
        // wait.
        tryCancelAnimation();
        getActivity().finish();
    }

    private void showScanning() {
        mScanLayout.setVisibility(View.VISIBLE);
        startScanAnimation();
    }

    /**
     * Sets the header title and asset paths for each type. For example, TYPE_SPEED with memorySize
     * 70 shows the percent sign and sets targetSize to 70. The deep-clean and
     * powerful-acceleration cases leave the hint text, the percent sign and targetSize untouched.
     */
    private void configureByType(int type) {
        switch (type) {
            case TYPE_SPEED:
                headerView.setTitle(R.string.home_fun_speed, this);
                memoryCleanAnimationPath = "process_result/data.json";
                memoryCleanImagesFolder = "process_result/images";
                resultAnimationPath = "speeded/data.json";
                resultImagesFolder = "speeded/images";
                mPercentSignView.setVisibility(View.VISIBLE);
                mTypeHintView.setText(getResources().getString(R.string.result_memory_footprint));
                targetSize = memorySize;
                break;
            case TYPE_BATTERY:
                headerView.setTitle(R.string.header_title_battery, this);
                memoryCleanAnimationPath = "process_result/data.json";
                memoryCleanImagesFolder = "process_result/images";
                resultAnimationPath = "powersaving/data.json";
                resultImagesFolder = "powersaving/images";
                mPercentSignView.setVisibility(View.INVISIBLE);
                mTypeHintView.setText(getResources().getString(R.string.result_power_hungry_applications));
                // Battery and cooler results use a random count instead of a value passed in the
                // arguments.
                targetSize = RandomUtil.nextInt(25, 50);
                break;
            case TYPE_CPU_COOLER:
                headerView.setTitle(R.string.header_title_cup_cooler, this);
                memoryCleanAnimationPath = "process_result/data.json";
                memoryCleanImagesFolder = "process_result/images";
                resultAnimationPath = "cooling/data.json";
                resultImagesFolder = "cooling/images";
                mPercentSignView.setVisibility(View.INVISIBLE);
                mTypeHintView.setText(getResources().getString(R.string.result_fever_problem));
                mBottomImageView.setVisibility(View.VISIBLE);
                targetSize = RandomUtil.nextInt(25, 50);
                break;
            case TYPE_DEEP_CLEAN:
                headerView.setTitle(R.string.clean_deep_qq, this);
                memoryCleanAnimationPath = "process_result/data.json";
                memoryCleanImagesFolder = "process_result/images";
                resultAnimationPath = "deep_clean/data.json";
                resultImagesFolder = "deep_clean/images";
                break;
            case TYPE_POWERFUL_ACCELERATION:
                headerView.setTitle(R.string.powerful_acceleration, this);
                memoryCleanAnimationPath = "process_result/data.json";
                memoryCleanImagesFolder = "process_result/images";
                resultAnimationPath = "powerful_acceleration/data.json";
                resultImagesFolder = "powerful_acceleration/images";
                break;
            default:
                break;
        }
    }

    /**
     * Final stage entry point, reached from the deep-clean end, the scan end or the best-state
     * branch of initData.
     */
    private void showCleanLayout() {
        mCleanLayout.setVisibility(View.VISIBLE);

        // Reveals the clean text 1500 ms after the layout appears, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mCleanText.setVisibility(View.VISIBLE);
            }
        }, 1500);
        // Hides the scan layout because the scan path arrives here with it still visible.
        mScanLayout.setVisibility(View.GONE);
        startMemoryCleanAnimation();

    }

    private void startLoadingAnimation() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        lavLoading.setAnimation("loading/data.json");
        lavLoading.setImageAssetsFolder("loading/images");
        lavLoading.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.e(TAG, "开始视频加载动画");
                presenter.loadVideoAd(getActivity(), new AdLoader.Callback() {
                    @Override
                    public void onLoaded() {
                        Log.e(TAG, "onLoaded");
                        presenter.showVideoAd(getActivity());

                    }

                    @Override
                    public void onShow() {
                        Log.e(TAG, "onShow");
                        lavLoading.cancelAnimation();
                        if (operationType == TYPE_DEEP_CLEAN) {
                            StatsTracker.getInstance(getActivity()).getEvents().trackDeepCleanAdShow();
                        } else {
                            StatsTracker.getInstance(getActivity()).getEvents().trackAccelerationAdShow();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "onError:" + msg);
                        Toast.makeText(getContext(), getString(R.string.deep_clean_loading_ad_error_hint), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                        AdHelper.handleAdError(getContext());
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.e(TAG, "onAdDismiss");
                        showDeepCleanLayout();
                    }

                    @Override
                    public void onClick() {
                        Log.e(TAG, "onClick");
                    }

                    @Override
                    public void onStateChanged(int code, String msg) {
                    }

                    @Override
                    public void onResult(boolean success, String msg) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onAdSkip() {
                    }

                });
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() != null && getActivity().isFinishing()) {
                    return;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {


            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lavLoading.playAnimation();
    }

    /**
     * Swaps the loading layout for the deep-clean layout. For TYPE_DEEP_CLEAN it enlarges the
     * number, uses a "GB" unit and hides the label before the stage starts.
     */
    private void showDeepCleanLayout() {
        mLoadingLayout.setVisibility(View.GONE);
        mDeepCleanLayout.setVisibility(View.VISIBLE);
        if (operationType == TYPE_DEEP_CLEAN) {
            mDeepCleanRt.setTextSize(80f);
            mDeepCleanTv.setVisibility(View.GONE);
            mDeepCleanUnittv.setTextSize(28f);
            mDeepCleanUnittv.setText("GB");
        }
        startDeepCleanAnimation();
    }

    /**
     * The deep-clean stage plays the per-type result asset. On start it counts the size up and,
     * for TYPE_DEEP_CLEAN only, asks the presenter to start the clean. On end it hides its layout
     * and moves to showCleanLayout.
     */
    private void startDeepCleanAnimation() {
        lavDeepClean.setAnimation(resultAnimationPath);
        lavDeepClean.setImageAssetsFolder(resultImagesFolder);
        lavDeepClean.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.e(TAG, "开始深度清理动画");
                animateDeepCleanNumber(getSizeForType());
                if (operationType == TYPE_DEEP_CLEAN) {
                    presenter.startDeepClean();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mDeepCleanRt != null && mDeepCleanRt.isRunning()) {
                    mDeepCleanRt.clearAnimation();
                }
                mDeepCleanLayout.setVisibility(View.GONE);
                showCleanLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {


            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lavDeepClean.playAnimation();
        // Set after playAnimation, so back navigation is refused from this stage onward.
        isIdle = false;
    }

    /**
     * Counts from 0 to size over 3200 ms; a size of 0 skips the count, leaving the number view as
     * it was.
     */
    private void animateDeepCleanNumber(int size) {
        if (size == 0) return;
        mDeepCleanRt.startRise(0, size, 3200, new RiseNumberTextView.Listener() {
            @Override
            public void onUpdate(float value) {


            }

            @Override
            public void onUpdateRange(float start, float end) {

            }
        });
    }

    /**
     * The scan stage plays the result asset chosen by configureByType, not the memory-clean asset,
     * and on end it hands over to showCleanLayout.
     */
    private void startScanAnimation() {

        lavScan.setAnimation(resultAnimationPath);
        lavScan.setImageAssetsFolder(resultImagesFolder);
        lavScan.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Preloads the clean-end ad during the scan so it can be shown when the
                // memory-clean stage ends; the best-state path preloads it in the memory-clean
                // stage instead.
                if (!isBestState && getActivity() != null && !getActivity().isFinishing()) {
                    if (getActivity() instanceof BaseAdFunFragmentActivity) {
                        ((BaseAdFunFragmentActivity) getActivity()).loadCleanEndAd();
                    }
                }
                // For example, with a targetSize of 70 the number counts from 0 to 70 over 4300 ms
                // while the scan plays.
                animateRiseNumber(0, targetSize);
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                if (mRiseNumView != null && mRiseNumView.isRunning()) {
                    mRiseNumView.clearAnimation();
                }
                showCleanLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {


            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lavScan.playAnimation();
        isIdle = false;
    }

    /**
     * Last stage of every path. Its end callback shows the looping stars, sends stats and either
     * dismisses the element ad or shows the clean-end ad.
     */
    private void startMemoryCleanAnimation() {
        lavMemoryClean.setAnimation(memoryCleanAnimationPath);
        lavMemoryClean.setImageAssetsFolder(memoryCleanImagesFolder);
        lavMemoryClean.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Only the best-state path preloads here, because the scan path has already done
                // so and the loading path uses a different ad.
                if (!isLoadingOperation && (isBestState && getActivity() != null && !getActivity().isFinishing())) {
                    if (getActivity() instanceof BaseAdFunFragmentActivity) {
                        ((BaseAdFunFragmentActivity) getActivity()).loadCleanEndAd();
                    }
                }
                // The presenter kills background processes only for the speed and
                // powerful-acceleration types, at the start of the animation.
                if (operationType == TYPE_SPEED || operationType == TYPE_POWERFUL_ACCELERATION) {
                    presenter.killBackgroundProcesses();
                }
                Log.e(TAG, "开始结果动画");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback can fire after the activity has begun finishing; returning early
                // then avoids touching the activity and its views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (!isBestState) {
                    lavMemoryCleanStars.setVisibility(View.VISIBLE);
                    lavMemoryCleanStars.setAnimation("stars/data.json");
                    lavMemoryCleanStars.setImageAssetsFolder("stars/images");
                    lavMemoryCleanStars.setRepeatCount(ValueAnimator.INFINITE);
                    lavMemoryCleanStars.playAnimation();
                }
                // Requires the host to be a ComplexActivity; any other host makes this cast throw
                // a ClassCastException.
                ComplexActivity activity = (ComplexActivity) getActivity();
                if (activity != null && !activity.isFinishing()) {
                    switch (operationType) {
                        case TYPE_SPEED:
                            if (!isBestState)
                                StatsTracker.getInstance(getContext()).getEvents().trackSpeedResult();
                            // The report call runs even in best state, while the tracker result
                            // event above runs only when not in best state.
                            StatsReporter.report(ComplexFragment.this.getActivity(), 102003, ReportParams.from(getActivity()));
                            break;
                        case TYPE_BATTERY:
                            if (!isBestState)
                                StatsTracker.getInstance(getContext()).getEvents().trackBatteryResult();
                            StatsReporter.report(ComplexFragment.this.getActivity(), 103003, ReportParams.from(getActivity()));
                            break;
                        case TYPE_CPU_COOLER:
                            if (!isBestState)
                                StatsTracker.getInstance(getContext()).getEvents().trackCoolerResult();
                            StatsReporter.report(ComplexFragment.this.getActivity(), 104003, ReportParams.from(getActivity()));
                            break;
                        default:
                            break;
                    }
                    if (getActivity() instanceof BaseAdFunFragmentActivity) {
                        // The loading flow dismisses the element ad; every other flow shows the
                        // clean-end ad with targetSize as text, for example "70", or "0" for a
                        // deep-clean type reached without the loading flag.
                        if (isLoadingOperation) {
                            ((ComplexActivity) getActivity()).dismissElementAd();
                        } else
                            ((BaseAdFunFragmentActivity) getActivity()).showCleanEndAd(String.valueOf(targetSize));
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {


            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lavMemoryClean.playAnimation();
        isIdle = false;
    }

    /**
     * Does nothing when target is below start; otherwise it counts up over 4300 ms with a listener
     * that ignores updates.
     */
    private void animateRiseNumber(int start, int target) {
        if (target < start) {
            return;
        }
        mRiseNumView.startRise(start, target, 4300, new RiseNumberTextView.Listener() {
            @Override
            public void onUpdate(float value) {


            }

            @Override
            public void onUpdateRange(float start, float end) {

            }
        });
    }

    /**
     * Passes this fragment as the ComplexView, so presenter callbacks arrive in onProgressChanged
     * and onSizeUpdated.
     */
    @Override
    public ComplexPresenter createPresenter() {
        return new ComplexPresenter(this);
    }

    /**
     * Progress updates from the presenter are ignored on this screen.
     */
    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onSizeUpdated(long size) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
    }

}
