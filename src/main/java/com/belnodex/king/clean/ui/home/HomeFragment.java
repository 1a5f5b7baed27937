/*
 * Runs a cleaner app's home screen. It shows a junk-size total with a spinning indicator, memory
 * and storage usage rows, four shortcut tiles and a list of more tools, and it opens the matching
 * tool screen on a tap. HomePresenter scans and loads data, then calls back through the HomeView
 * methods here. startScanPre prepares the panel, refreshRubbishTotal shows the result, and other
 * callbacks fill the usage rows and menus. Most tool launchers need all three required
 * permissions; if one is missing, they request the set with their own request code, and
 * onRequestPermissionsResult relaunches that tool once everything is granted. The shared isHealthy
 * flag decides which theme applyTheme paints.
 */
package com.belnodex.king.clean.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnodex.king.clean.Application;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.activity.MainActivity;
import com.belnodex.king.clean.activity.ShortVideoActivity;
import com.belnodex.king.clean.activity.VideoActivity;
import com.belnodex.king.clean.base.BaseFragment;
import com.belnodex.king.clean.qqclean.CleanQQActivity;
import com.belnodex.king.clean.ui.complex.ComplexActivity;
import com.belnodex.king.clean.ui.complex.ComplexFragment;
import com.belnodex.king.clean.ui.audio.AudioManagerActivity;
import com.belnodex.king.clean.ui.cpu.CpuCoolerActivity;
import com.belnodex.king.clean.ui.file.FileManagerActivity;
import com.belnodex.king.clean.ui.memory.MemoryActivity;
import com.belnodex.king.clean.ui.permissionrepair.PermissionRepairActivity;
import com.belnodex.king.clean.ui.residual.ResidualActivity1;
import com.belnodex.king.clean.ui.rubbish.RubbishNewActivity;
import com.belnodex.king.clean.ui.video.VideoManagerActivity;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.RiseNumberTextView;
import com.belnodex.king.clean.wxclean.CleanWXActivity;
import com.hopenebula.obf.CleanDataStore;
import com.hopenebula.obf.HomeMenu;
import com.hopenebula.obf.MoreMenuAdapter;
import com.hopenebula.obf.FileSizeFormatter;
import com.hopenebula.obf.HomePresenter;
import com.hopenebula.obf.HomeView;
import tools.device.common.util.net.Utils;
import com.hopenebula.obf.PermissionChecker;
import com.hopenebula.obf.MemoryInfo;
import com.hopenebula.obf.StorageInfo;
import com.hopenebula.obf.UiHandler;
import com.hopenebula.obf.StatsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Launchers that go through startActivityWithAnim cast the host activity to MainActivity, so those
 * paths need that host. The presenter built in initPresenter is reached through mPresenter.
 */
public class HomeFragment extends BaseFragment<HomePresenter, HomeView> implements HomeView {

    /**
     * Intent extra keys read by the launched tool screens: auto-clean on entry, entry point, and
     * whether that tool's area is already in its best state.
     */
    public static final String EXTRA_IS_AUTO_CLEAN = "IS_AUTO_CLEAN";
    public static final String EXTRA_WHERE_ENTER = "WHERE_ENTER";
    public static final String EXTRA_IS_BEST_STATE = "IS_BEST_STATE";

    @BindView(R.id.home_header)
    public HeaderView headerView;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;

    @BindView(R.id.layout_theme)
    public LinearLayout layoutTheme;
    @BindView(R.id.tv_to_clean)
    public TextView tvToClean;
    @BindView(R.id.iv_rubbish_anim)
    public ImageView ivRubbishAnim;
    @BindView(R.id.tv_rubbish_size)
    public RiseNumberTextView tvRubbishSize;
    @BindView(R.id.tv_rubbish_size_label)
    public TextView tvRubbishSizeLabel;

    @BindView(R.id.layout_rubbish_content)
    public RelativeLayout layoutRubbishContent;
    @BindView(R.id.layout_used_memory)
    public LinearLayout layoutUsedMemory;
    @BindView(R.id.layout_used_storage)
    public LinearLayout layoutUsedStorage;

