/*
 * A screen that scans running apps with a CPU temperature readout, lets the user pick apps to
 * cool, then plays a cooling animation and hands off to the host activity's result screen.
 * initData reads two boolean arguments, preloads an interstitial under TAG, and either starts a
 * scan or goes straight to cleaning. The presenter reports back through refreshApps and
 * refreshCpuTemperature, and the end of the scan animation reveals the list and counts up the
 * temperature. The end of the clean animation shows the interstitial, whose close or fail callback
 * leads to showCoolerResult. mCanBack blocks back navigation while cooling runs and for three
 * seconds after it ends.
 */
package app.clean.ui;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;

import java.util.List;

public class CpuCoolerFragment extends BasePresenterFragment<CpuCoolerPresenter, CpuCoolerView> implements CpuCoolerView, View.OnClickListener, InterstitialAdManager.InterstitialAdListener {
    public static final String TAG = CpuCoolerFragment.class.getSimpleName();
    @BindView(R.id.header_cpu_cooler)
    public HeaderView headerView;
    @BindView(R.id.rv_cpu_cooler)
    public RecyclerView rvCpuCooler;
    @BindView(R.id.cpu_layout)
    public RelativeLayout layoutCpu;
    @BindView(R.id.btn_cpu_cooler)
    public Button btnCpuCooler;
    @BindView(R.id.layout_cpu_cooler)
    public RelativeLayout layoutCpuCooler;
    @BindView(R.id.lav_cpu_cooler_scan)
    public LottieAnimationView lavScan;
    @BindView(R.id.lav_cpu_cooler_clean)
    public LottieAnimationView lavClean;
    @BindView(R.id.pw_cpu_cooler_loading)
    public CleanProgressView pwLoading;
    @BindView(R.id.v_cpu_cooler_theme)
    public View vTheme;
    @BindView(R.id.tv_cpu_degree)
    public AnimatedNumberView tvCpuDegree;
    @BindView(R.id.iv_group_top_all)
    public ImageView ivGroupTopAll;
    @BindView(R.id.tv_cpu_degree_label)
    public TextView tvCpuDegreeLabel;

    public CpuCoolerAdapter cpuCoolerAppInfoAdapter;
    /**
     * Last temperature applied after a count animation finishes; it starts at 0, so the first
     * count runs up from zero.
     */
    public double nowTemperature = 0;
    public boolean isSelectedAll = false;
    /**
     * Set by the first refreshCpuTemperature call so that later readings are ignored; initData
     * resets it, which allows one animated reading per load.
     */
    public boolean isStart = false;
    public boolean isBestState = false;
    public boolean isAutoClean = false;
    /**
     * False from the start of the clean animation until three seconds after it ends; while false,
     * onBackPressed does nothing and returns false.
     */
    public boolean mCanBack = true;
    /**
     * Set only by the interstitial's show callback and read through isShowAd.
     */
    public boolean mIsShowAd = false;

    @Override
    public int initLayoutId() {
        return R.layout.fragment_cpu_cooler;
    }

    @Override
    public CpuCoolerPresenter initPresenter() {
        return new CpuCoolerPresenter(this);
    }

    public void spinFive() {
        for (int i = 0; i < 5; i++) {
        }
    }


    @Override
    public void initData() {
        isStart = false;
        Bundle bundle = getArguments();
        // Both flags default to false when a key is absent or there are no arguments.
        if(bundle!=null) {
            isBestState = bundle.getBoolean(StringCipher.decrypt(""),false);
            isAutoClean = bundle.getBoolean(StringCipher.decrypt(""),false);
        }
        InterstitialAdManager.getInstance().preLoad(TAG);
        // A scan runs only when both flags are false; either flag skips the scan. startClean reads
        // the adapter, so it relies on initView having created it first.
        if (!isBestState && !isAutoClean) {
            startScan();
        } else {
            startClean();
        }
    }

