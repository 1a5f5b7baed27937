/*
 * Hosts one cleanup operation whose type comes from the launching intent, with five types handled
 * by name. initData copies the intent extras into public fields, builds a result header for that
 * type, then shows the result header and the progress fragment in turn. The progress fragment gets
 * the same values back through a fresh argument bundle. When the ad flow ends, onAdFinished
 * reports a statistic, for three types posts an OperationEvent, and swaps the result header back
 * in. Every exit path goes through setCleanResult and finish, which also removes this activity
 * from ActivityStackManager.
 */
package com.belnodex.king.clean.ui.complex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hopenebula.obf.ResultFragment;
import org.greenrobot.eventbus.EventBus;
import com.hopenebula.obf.StatsReporter;
import com.hopenebula.obf.ActivityStackManager;
import com.hopenebula.obf.OperationEvent;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseAdFunFragmentActivity;
import com.fentalix.inland.sdk.element.IAdElementFullScreenImg;

@Route(path = "/clean/clean/complex")
public class ComplexActivity extends BaseAdFunFragmentActivity {

    /**
     * Fully qualified class name, used as the key that finish removes from ActivityStackManager.
     */
    public static final String TAG = ComplexActivity.class.getName();

    /**
     * Container of the progress fragment; its visibility is how tryCancelProgressAnimation and
     * onBackPressed tell whether progress is on screen.
     */
    @BindView(R.id.fl_complex_content)
    public View contentView;

    @BindView(R.id.ad_full_img)
    public IAdElementFullScreenImg mAdElementFullScreenImg;

    @BindView(R.id.layout_splash_ad)
    public FrameLayout mSplashLayoutAd;

    /**
     * 是否是最优状态
     */
    public boolean isBestState = false;

    /**
     * 传入的操作类型
     */
    public int operationType;

    /**
     * Created at most once by initResultHeader; stays null for any operation type outside the five
     * switch cases.
     */
    public ResultFragment resultHeader;

    public int memorySize;

    /**
     * Read from the intent and inverted on exit, so onExitAction(!isLoadingKey) asks for an
     * interstitial only when this is false.
     */
    public boolean isLoadingKey;

    /**
     * Formatted into the deep clean result text and forwarded to the fragment; defaults to 0 when
     * the extra is absent.
     */
    public int deepCleanRubbishSize;

    public int powerfulAccelerationSize;

    public ComplexFragment complexFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complex;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public IAdElementFullScreenImg getElementAd() {
        return mAdElementFullScreenImg;
    }

    @Override
    public FrameLayout getSplashLayout() {
        return mSplashLayoutAd;
    }

    /**
     * Cancels only when the fragment exists and its container is visible; otherwise it does
     * nothing.
     */
    private void tryCancelProgressAnimation() {
        if (complexFragment != null) {
            if (contentView.getVisibility() == View.VISIBLE) {
                // 尝试取消动画
                complexFragment.tryCancelAnimation();
            }
        }
    }