    /**
     * These views are not bound by annotation. initView finds them by searching each container
     * separately, because both containers use the same child ids.
     */
    public TextView storageUsedText;
    public ProgressBar storageProgress;
    public TextView storageLabel;

    public TextView memoryUsedText;
    public ProgressBar memoryProgress;
    public TextView memoryLabel;

    @BindView(R.id.tv_base_fun_1)
    public TextView tvBaseFun1;
    @BindView(R.id.tv_base_fun_2)
    public TextView tvBaseFun2;
    @BindView(R.id.tv_base_fun_3)
    public TextView tvBaseFun3;
    @BindView(R.id.tv_base_fun_4)
    public TextView tvBaseFun4;

    @BindView(R.id.rv_fun)
    public RecyclerView rvFun;
    /**
     * Takes its items from setMoreFun; item clicks are counted and then routed through
     * openFunItem.
     */
    public MoreMenuAdapter funAdapter;

    public String tag = HomeFragment.class.getSimpleName();

    /**
     * One permission request code per gated action. onRequestPermissionsResult compares against
     * these codes to resume the action that asked; 10001 belongs to the first scan request made in
     * initData.
     */
    public final int requestCodeScan = 10001;
    public final int requestCodeRubbish = 10002;
    public final int requestCodeMemory = 10003;
    public final int requestCodeCpu = 10004;
    public final int requestCodeBattery = 10005;
    public final int requestCodeWx = 10006;
    public final int requestCodeQq = 10007;
    public final int requestCodeVideo = 10008;
    public final int requestCodeResidual = 10009;

    /**
     * Read only by applyTheme. It is false when permissions are missing or a scan totals at least
     * 100 MiB, and true after a reset or at scan start.
     */
    public boolean isHealthy = true;

    /**
     * Numeric part of the last shown junk size. It is the start value of the next count-up when
     * the unit label has not changed.
     */
    public float lastRubbishSize = 0;

    /**
     * Every entry must be granted before a scan starts or a gated tool opens; a partial grant
     * counts as denied.
     */
    public String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Attaches an empty argument bundle; no argument is read back in this class.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Sets the first state of the junk panel. With all permissions it starts a presenter scan;
     * otherwise it shows the unscanned danger look and asks only for the missing permissions.
     */
    @Override
    public void initData() {
        startAnim(ivRubbishAnim, R.anim.rotate);

        tvRubbishSize.setTextSize(30);
        tvRubbishSizeLabel.setText("");
        // In this branch no scan runs. The danger theme stays until onRequestPermissionsResult
        // sees every permission granted and calls scanRubbish.
        if (!PermissionChecker.hasPermissions(getContext(), requiredPermissions)) {

            isHealthy = false;
            tvToClean.setText(R.string.home_label_scan_rubbish);
            tvRubbishSize.setText(R.string.home_label_not_scan);
            applyTheme();

            // Only missing permissions are requested, so permissions[0] in the result can be any
            // of the three. The phone-state branch there fires only when that permission was still
            // missing.
            List<String> requests = new ArrayList<>();
            for (String permission : requiredPermissions) {
                if (!PermissionChecker.hasPermission(getContext(), permission)) {
                    requests.add(permission);
                }
            }
            String[] noPermissions = new String[requests.size()];
            requests.toArray(noPermissions);
            if (noPermissions.length != 0) {
                requestPermissions(noPermissions, requestCodeScan);
            }

        } else {
            mPresenter.scanRubbish();
        }
    }