    @Override
    public void initView(View view) {
        headerView.showHeader(R.string.header_title_cup_cooler, this);
        cpuCoolerAppInfoAdapter = new CpuCoolerAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvCpuCooler.setLayoutManager(linearLayoutManager);
        rvCpuCooler.setItemAnimator(new DefaultItemAnimator());
        rvCpuCooler.setAdapter(cpuCoolerAppInfoAdapter);
        // Keeps the select-all icon and the clean button in step with selection changes made on
        // single rows; the button is enabled while at least one app is selected.
        cpuCoolerAppInfoAdapter.setItemSelectedListener(new CpuCoolerAdapter.ItemSelectedChangeListener() {
            @Override
            public void change() {
                changeSelectedAll(cpuCoolerAppInfoAdapter.isAllSelected());
                btnCpuCooler.setEnabled(cpuCoolerAppInfoAdapter.isSelectOne());
            }
        });
        ivGroupTopAll.setOnClickListener(this);
        btnCpuCooler.setOnClickListener(this);
        layoutCpu.setOnClickListener(this);
    }

    public void spinTwentyFour() {
        for (int i = 0; i < 24; i++) {
        }
    }

    /**
     * Shows the scan animation and the loading indicator and hides the list, the results layout
     * and the clean animation, then asks the presenter to scan and starts the animation.
     */
    private void startScan() {
        lavScan.setVisibility(View.VISIBLE);
        layoutCpuCooler.setVisibility(View.GONE);
        lavClean.setVisibility(View.GONE);
        pwLoading.setVisibility(View.VISIBLE);
        rvCpuCooler.setVisibility(View.GONE);
        mPresenter.startScan();
        initScanAnim();
    }

    private void initScanAnim() {
        lavScan.setAnimation(StringCipher.decrypt(""));
        lavScan.setImageAssetsFolder(StringCipher.decrypt(""));
        lavScan.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // In best state the scan's end leaves the views as they are instead of revealing
                // the results layout.
                if(isBestState) return;
                lavScan.setVisibility(View.GONE);
                layoutCpuCooler.setVisibility(View.VISIBLE);
                lavClean.setVisibility(View.GONE);
                changeSelectedAll(cpuCoolerAppInfoAdapter.isAllSelected());
                btnCpuCooler.setEnabled(cpuCoolerAppInfoAdapter.isSelectOne());
                // Counts from 0 to whatever nowTemperature holds when the scan animation ends,
                // which is 0 if no reading has finished animating yet.
                tvCpuDegree.startAnim(0, (float) nowTemperature, new AnimatedNumberView.EndListener() {
                    @Override
                    public void onEndFinish(float endValue) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Writes the exact value once counting stops, then picks the theme from
                        // it.
                        tvCpuDegree.setText(String.valueOf((float) nowTemperature));
                        changeThemeColor();
                    }

                    @Override
                    public void onAnimStart(float startValue, float endValue) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        lavScan.playAnimation();
    }

    /**
     * The layout animation is scheduled, so rows slide in from the right on the list's next layout
     * pass.
     */
    private void runRecycleViewLayoutAnimation() {
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_from_right);
        rvCpuCooler.setLayoutAnimation(layoutAnimationController);
        rvCpuCooler.scheduleLayoutAnimation();
    }

    /**
     * Hands the adapter's currently selected apps to the presenter and swaps the screen to the
     * clean animation.
     */
    private void startClean() {
        StatsTracker.onTag(getActivity(), 104001);
        mPresenter.coolApps(cpuCoolerAppInfoAdapter.getSelectedApps());
        lavScan.setVisibility(View.GONE);
        layoutCpuCooler.setVisibility(View.GONE);
        lavClean.setVisibility(View.VISIBLE);
        initCleanAnim();
    }

