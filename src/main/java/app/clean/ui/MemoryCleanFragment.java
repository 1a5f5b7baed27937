/*
 * A screen that scans memory-using apps, shows their total size as a counting number, lets the
 * user select apps, then plays a clean animation and opens the host activity's result screen.
 * initData reads argument flags, preloads an interstitial, and either cleans at once in best state
 * or asks the presenter to scan. The presenter answers through refreshApps and refreshTotalSize,
 * and each of these can start cleaning automatically: the first through a bundle flag, the second
 * through isAutoClean once its count ends. Ending the clean shows the interstitial, and its close
 * or fail callback leads to showMemoryResult. mCanBack blocks back navigation during cleaning and
 * for three seconds after.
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

public class MemoryCleanFragment extends BasePresenterFragment<MemoryCleanPresenter, MemoryCleanView> implements MemoryCleanView, View.OnClickListener, InterstitialAdManager.InterstitialAdListener {
    /**
     * Uses the activity's class name, so preloading, showing and releasing the interstitial are
     * all keyed by that name.
     */
    public static final String TAG = MemoryCleanActivity.class.getSimpleName();
    @BindView(R.id.header_memory)
    public HeaderView headerView;
    @BindView(R.id.rv_memory)
    public RecyclerView rvMemory;
    @BindView(R.id.btn_memory_clean)
    public Button btnMemoryClean;
    @BindView(R.id.layout_memory)
    public RelativeLayout layoutMemory;
    @BindView(R.id.lav_memory_clean)
    public LottieAnimationView lavMemoryClean;
    @BindView(R.id.pw_memory_loading)
    public CleanProgressView pwLoading;
    @BindView(R.id.v_memory_theme)
    public View vTheme;
    @BindView(R.id.tv_memory_size)
    public AnimatedNumberView tvMemorySize;
    @BindView(R.id.tv_memory_size_unit)
    public TextView tvMemorySizeUnit;
    @BindView(R.id.iv_group_top_all)
    public ImageView ivGroupTopAll;
    @BindView(R.id.tv_memory_label)
    public TextView tvMemoryLabel;
    public boolean isSelectedAll = false;

    public MemoryAdapter memoryAppInfoAdapter;
    public boolean isBestState = false;
    public boolean isAutoClean = false;
    /**
     * False from the start of the clean animation until three seconds after it ends; while false,
     * onBackPressed does nothing.
     */
    public boolean mCanBack = true;
    public boolean mIsShowAd = false;
    @Override
    public int initLayoutId() {
        return R.layout.fragment_memory_clean;
    }

    @Override
    public MemoryCleanPresenter initPresenter() {
        return new MemoryCleanPresenter(this);
    }

    public void spin31() {
        for (int i = 0; i < 31; i++) {
        }
    }


    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Missing keys or missing arguments leave both flags false.
        if(bundle!=null){
            isBestState = bundle.getBoolean(StringCipher.decrypt(""),false);
            isAutoClean = bundle.getBoolean(StringCipher.decrypt(""),false);
        }
        InterstitialAdManager.getInstance().preLoad(TAG);
        // Only isBestState is checked here; isAutoClean takes effect later, once the total size
        // count finishes.
        if (isBestState) {
            startClean();
        } else {
            startScan();
        }
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.memory_layout).setOnClickListener(this);
        headerView.showHeader(R.string.home_fun_speed, this);
        memoryAppInfoAdapter = new MemoryAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMemory.setLayoutManager(linearLayoutManager);
        rvMemory.setItemAnimator(new DefaultItemAnimator());
        rvMemory.setAdapter(memoryAppInfoAdapter);
        // Besides syncing the select-all icon and the button, this refreshes the label with the
        // adapter's selected size after each row change.
        memoryAppInfoAdapter.setItemSelectedListener(new MemoryAdapter.ItemSelectedChangeListener() {
            @Override
            public void change() {
                changeSelectedAll(memoryAppInfoAdapter.isAllSelected());
                tvMemoryLabel.setText(getString(R.string.label_memory, memoryAppInfoAdapter.selectedAppSize()));
                btnMemoryClean.setEnabled(memoryAppInfoAdapter.isSelectOne());
            }
        });

        ivGroupTopAll.setOnClickListener(this);
        btnMemoryClean.setOnClickListener(this);
    }

    public void spin67() {
        for (int i = 0; i < 67; i++) {
        }
    }

    /**
     * Unlike cleaning, scanning has no animation here; only the progress indicator shows until
     * refreshApps hides it.
     */
    private void startScan() {
        lavMemoryClean.setVisibility(View.GONE);
        layoutMemory.setVisibility(View.VISIBLE);
        pwLoading.setVisibility(View.VISIBLE);
        rvMemory.setVisibility(View.GONE);
        mPresenter.startScan();
    }

    private void runRecycleViewLayoutAnimation() {
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_from_right);
        rvMemory.setLayoutAnimation(layoutAnimationController);
        rvMemory.scheduleLayoutAnimation();
    }

    /**
     * Passes the currently selected apps to the presenter and replaces the list layout with the
     * clean animation.
     */
    private void startClean() {
        StatsTracker.onTag(getActivity(),102001);
        mPresenter.cleanApps(memoryAppInfoAdapter.getSelectedApps());
        layoutMemory.setVisibility(View.GONE);
        lavMemoryClean.setVisibility(View.VISIBLE);
        initCleanAnim();
    }

    public void spin10() {
        for (int i = 0; i < 10; i++) {
        }
    }

    private void initCleanAnim() {
        lavMemoryClean.setAnimation(StringCipher.decrypt(""));
        lavMemoryClean.setImageAssetsFolder(StringCipher.decrypt(""));
        lavMemoryClean.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Stops when the fragment is detached or the activity is closing, before any
                // tracking, saving or ad display.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                StatsTracker.onTag(getActivity(),102003);
                // The memory clean time is recorded only outside best state.
                if (!isBestState) {
                    AppPreferences.getInstance(getContext()).getCleanTimePreferences().saveCleanMemoryTime();
                }
                InterstitialAdManager.getInstance().show(MemoryCleanFragment.this, TAG);
                // Runs on the callback thread's looper and sets mCanBack back to true 3000 ms
                // after the animation ends.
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
        lavMemoryClean.playAnimation();
        // Set after starting playback, so back stays blocked until three seconds after the
        // animation ends.
        mCanBack = false;
    }


    public void spin50() {
        for (int i = 0; i < 50; i++) {
        }
    }

    @Override
    public void refreshApps(List<MemoryAppInfo> memoryAppInfos) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        pwLoading.setVisibility(View.GONE);
        rvMemory.setVisibility(View.VISIBLE);
        memoryAppInfoAdapter.addAndRefreshData(memoryAppInfos);
        runRecycleViewLayoutAnimation();
        // Syncs the icon, the button and the label with whatever default selection the adapter
        // holds after loading.
        changeSelectedAll(memoryAppInfoAdapter.isAllSelected());
        btnMemoryClean.setEnabled(memoryAppInfoAdapter.isSelectOne());
        tvMemoryLabel.setText(getString(R.string.label_memory, memoryAppInfoAdapter.selectedAppSize()));

        // A third boolean argument, when true, starts cleaning as soon as the list arrives, using
        // the default selection.
        Bundle bundle = getArguments();
        if(bundle!=null){
            if(bundle.getBoolean(StringCipher.decrypt(""),false)){
                startClean();
            }
        }
    }


    private void changeSelectedAll(boolean isSelected) {
        if (isSelected) {
            ivGroupTopAll.setImageResource(R.drawable.group_select_all_on);
        } else {
            ivGroupTopAll.setImageResource(R.drawable.group_select_all_off);
        }
    }


    @Override
    public void refreshTotalSize(long totalSize) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Splits the byte total into a display size and a unit using 1024 steps.
        final FileSizeFormatter.FileSize fileSize = FileSizeFormatter.formatFileSizeBy1024(totalSize);
        tvMemorySize.startAnim(0, Float.valueOf(fileSize.mSize), new AnimatedNumberView.EndListener() {
            @Override
            public void onEndFinish(float endValue) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Checks for null before setting text, because this callback can fire after the
                // view references are gone.
                if (tvMemorySize != null) {
                    tvMemorySize.setText(String.valueOf(fileSize.mSize));
                }
                changeThemeColor(totalSize);
                // Auto clean starts only after the count animation completes, so the user sees the
                // final size first.
                if(isAutoClean){
                    startClean();
                }
            }

            @Override
            public void onAnimStart(float startValue, float endValue) {

            }
        });
        // Sets the final number, unit and theme right away, so the unit label and background are
        // already correct while the count runs.
        tvMemorySize.setText(String.valueOf(fileSize.mSize));
        tvMemorySizeUnit.setText(String.valueOf(fileSize.mUnit));
        changeThemeColor(totalSize);
    }

    private void changeThemeColor(long totalSize) {
        if (vTheme != null) {
            // The limit is 100 × 1024 × 1024 = 104,857,600 bytes, which still fits in an int; for
            // example 80 MiB shows healthy and 150 MiB shows danger.
            if (totalSize < 100 * 1024 * 1024) {
                vTheme.setBackground(getResources().getDrawable(R.drawable.health_theme_bg));
            } else {
                vTheme.setBackground(getResources().getDrawable(R.drawable.danger_theme_bg));
            }
        }
    }

    /**
     * Both a failed and a closed interstitial lead to the result screen.
     */
    @Override
    public void fail(int id, String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        showMemoryResult();
    }


    @Override
    public void close() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        showMemoryResult();
    }

    @Override
    public void show() {
        mIsShowAd = true;
    }

    public boolean isShowAd() {
        return mIsShowAd;
    }

    /**
     * Requires a MemoryCleanActivity host because of the cast, and passes it the selected size
     * from the adapter before calling onBackPressed to cancel the animation and release the ad.
     */
    private void showMemoryResult() {
        MemoryCleanActivity activity = (MemoryCleanActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StatsTracker.onTag(getActivity(),102002);
        activity.showResultFragment(memoryAppInfoAdapter.selectedAppSize());
        onBackPressed();
    }

    /**
     * Returns false without acting while cleaning blocks back. Otherwise it cancels a running
     * clean animation, releases the interstitial for TAG and returns true.
     */
    public boolean onBackPressed() {
        if (!mCanBack) return false;
        if (lavMemoryClean != null && lavMemoryClean.isAnimating()) {
            lavMemoryClean.cancelAnimation();
        }
        InterstitialAdManager.getInstance().release(TAG);
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_memory_clean) {
            startClean();
        } else if (view.getId() == R.id.header_left) {
            // The activity finishes even if onBackPressed refused.
            onBackPressed();
            getActivity().finish();
        } else if (view.getId() == R.id.iv_group_top_all) {
            // Toggles based on the adapter's live state. The button is enabled only after
            // selecting all, and the label is refreshed with the new selected size.
            isSelectedAll = !memoryAppInfoAdapter.isAllSelected();
            changeSelectedAll(isSelectedAll);
            memoryAppInfoAdapter.selectAll(isSelectedAll);
            btnMemoryClean.setEnabled(isSelectedAll);
            tvMemoryLabel.setText(getString(R.string.label_memory, memoryAppInfoAdapter.selectedAppSize()));
        }
    }

}