    @Override
    public void initView(View view) {
        // The arrow bobs from the moment the view is built, independent of scan state.
        startArrowAnim();

        // Header taps are told apart by view id. One animation view opens permission repair with
        // "home" as its entry point, the other opens the video screen, and each reports its own
        // event id first.
        headerView.init(R.string.app_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lottie_animation_view2:
                        StatsReporter.onEvent(getContext(), 101020);
                        startPermissionRepairActivity("home");
                        break;
                    case R.id.lottie_animation_view1:
                        StatsReporter.onEvent(getContext(), 101021);
                        startVideoActivity();
                        break;
                    default:
                        break;
                }
            }
        });
        headerView.setLeftVisibility(View.INVISIBLE);

        // Both usage containers hold the same child ids, so each lookup is scoped to its own
        // container. The rows stay hidden until refreshMemory or refreshStorage makes them
        // visible.
        storageUsedText = layoutUsedStorage.findViewById(R.id.tv_used);
        storageProgress = layoutUsedStorage.findViewById(R.id.pb_used);
        storageLabel = layoutUsedStorage.findViewById(R.id.tv_used_label);

        memoryUsedText = layoutUsedMemory.findViewById(R.id.tv_used);
        memoryProgress = layoutUsedMemory.findViewById(R.id.pb_used);
        memoryLabel = layoutUsedMemory.findViewById(R.id.tv_used_label);

        storageLabel.setText(R.string.used_storage);
        memoryLabel.setText(R.string.used_memory);
        layoutUsedStorage.setVisibility(View.GONE);
        layoutUsedMemory.setVisibility(View.GONE);

        funAdapter = new MoreMenuAdapter(getActivity());
        funAdapter.setOnItemClickListener(new MoreMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Activity activity, int position, HomeMenu item) {

                StatsReporter.recordClick();
                openFunItem(item);

            }
        });
        // A vertical list with the default item animator for the more-tools menu.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvFun.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        rvFun.setItemAnimator(itemAnimator);
        rvFun.setAdapter(funAdapter);

        // Acts on the activity's launch intent each time the view is built, so a "param" extra is
        // handled when the screen appears.
        turnIntent(getActivity().getIntent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Called after any request from this fragment. An empty result, as when the request is
     * interrupted, or any required permission still missing ends here. Otherwise it always starts
     * a new scan and then resumes the action matching the request code. The entry point comes from
     * the activity intent's "where" extra and can be null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
            return;
        }
        if (!PermissionChecker.hasPermissions(getContext(), requiredPermissions)) {
            return;
        }

        String wheterEnter = getActivity().getIntent().getStringExtra("where");
        mPresenter.scanRubbish();

        // For the first scan request, device info and services are set up only when phone-state
        // was the first requested permission and it was granted. A different first entry breaks
        // out without further work.
        if (requestCodeScan == requestCode) {
            switch (permissions[0]) {
                case Manifest.permission.READ_PHONE_STATE:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Application.getInstance().initDeviceInfo();
                        Application.getInstance().initServices();
                    }
                    break;
            }
        } else if (requestCodeRubbish == requestCode) {
            startRubbishCleanActivity(wheterEnter, false, "");
        } else if (requestCodeMemory == requestCode) {
            startMemoryBoostActivity(wheterEnter, false);
        } else if (requestCodeCpu == requestCode) {
            startCpuCoolerActivity(wheterEnter, false);
        } else if (requestCodeBattery == requestCode) {
            startBatteryClean(wheterEnter);
        } else if (requestCodeQq == requestCode) {
            startQqClean(wheterEnter);
        } else if (requestCodeWx == requestCode) {
            startWxClean(wheterEnter);
        } else if (requestCodeVideo == requestCode) {
            startShortVideoClean(wheterEnter);
        } else if (requestCodeResidual == requestCode) {
            startResidualClean();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        headerView.refresh();

        // A finished clean recorded in CleanDataStore overrides the last scan result, so coming
        // back from a tool shows the healthy panel.
        if (CleanDataStore.get(getContext()).getCleanState().isCleaned()) {
            resetToHealthy();
        }

        refreshHeader();
    }

    /**
     * Puts the panel in its ready-to-scan healthy look: "good" at 30sp, an enabled scan button, no
     * unit text, the normal spin and the healthy theme. The empty unit text also makes the next
     * refreshRubbishTotal count up from 0.
     */
    private void resetToHealthy() {
        tvRubbishSize.setText(R.string.good);
        tvRubbishSize.setTextSize(30);
        tvToClean.setText(R.string.home_label_scan_rubbish);
        tvToClean.setEnabled(true);
        tvRubbishSizeLabel.setText("");
        isHealthy = true;
        startAnim(ivRubbishAnim, R.anim.rotate);
        applyTheme();
    }

    /**
     * Header content loads only while the network is up and the header's right part is visible.
     * Hiding that part before loading means later resumes skip the reload until the part is shown
     * again.
     */
    private void refreshHeader() {
        if (!Utils.isNetworkAvailable(getContext()) || headerView == null || !headerView.isRightVisible()) {
            return;
        }

        headerView.setRightVisibility(View.GONE);
        mPresenter.loadHeaderContent(getContext());
        mPresenter.loadHeaderExtras(getContext());
    }


    /**
     * Moves the arrow up and down without end. CycleInterpolator(1) maps progress t to sin(2πt),
     * so the translation goes 0, +6.5dp, 0, -6.5dp, 0 over each 1.9 s cycle, and positive is
     * downward. dp are converted with the system display metrics, and clearAnimation stops any
     * earlier run first.
     */
    private void startArrowAnim() {
        ivArrow.clearAnimation();
        TranslateAnimation mAnimation = new TranslateAnimation(0, 0, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.5f, Resources.getSystem().getDisplayMetrics()));
        mAnimation.setInterpolator(new CycleInterpolator(1));
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setDuration(1900);
        ivArrow.startAnimation(mAnimation);
    }

    /**
     * Loads the animation resource and replaces its interpolator with a linear one, so rotations
     * turn at a steady rate and fades change evenly.
     */
    public void startAnim(View target, int animate) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), animate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        target.startAnimation(animation);
    }


    /**
     * Handles clicks on the scan button, the four shortcut tiles and the three media shortcuts,
     * and counts every click before dispatch. The scan button always opens rubbish clean with an
     * empty entry point, no auto-clean and no size.
     */
    @OnClick({R.id.tv_to_clean,
            R.id.tv_base_fun_1, R.id.tv_base_fun_2, R.id.tv_base_fun_3, R.id.tv_base_fun_4,
            R.id.tv_home_fun_voice, R.id.tv_home_fun_pic, R.id.tv_home_fun_video})
    public void onViewClicked(View view) {

        StatsReporter.recordClick();

        switch (view.getId()) {
            case R.id.tv_to_clean:
                StatsReporter.onEvent(getContext(), 101006);
                startRubbishCleanActivity("", false, "");
                break;
            case R.id.tv_base_fun_1:
            case R.id.tv_base_fun_2:
            case R.id.tv_base_fun_3:
            case R.id.tv_base_fun_4:
                // setBaseFun puts each tile's HomeMenu in its tag; a tile without such a tag
                // ignores the tap.
                if (view.getTag() instanceof HomeMenu) openFunItem((HomeMenu) view.getTag());
                break;
            case R.id.tv_home_fun_voice:
                StatsReporter.onEvent(getContext(), 101013);
                startAudioManager();
                break;
            case R.id.tv_home_fun_pic:
                StatsReporter.onEvent(getContext(), 101011);
                startPictureManager();
                break;
            case R.id.tv_home_fun_video:
                StatsReporter.onEvent(getContext(), 101012);
                startVideoManager();
                break;
            default:
                break;
        }
    }

    /**
     * Maps menu type to tool: 0 memory boost, 1 startWxClean, 2 startQqClean, 3 short video, 4
     * battery, 5 CPU cooler, 6 app manager, 7 residual files, 8 permission repair. Any other type
     * does nothing. Each branch reports its own event id and passes an empty entry point.
     */
    private void openFunItem(HomeMenu item) {
        if (item.getType() == 0) {
            StatsReporter.onEvent(getContext(), 101007);
            startMemoryBoostActivity("", false);
        } else if (item.getType() == 1) {
            StatsReporter.onEvent(getContext(), 101008);
            startWxClean("");
        } else if (item.getType() == 2) {
            StatsReporter.onEvent(getContext(), 101009);
            startQqClean("");
        } else if (item.getType() == 3) {
            StatsReporter.onEvent(getContext(), 101010);
            startShortVideoClean("");
        } else if (item.getType() == 4) {
            StatsReporter.onEvent(getContext(), 101014);
            startBatteryClean("");
        } else if (item.getType() == 5) {
            StatsReporter.onEvent(getContext(), 101015);
            startCpuCoolerActivity("", false);
        } else if (item.getType() == 6) {
            StatsReporter.onEvent(getContext(), 101016);
            startAppManager();
        } else if (item.getType() == 7) {
            StatsReporter.onEvent(getContext(), 101017);
            startResidualClean();
        }else if (item.getType() == 8){
            StatsReporter.onEvent(getContext(), 101024);
            startPermissionRepairActivity("");
        }
    }

    /**
     * Does nothing unless the intent has a "param" extra. Otherwise it posts the routing with a
     * 200 ms delay; the task reads "title" and "where" from the same intent, and any exception is
     * caught and printed.
     */
    public void turnIntent(final Intent intent) {
        final String param = intent.getStringExtra("param");

        if (null == param) return;

        UiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String title = intent.getStringExtra("title");
                    String where = intent.getStringExtra("where");

                    // Several param values lead to the same screen. An unrecognised value opens
                    // nothing, but the event below is still reported.
                    switch (param) {
                        case "NOTICE_TURN_CLEAN_PERMISSION_1":
                        case "NOTICE_TURN_CLEAN_PERMISSION_2":
                        case "NOTICE_TURN_CLEAN_LIMIT":
                        case "NOTICE_TURN_CLEAN_BUG":
                            startPermissionRepairActivity(where);
                            break;

                        case "NOTICE_TURN_CLEAN_RUBBISH":
                            // Only the rubbish, memory and hot cases ask for auto-clean, and only
                            // the rubbish case passes along the size string from the intent.
                            String extraRubbishSize = intent.getStringExtra("extra_rubbish_size");
                            startRubbishCleanActivity(where, true, extraRubbishSize);
                            break;

                        case "NOTICE_TURN_CLEAN_MEMORY":
                        case "NOTICE_TURN_CLEAN_MEMORY_NUMBER":
                            startMemoryBoostActivity(where, true);
                            break;

                        case "NOTICE_TURN_CLEAN_HOT":
                            startCpuCoolerActivity(where, true);

                            break;
                        case "NOTICE_TURN_CLEAN_BATTERY":
                            startBatteryClean(where);
                            break;
                        case "NOTICE_TURN_CLEAN_WX":
                            startWxClean(where);
                            break;
                        case "NOTICE_TURN_CLEAN_QQ":
                            startQqClean(where);
                            break;
                        case "NOTICE_TURN_CLEAN_VIDEO":
                            startShortVideoClean(where);
                            break;
                    }

                    // Reports the title and entry point. It is skipped when the fragment has lost
                    // its activity during the delay.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("text", title);
                    params.put("where", where);
                    if (getActivity() != null) {
                        StatsReporter.onEvent(getActivity(), 107007, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    /**
     * Shows a finished scan total, or nothing if the activity is gone or finishing. The scan
     * button is re-enabled first. A recorded clean takes priority over any size. Otherwise the
     * byte count is formatted into a number and a unit and animated upward by the number view.
     */
    @Override
    public void refreshRubbishTotal(final long size) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        tvToClean.setEnabled(true);
        if (CleanDataStore.get(getContext()).getCleanState().isCleaned()) {
            resetToHealthy();
            return;
        }

        tvToClean.setText(R.string.home_label_clean_now);
        tvRubbishSize.setTextSize(44);
        tvRubbishSizeLabel.setTextSize(20);

        // formatted.value is parsed with Float.valueOf, so it must be a plain decimal string; a
        // parse failure throws from this callback.
        final FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.format(size);
        final float newValue = Float.valueOf(formatted.value);
        final String label = formatted.unit.label;
        // Start of the count-up: 0 when no unit is shown yet, the previous number when the unit is
        // unchanged, and 1 when it changed. With unit U showing 45.3 and a new 12.1 U, it animates
        // 45.3 to 12.1; if the new unit differs, it animates 1 to 12.1. A non-empty unit label is
        // only replaced when the rise ends.
        float oldValue;
        if (TextUtils.isEmpty(tvRubbishSizeLabel.getText().toString())) {
            oldValue = 0;
            tvRubbishSizeLabel.setText(label);
        } else {
            oldValue = label.equals(tvRubbishSizeLabel.getText().toString()) ? lastRubbishSize : 1;
        }
        lastRubbishSize = newValue;

        tvRubbishSize.startRise(oldValue, newValue, new RiseNumberTextView.OnRiseListener() {
            @Override
            public void onRiseEnd(float value) {
                // The rise ends later, after the activity may have gone, so the check is repeated
                // before touching views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The theme uses the raw byte count, not the formatted number: 104857600 is 100 ×
                // 1024 × 1024, so a total of 100 MiB or more selects the danger theme.
                isHealthy = !(size >= 104857600L);
                applyTheme();
                tvRubbishSizeLabel.setText(label);
                // Font size shrinks as the number grows: 56 gives 44/20sp, 512 gives 36/18sp, and
                // 1000 or more gives 24/16sp for number and unit.
                if (newValue < 100) {
                    tvRubbishSize.setTextSize(44);
                    tvRubbishSizeLabel.setTextSize(20);
                } else if (newValue < 1000) {
                    tvRubbishSize.setTextSize(36);
                    tvRubbishSizeLabel.setTextSize(18);
                } else {
                    tvRubbishSize.setTextSize(24);
                    tvRubbishSizeLabel.setTextSize(16);
                }
                isHealthy = !(size >= 104857600L);
                applyTheme();
                startAnim(ivRubbishAnim, R.anim.rotate);
            }

            @Override
            public void onRiseUpdate(float from, float to) {

            }
        });
    }

    /**
     * Fills the memory row and fades it in. When the clean state is best, 2 is taken off the used
     * percent. The result is multiplied by 100 and truncated for the progress bar, so 0.425
     * becomes 42. The used size is cut to a long before formatting.
     */
    @Override
    public void refreshMemory(MemoryInfo memoryInfo) {
        if (getActivity() == null || getActivity().isFinishing() || memoryInfo == null) {
            return;
        }

        double percent = memoryInfo.getUsedPercent();
        if (CleanDataStore.get(getContext()).getCleanState().isBestState()) {
            percent -= 2;
        }
        String usedText = FileSizeFormatter.format(Double.valueOf(memoryInfo.getUsedSize()).longValue()).toString();
        memoryUsedText.setText(usedText);
        memoryProgress.setProgress((int) (percent * 100));
        startAnim(layoutUsedMemory, R.anim.fade_in);
        layoutUsedMemory.setVisibility(View.VISIBLE);
    }

    /**
     * Same as refreshMemory but with no best-state adjustment; the progress value is the used
     * percent × 100, truncated.
     */
    @Override
    public void refreshStorage(StorageInfo storageInfo) {
        if (getActivity() == null || getActivity().isFinishing() || storageInfo == null) {
            return;
        }
        double percent = storageInfo.getUsedPercent();
        String usedText = FileSizeFormatter.format(Double.valueOf(storageInfo.getUsedSize()).longValue()).toString();
        storageUsedText.setText(usedText);
        storageProgress.setProgress((int) (percent * 100));
        startAnim(layoutUsedStorage, R.anim.fade_in);
        layoutUsedStorage.setVisibility(View.VISIBLE);
    }

    /**
     * Like the other gated launchers, it requests all three permissions with its own code when any
     * is missing, and the launch repeats from onRequestPermissionsResult. The entry point goes
     * under "whereEnter", not EXTRA_WHERE_ENTER, and a plain startActivity is used.
     */
    private void startQqClean(String whereEnter) {
        if (!PermissionChecker.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, requestCodeQq);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), CleanQQActivity.class);
        intent.putExtra("whereEnter", whereEnter);
        startActivity(intent);
    }

    /**
     * Not gated by permissions. Passes a fixed position id extra and starts through the host
     * activity.
     */
    public void startVideoActivity() {
        Intent intent = new Intent(getContext(), VideoActivity.class);
        intent.putExtra("EXTRA_POS_ID", 5135000003L);
        getActivity().startActivity(intent);
    }

    /**
     * Not gated by permissions; the entry point may be empty, "home" or a value taken from an
     * intent.
     */
    public void startPermissionRepairActivity(String where) {
        Intent intent = new Intent(getContext(), PermissionRepairActivity.class);
        intent.putExtra(EXTRA_WHERE_ENTER, where);
        getActivity().startActivity(intent);
    }

    /**
     * Gated with requestCodeVideo; the entry point goes under "whereEnter".
     */
    private void startShortVideoClean(String whereEnter) {
        if (!PermissionChecker.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, requestCodeVideo);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), ShortVideoActivity.class);
        intent.putExtra("whereEnter", whereEnter);
        startActivity(intent);
    }

    /**
     * Gated with requestCodeWx; the entry point goes under "whereEnter".
     */
    private void startWxClean(String whereEnter) {
        if (!PermissionChecker.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, requestCodeWx);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), CleanWXActivity.class);
        intent.putExtra("whereEnter", whereEnter);
        startActivity(intent);
    }

    /**
     * Opens ComplexActivity in battery mode; the best-state flag comes from isBatteryBest.
     */
    private void startBatteryClean(String whereEnter) {
        if (!PermissionChecker.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, requestCodeBattery);
            return;
        }

        Intent intent = new Intent(getContext(), ComplexActivity.class).putExtra("operation_type", ComplexFragment.TYPE_BATTERY);
        intent.putExtra(EXTRA_WHERE_ENTER, whereEnter);
        intent.putExtra(EXTRA_IS_BEST_STATE, CleanDataStore.get(getContext()).getCleanState().isBatteryBest());
        ((MainActivity) getActivity()).startActivityWithAnim(intent);

    }

    /**
     * The best-state flag here comes from isCleaned, and rubbishSize is forwarded unchanged, empty
     * for taps and a string from turnIntent for notices.
     */
    public void startRubbishCleanActivity(String where, boolean autoClean, String rubbishSize) {
        if (!PermissionChecker.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, requestCodeRubbish);
            return;
        }

        Intent intent = new Intent(getContext(), RubbishNewActivity.class);
        intent.putExtra("extra_rubbish_size", rubbishSize);
        intent.putExtra(EXTRA_IS_AUTO_CLEAN, autoClean);
        intent.putExtra(EXTRA_WHERE_ENTER, where);
        intent.putExtra(EXTRA_IS_BEST_STATE, CleanDataStore.get(getContext()).getCleanState().isCleaned());
        ((MainActivity) getActivity()).startActivityWithAnim(intent);
    }

    /**
     * Unlike the other launchers, the whole launch is inside a try/catch, so any exception here is
     * printed instead of reaching the caller. The best-state flag comes from isBestState.
     */
    public void startMemoryBoostActivity(String where, boolean autoClean) {
        try {
            if (!PermissionChecker.hasPermissions(getContext(), requiredPermissions)) {
                requestPermissions(requiredPermissions, requestCodeMemory);
                return;
            }
            Intent intent = new Intent(getContext(), MemoryActivity.class);
            intent.putExtra(EXTRA_IS_AUTO_CLEAN, autoClean);
            intent.putExtra(EXTRA_WHERE_ENTER, where);
            intent.putExtra(EXTRA_IS_BEST_STATE, CleanDataStore.get(getContext()).getCleanState().isBestState());
            ((MainActivity) getActivity()).startActivityWithAnim(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gated with requestCodeCpu; the best-state flag comes from isCpuBest.
     */
    public void startCpuCoolerActivity(String where, boolean autoClean) {
        if (!PermissionChecker.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, requestCodeCpu);
            return;
        }
        Intent intent = new Intent(getContext(), CpuCoolerActivity.class);
        intent.putExtra(EXTRA_IS_AUTO_CLEAN, autoClean);
        intent.putExtra(EXTRA_WHERE_ENTER, where);
        intent.putExtra(EXTRA_IS_BEST_STATE, CleanDataStore.get(getContext()).getCleanState().isCpuBest());
        ((MainActivity) getActivity()).startActivityWithAnim(intent);
    }

    /**
     * Not gated by permissions; opens FileManagerActivity, the same screen startPictureManager
     * opens.
     */
    private void startAppManager() {
        Intent intent = new Intent(getContext(), FileManagerActivity.class);
        ((MainActivity) getActivity()).startActivityWithAnim(intent);
    }

    /**
     * Not gated by permissions; starts through MainActivity's startActivityWithAnim like the other
     * manager shortcuts.
     */
    private void startVideoManager() {
        Intent intent = new Intent(getContext(), VideoManagerActivity.class);
        ((MainActivity) getActivity()).startActivityWithAnim(intent);
    }

    private void startAudioManager() {
        Intent intent = new Intent(getContext(), AudioManagerActivity.class);
        ((MainActivity) getActivity()).startActivityWithAnim(intent);
    }

    private void startPictureManager() {
        Intent intent = new Intent(getContext(), FileManagerActivity.class);
        ((MainActivity) getActivity()).startActivityWithAnim(intent);
    }

    /**
     * Gated with requestCodeResidual; no entry point or other extra is passed.
     */
    private void startResidualClean() {
        if (!PermissionChecker.hasPermissions(getContext(), requiredPermissions)) {
            requestPermissions(requiredPermissions, requestCodeResidual);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), ResidualActivity1.class);
        startActivity(intent);
    }

    /**
     * Runs before a scan. It resets to the healthy theme and clears number and unit, so the next
     * total counts up from 0. It also disables the button until refreshRubbishTotal re-enables it
     * and switches to the fast spin.
     */
    @Override
    public void startScanPre() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        isHealthy = true;
        applyTheme();

        tvRubbishSize.setText("");
        tvRubbishSizeLabel.setText("");
        tvToClean.setText(R.string.home_label_scan_now);
        tvToClean.setEnabled(false);
        startAnim(ivRubbishAnim, R.anim.fast_rotate);
    }

    /**
     * Each call reports a theme event, even when the theme is unchanged, and then sets the
     * background, button text colour and button drawable for the current isHealthy.
     */
    private void applyTheme() {

        if (isHealthy) {
            StatsReporter.onEvent(getContext(), 101004);
            layoutTheme.setBackground(getResources().getDrawable(R.drawable.health_theme_bg));

            tvToClean.setTextColor(getResources().getColor(R.color.health_status_bar));
            tvToClean.setBackgroundResource(R.drawable.home_clean_heath_btn_selected);
        } else {
            StatsReporter.onEvent(getContext(), 101005);
            layoutTheme.setBackground(getResources().getDrawable(R.drawable.danger_theme_bg));

            tvToClean.setTextColor(getResources().getColor(R.color.danger_status_bar));
            tvToClean.setBackgroundResource(R.drawable.home_clean_danger_btn_selected);
        }
    }

    /**
     * Replaces the more-tools list contents with the given items.
     */
    @Override
    public void setMoreFun(ArrayList<HomeMenu> moreFuns) {
        funAdapter.setData(moreFuns);
    }

    /**
     * Only the first four items reach tiles, and later items are ignored. With fewer than four,
     * the remaining tiles keep their earlier tag, icon and text. Bounds are set from the
     * drawable's minimum size because setCompoundDrawables draws with the bounds it is given.
     */
    @Override
    public void setBaseFun(ArrayList<HomeMenu> baseFuns) {
        for (int i = 0; i < baseFuns.size(); i++) {
            HomeMenu funItem = baseFuns.get(i);
            Drawable drawable = getResources().getDrawable(funItem.getIconRes());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (i == 0) {
                tvBaseFun1.setTag(funItem);
                tvBaseFun1.setCompoundDrawables(null, drawable, null, null);
                tvBaseFun1.setText(funItem.getName());
            } else if (i == 1) {
                tvBaseFun2.setTag(funItem);
                tvBaseFun2.setCompoundDrawables(null, drawable, null, null);
                tvBaseFun2.setText(funItem.getName());
            } else if (i == 2) {
                tvBaseFun3.setTag(funItem);
                tvBaseFun3.setCompoundDrawables(null, drawable, null, null);
                tvBaseFun3.setText(funItem.getName());
            } else if (i == 3) {
                tvBaseFun4.setTag(funItem);
                tvBaseFun4.setCompoundDrawables(null, drawable, null, null);
                tvBaseFun4.setText(funItem.getName());
            }
        }

    }
}