    private void initCleanAnim() {
        lavClean.setAnimation(StringCipher.decrypt(""));
        lavClean.setImageAssetsFolder(StringCipher.decrypt(""));
        lavClean.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The clean time is saved only outside best state.
                StatsTracker.onTag(getActivity(), 104003);
                if (!isBestState) {
                    AppPreferences.getInstance(getContext()).getCleanTimePreferences().saveCleanCpuTime();
                }
                // Passes this fragment as listener, so the ad's close or fail callback ends in
                // showCoolerResult.
                InterstitialAdManager.getInstance().show(CpuCoolerFragment.this, TAG);
                // The Handler is bound to the thread running this callback and sets mCanBack back
                // to true after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCanBack = true;
                    }
                }, 3 * 1000);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        lavClean.playAnimation();
        // Back navigation stays blocked from here until three seconds after the animation ends.
        mCanBack = false;
    }

    @Override
    public void refreshApps(List<CpuAppInfo> cpuAppInfos) {
        // Skips the update when the fragment is detached or its activity is closing, since views
        // and resources may no longer be usable.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        pwLoading.setVisibility(View.GONE);
        rvCpuCooler.setVisibility(View.VISIBLE);
        cpuCoolerAppInfoAdapter.addAndRefreshData(cpuAppInfos);
        runRecycleViewLayoutAnimation();
    }

    @Override
    public void refreshCpuTemperature(final double temperature) {
        // Only the first reading after initData is shown; later calls return at once.
        if (isStart || getActivity() == null || getActivity().isFinishing()) return;
        isStart = true;
        // Animates from the previous value to the new one and stores the new value only at the
        // end, so changeThemeColor sees the fresh reading.
        tvCpuDegree.startAnim((float) nowTemperature, (float) temperature, new AnimatedNumberView.EndListener() {
            @Override
            public void onEndFinish(float endValue) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                nowTemperature = temperature;
                tvCpuDegree.setText(String.valueOf((float) nowTemperature));
                changeThemeColor();
            }

            @Override
            public void onAnimStart(float startValue, float endValue) {

            }
        });
    }

    /**
     * Below 40 gives the healthy theme and label, anything from 40 up gives the danger theme, for
     * example 39.9 is healthy and 40.0 is danger.
     */
    private void changeThemeColor() {
        if (nowTemperature < 40) {
            vTheme.setBackground(getResources().getDrawable(R.drawable.health_theme_bg));
            tvCpuDegreeLabel.setText(R.string.health_cpu_degree_label);
        } else {
            vTheme.setBackground(getResources().getDrawable(R.drawable.danger_theme_bg));
            tvCpuDegreeLabel.setText(R.string.danger_cpu_degree_label);
        }

    }

    private void changeSelectedAll(boolean isSelected) {
        if (isSelected) {
            ivGroupTopAll.setImageResource(R.drawable.group_select_all_on);
        } else {
            ivGroupTopAll.setImageResource(R.drawable.group_select_all_off);
        }
    }

    /**
     * Both a failed and a closed interstitial lead to the same result screen.
     */
    @Override
    public void fail(int id, String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        showCoolerResult();
    }


    @Override
    public void close() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        showCoolerResult();
    }

    @Override
    public void show() {
        mIsShowAd = true;
    }

    public boolean isShowAd() {
        return mIsShowAd;
    }

    /**
     * Requires the host activity to be a CpuCoolerActivity, since the cast throws otherwise. After
     * asking the activity to show the results, it calls onBackPressed to stop animations and
     * release the ad.
     */
    private void showCoolerResult() {
        CpuCoolerActivity activity = (CpuCoolerActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StatsTracker.onTag(activity, 104002);
        activity.showResultFragment();
        onBackPressed();
    }

    /**
     * Returns false to signal that back is blocked. Otherwise it cancels any running scan or clean
     * animation, releases the interstitial for TAG and returns true.
     */
    public boolean onBackPressed() {
        if (!mCanBack) return false;
        if (lavScan != null && lavScan.isAnimating()) {
            lavScan.cancelAnimation();
        }
        if (lavClean != null && lavClean.isAnimating()) {
            lavClean.cancelAnimation();
        }
        InterstitialAdManager.getInstance().release(TAG);
        return true;
    }

    @Override
    public void onClick(View view) {
        // header_left is the header's back control, which dispatches here because initView passed
        // this fragment to showHeader.
        if (view.getId() == R.id.btn_cpu_cooler) {
            startClean();
        } else if (view.getId() == R.id.header_left) {
            onBackPressed();
            // The activity finishes even when onBackPressed returned false.
            getActivity().finish();
        } else if (view.getId() == R.id.iv_group_top_all) {
            // The toggle is based on the adapter's current state, not the stored field. The button
            // is enabled only when the toggle selects everything, so a deselect-all disables it.
            isSelectedAll = !cpuCoolerAppInfoAdapter.isAllSelected();
            changeSelectedAll(isSelectedAll);
            cpuCoolerAppInfoAdapter.selectAll(isSelectedAll);
            btnCpuCooler.setEnabled(isSelectedAll);
        }
    }
}