    private void initResultHeader() {
        // Each case builds its header only if none exists, so repeated calls keep the first
        // instance; unknown types fall through to default and leave resultHeader null.
        switch (operationType) {
            case ComplexFragment.TYPE_SPEED:
                if (resultHeader == null) {
                    resultHeader = ResultFragment.newInstance(R.string.header_title_memory_result,
                            R.drawable.completed, false, false, true, true, true);
                    // Only the speed header uses the seven-argument factory and gets a result type
                    // set.
                    resultHeader.setResultType(0);
                }
                break;
            case ComplexFragment.TYPE_BATTERY:
                if (resultHeader == null) {
                    resultHeader = ResultFragment.newInstance(R.string.header_title_battery_result,
                            R.drawable.completed, false, false, true);
                }
                break;
            case ComplexFragment.TYPE_CPU_COOLER:
                if (resultHeader == null) {
                    resultHeader = ResultFragment.newInstance(R.string.header_title_cup_cooler_result,
                            R.drawable.completed, false, false, true);
                }
                break;
            case ComplexFragment.TYPE_DEEP_CLEAN:
                if (resultHeader == null) {
                    resultHeader = ResultFragment.newInstance(R.string.clean_deep_qq,
                            R.drawable.completed, false, false, true);
                }
                break;
            case ComplexFragment.TYPE_POWERFUL_ACCELERATION:
                if (resultHeader == null) {
                    resultHeader = ResultFragment.newInstance(R.string.powerful_acceleration,
                            R.drawable.completed, false, false, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes the progress content visible again after showResult hid it. The fragment is reused,
     * and its arguments are rebuilt from the current fields each time.
     */
    private void showProgressFragment() {
        contentView.setVisibility(View.VISIBLE);

        // The fragment is created lazily and reused, so arguments are replaced on the same
        // instance on every call.
        if (complexFragment == null)
            complexFragment = new ComplexFragment();

        // The keys mirror the intent extras read in initData, so the fragment sees the values the
        // activity was launched with; IS_AUTO_CLEAN is always false here.
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_BEST_STATE", isBestState);
        bundle.putBoolean("IS_AUTO_CLEAN", false);
        bundle.putInt("operation_type", operationType);
        bundle.putInt("operation_type_memory_size", memorySize);
        bundle.putBoolean(ComplexFragment.OPERATION_TYPE_IS_LOADING_KEY, isLoadingKey);
        bundle.putInt(ComplexFragment.DEEP_CLEAN_RUBBISH_SIZE_KEY, deepCleanRubbishSize);
        bundle.putInt(ComplexFragment.POWERFUL_ACCELERATION_SIZE_KEY, powerfulAccelerationSize);
        complexFragment.setArguments(bundle);
        switchFragment(R.id.fl_complex_content, null, complexFragment, ComplexFragment.TAG);
    }

    /**
     * 根据操作类型获取
     * 结果定制文案
     *
     * @param type     操作类型
     * @param strResId 是否是最优状态
     * @return 结果字符串
     */
    private String getResultText(int type, boolean strResId, String memoryPercent) {
        String result;
        // The boolean named strResId actually carries isBestState: when true, the speed, battery
        // and CPU cases all return the same best-state label instead of the formatted text.
        switch (type) {

            case ComplexFragment.TYPE_SPEED:
                if (strResId) {
                    result = getResources().getString(R.string.label_base_state);
                } else {
                    // The value gets a percent sign appended, so "35" becomes "35%"; battery and
                    // CPU cooler format the value unchanged.
                    result = getResources().getString(R.string.result_memory_footprint_1, memoryPercent + "%");
                }
                break;
            case ComplexFragment.TYPE_BATTERY:
                if (strResId) {
                    result = getResources().getString(R.string.label_base_state);
                } else {
                    result = getResources().getString(R.string.result_power_hungry_applications_1, memoryPercent);
                }
                break;

            case ComplexFragment.TYPE_CPU_COOLER:
                if (strResId) {
                    result = getResources().getString(R.string.label_base_state);
                } else {
                    result = getResources().getString(R.string.result_fever_problem_1, memoryPercent);
                }
                break;
            case ComplexFragment.TYPE_DEEP_CLEAN:
                // Deep clean and powerful acceleration ignore both the best-state flag and the
                // passed value, using the size fields instead.
                result = getResources().getString(R.string.deep_clean_result, String.valueOf(deepCleanRubbishSize));
                break;

            case ComplexFragment.TYPE_POWERFUL_ACCELERATION:
                result = getResources().getString(R.string.powerful_acceleration_result, String.valueOf(powerfulAccelerationSize));
                break;
            default:
                // Any other type yields an empty string.
                result = "";
                break;
        }
        return result;
    }

    /**
     * Always reports RESULT_OK, even when cleanData is 0 as on the exit paths in this class.
     */
    private void setCleanResult(long cleanData, boolean showInterstitial) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_show_interstitial_ad", showInterstitial);
        resultIntent.putExtra("extra_clean_data", cleanData);
        setResult(RESULT_OK, resultIntent);
    }

    @Override
    public void onExitAction(boolean isShowAD) {
        // Only speed, battery and CPU cooler report an exit statistic; the other types exit
        // silently.
        switch (operationType) {
            case ComplexFragment.TYPE_SPEED:
                StatsReporter.onEvent(ComplexActivity.this, 102004);
                break;
            case ComplexFragment.TYPE_BATTERY:
                StatsReporter.onEvent(ComplexActivity.this, 103005);
                break;
            case ComplexFragment.TYPE_CPU_COOLER:
                StatsReporter.onEvent(ComplexActivity.this, 104004);
                break;
            default:
                break;
        }
        // Exiting reports no cleaned data, only whether an interstitial should follow.
        setCleanResult(0, isShowAD);
        finish();
    }

    /**
     * Order matters: the header must exist before showResult sets its text, and
     * showProgressFragment runs last so the content ends up visible.
     */
    @Override
    public void initData() {
        // Every extra has a default, so a missing operation_type gives 0, which then falls to the
        // default branches.
        isBestState = getIntent().getBooleanExtra("IS_BEST_STATE", false);
        operationType = getIntent().getIntExtra("operation_type", 0);
        memorySize = getIntent().getIntExtra("operation_type_memory_size", 0);
        isLoadingKey = getIntent().getBooleanExtra(ComplexFragment.OPERATION_TYPE_IS_LOADING_KEY, false);
        deepCleanRubbishSize = getIntent().getIntExtra(ComplexFragment.DEEP_CLEAN_RUBBISH_SIZE_KEY, 0);
        powerfulAccelerationSize = getIntent().getIntExtra(ComplexFragment.POWERFUL_ACCELERATION_SIZE_KEY, 0);
        initResultHeader();
        // An empty value here means a non-best speed result reads just "%" until onAdFinished sets
        // the text again.
        showResult("");
        showProgressFragment();
    }

    /**
     * resultValue is passed on as the value formatted into the result text. This method needs
     * resultHeader, which is only set for types 2201–2205. It hides the progress content and shows
     * the result header in its own container.
     */
    public void showResult(String resultValue) {
        // Hiding the progress container first means tryCancelProgressAnimation and onBackPressed
        // treat the screen as showing results.
        contentView.setVisibility(View.GONE);
        String resultText = getResultText(operationType, isBestState, resultValue);
        resultHeader.setResultText(resultText);
        switchFragment(R.id.fl_complex_result, complexFragment, resultHeader,
                ResultFragment.TAG);
    }

    @Override
    public void onAdFinished() {
        // Speed, battery and CPU cooler both report a statistic and post an OperationEvent on the
        // default EventBus; deep clean and powerful acceleration only report.
        switch (operationType) {
            case ComplexFragment.TYPE_SPEED:
                StatsReporter.onEvent(ComplexActivity.this, 102002);
                EventBus.getDefault().post(new OperationEvent(1102));
                break;
            case ComplexFragment.TYPE_BATTERY:
                StatsReporter.onEvent(ComplexActivity.this, 103002);
                EventBus.getDefault().post(new OperationEvent(1109));
                break;
            case ComplexFragment.TYPE_CPU_COOLER:
                StatsReporter.onEvent(ComplexActivity.this, 104002);
                EventBus.getDefault().post(new OperationEvent(1108));
                break;
            case ComplexFragment.TYPE_DEEP_CLEAN:
                StatsReporter.onEvent(ComplexActivity.this, 180008);
                break;

            case ComplexFragment.TYPE_POWERFUL_ACCELERATION:
                StatsReporter.onEvent(ComplexActivity.this, 102007);
                break;

            default:
                break;
        }
        // The inherited pendingPlacementId is passed as the value formatted into the result text.
        showResult(pendingPlacementId);
        tryCancelProgressAnimation();
    }

    /**
     * Shares the whole ad-finished path, including statistics, events and the result switch.
     */
    public void dismissElementAd() {
        this.onAdFinished();
    }

    @Override
    public void finish() {
        // The stack entry is removed after the base finish runs, keyed by TAG.
        super.finish();
        ActivityStackManager.getInstance().remove(TAG);
    }

    /**
     * 拦截物理返回按键
     */
    @Override
    public void onBackPressed() {
        // The base class gets the first chance to consume the press.
        if (handleBackPress()) {
            return;
        }
        if (complexFragment != null) {
            if (contentView.getVisibility() == View.VISIBLE) {
                // 尝试取消动画，并回退到上一个页面
                if (complexFragment.tryCancelAnimation()) {
                    setCleanResult(0, false);
                    finish();
                }
            } else {
                // Once results show, or when no fragment was ever created, back behaves like the
                // exit action.
                onExitAction(!isLoadingKey);
            }
        } else {
            onExitAction(!isLoadingKey);
        }
    }
}
