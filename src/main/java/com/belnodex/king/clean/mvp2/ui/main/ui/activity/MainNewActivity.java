/*
 * Runs the app's main screen: a ViewPager of fragments paired with a bottom navigation bar. Tabs
 * and fragments are added in the same order, so a pager index and a tab index always name the same
 * page. initView decides whether the news page is included and then calls initTabs to build both
 * lists. Tab clicks move the pager, and onPageSelected moves the bar back into step. The
 * lock-permission dialog fills a queue of settings screens, and onResume runs one entry each time
 * the user comes back, so the screens open one after another.
 */
package com.belnodex.king.clean.mvp2.ui.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.hopenebula.obf.ActivityResultHelper;
import com.hopenebula.obf.ActivityStack;
import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.AppConfig;
import com.hopenebula.obf.AppLogger;
import com.hopenebula.obf.CameraHelper;
import com.hopenebula.obf.ChannelUtils;
import com.hopenebula.obf.CommonDialog;
import com.hopenebula.obf.DialogListener;
import com.hopenebula.obf.EventBusUtils;
import org.greenrobot.eventbus.EventBus;
import com.hopenebula.obf.ExitDialogManager;
import com.hopenebula.obf.FeatureManager;
import com.hopenebula.obf.MainContract;
import com.hopenebula.obf.MainPagerAdapter;
import com.hopenebula.obf.MainPresenter;
import com.hopenebula.obf.MainTabEvent;
import com.hopenebula.obf.NewsFragment;
import com.hopenebula.obf.NotificationHelper;
import com.hopenebula.obf.NotificationPermissionHelper;
import com.hopenebula.obf.PrefUtils;
import com.hopenebula.obf.StatisticsReporter;
import com.hopenebula.obf.StatusBarHelper;
import com.hopenebula.obf.TimeUtils;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.fragment.PersonalNewFragment;
import com.belnodex.king.clean.fragment.VideoFragment;
import com.belnodex.king.clean.mvp2.base.AppBaseActivity;
import com.belnodex.king.clean.mvp2.ui.main.ui.fragment.HomeNewFragment;
import com.belnodex.king.clean.mvp2.widget.BottomNavigationView;
import com.belnodex.king.clean.mvp2.widget.MainTabMenu;
import com.belnodex.king.clean.permission.rom.RomUtils;
import com.belnodex.king.clean.ui.permissionrepair.PermissionRepairActivity;
import com.belnodex.king.clean.ui.toolkit.ToolKitFragment;
import com.belnodex.king.clean.widget.SuperViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

@Route(path = "/clean/main/home")
public class MainNewActivity extends AppBaseActivity<MainPresenter> implements MainContract.MainView {

    public static String TAG = MainNewActivity.class.getSimpleName();

    @BindView(R.id.main_view_pager)
    public SuperViewPager mainViewPager;
    @BindView(R.id.bottomNavigationView)
    public BottomNavigationView bottomNavigationView;
    @BindView(R.id.v_main_line)
    public View vMainLine;

    public MainPagerAdapter pagerAdapter;
    /**
     * Handed to the adapter together with fragments. Nothing in this class ever adds to it, so it
     * stays empty.
     */
    public List<String> titles = new ArrayList<>();
    /**
     * Order matters: the position of a fragment here is its pager index and also its tab's index
     * in bottomNavigationView.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public MainTabMenu homeTab;
    public MainTabMenu newsTab;
    public MainTabMenu videoTab;
    public MainTabMenu personalTab;
    public MainTabMenu toolkitTab;

    /**
     * Fixed once in initView. It decides whether initTabs adds the news page and whether
     * selectNewsTab does anything.
     */
    public boolean newsTabEnabled;
    public boolean initialized = false;


    public HomeNewFragment homeFragment;
    public PersonalNewFragment personalFragment;
    public ToolKitFragment toolKitFragment;

    /**
     * Created in initTabs and used by both showPermissionDialog and showLockPermissionDialog.
     * onPause closes it. It is null until initTabs has run.
     */
    public CommonDialog permissionDialog;

    public String channel;
    public boolean cloudNewsEnabled;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(context);
    }

    @Override
    public void initData() {

    }

    /**
     * Built lazily and then cached, like the other tab getters. It is the only tab created in the
     * checked state. Its click handler passes false to setStatusBarStyle; the news and personal
     * tabs pass true. onPageSelected applies the same flag per tab.
     */
    private MainTabMenu getHomeTab() {
        if (homeTab == null) {
            homeTab = new MainTabMenu(context)
                    .setTitleId(R.string.menu_home)
                    .setIconRes(R.drawable.tab_menu_home_normal, R.drawable.tab_menu_home_pressed)
                    .setTextColorRes(R.color.tab_menu_text_normal, R.color.tab_menu_text_pressed)
                    .setOnTabClickListener(position -> {
                        StatusBarHelper.setStatusBarStyle(this, false);
                        mainViewPager.setCurrentItem(position);
                    })
                    .setChecked(true);
        }
        return homeTab;
    }

    /**
     * showRandomBadge also calls this when the news page is disabled. The tab object then exists
     * but is never added to the bar.
     */
    private MainTabMenu getNewsTab() {
        if (newsTab == null) {
            newsTab = new MainTabMenu(context)
                    .setTitleId(R.string.menu_news)
                    .setIconRes(R.drawable.tab_menu_news_normal, R.drawable.tab_menu_news_pressed)
                    .setOnTabClickListener(position -> {
                        StatusBarHelper.setStatusBarStyle(this, true);
                        mainViewPager.setCurrentItem(position);
                    })
                    .setChecked(false);
        }
        return newsTab;
    }

    private MainTabMenu getPersonalTab() {
        if (personalTab == null) {
            personalTab = new MainTabMenu(context)
                    .setTitleId(R.string.menu_personal)
                    .setIconRes(R.drawable.tab_menu_personal_normal, R.drawable.tab_menu_personal_pressed)
                    .setOnTabClickListener(position -> {
                        StatusBarHelper.setStatusBarStyle(this, true);
                        mainViewPager.setCurrentItem(position);
                    })
                    .setChecked(false);
        }
        return personalTab;
    }


    private MainTabMenu getToolkitTab() {
        if (toolkitTab == null) {
            toolkitTab = new MainTabMenu(context)
                    .setTitleId(R.string.menu_toolkit)
                    .setIconRes(R.drawable.tab_menu_toolkit_normal, R.drawable.tab_menu_toolkit_pressed)
                    .setOnTabClickListener(position -> {
                        StatusBarHelper.setStatusBarStyle(this, false);
                        mainViewPager.setCurrentItem(position);
                    })
                    .setChecked(false);
        }
        return toolkitTab;
    }


    private MainTabMenu getVideoTab() {
        if (videoTab == null) {
            videoTab = new MainTabMenu(context)
                    .setTitleId(R.string.menu_video)
                    .setIconRes(R.drawable.tab_menu_video_normal, R.drawable.tab_menu_video_pressed)
                    .setOnTabClickListener(position -> {
                        StatusBarHelper.setStatusBarStyle(this, false);
                        mainViewPager.setCurrentItem(position);
                    })
                    .setChecked(false);
        }
        return videoTab;
    }

    /**
     * The news page is left out only when the channel equals the one literal checked here and the
     * cloud flag is true, which is its default. For that channel with no stored flag, the result
     * is newsTabEnabled = false. For any other channel, or when the flag is stored as false, it is
     * true.
     */
    @Override
    public void initView() {
        EventBusUtils.register(this);
        StatusBarHelper.setStatusBarStyle(this, false);

        channel = ChannelUtils.getChannel(this);
        cloudNewsEnabled = PrefUtils.getBoolean(this, "CLOUD_DISABLE_NEWS_KEY", true);
        newsTabEnabled = !"baidu".equals(channel) || !cloudNewsEnabled;

        // The SHOW_MAIN_FIRST flag makes this report fire on the first launch only. The report
        // below fires on every launch.
        if (!PrefUtils.getBoolean(this, "SHOW_MAIN_FIRST", false)) {
            PrefUtils.putBoolean(this, "SHOW_MAIN_FIRST", true);
            StatisticsReporter.report(this, 101033);
        }

        StatisticsReporter.report(this, 101002);
        // There are at most four pages, so a limit of 3 keeps every page alive whatever page is
        // showing.
        mainViewPager.setOffscreenPageLimit(3);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mainViewPager.setAdapter(pagerAdapter);
        mainViewPager.addOnPageChangeListener(pageChangeListener);
        initTabs(newsTabEnabled);
    }

    /**
     * Pages are added in a fixed order: home at 0, news at 1 when enabled, then video, then
     * personal. Without news, video is at 1 and personal at 2. The tab for each page is added
     * right after its fragment, which keeps the two indexes aligned.
     */
    private void initTabs(boolean newsTabEnabled1) {
        homeFragment = HomeNewFragment.newInstance();
        fragments.add(homeFragment);
        MainTabMenu home = getHomeTab();
        bottomNavigationView.addTab(home);

        if (newsTabEnabled1) {
            fragments.add(NewsFragment.newInstance());
            MainTabMenu news = getNewsTab();
            bottomNavigationView.addTab(news);
        }

        fragments.add(VideoFragment.newInstance());
        MainTabMenu video = getVideoTab();
        bottomNavigationView.addTab(video);

        personalFragment = PersonalNewFragment.newInstance();
        fragments.add(personalFragment);
        MainTabMenu personal = getPersonalTab();
        bottomNavigationView.addTab(personal);


        pagerAdapter.setData(titles, fragments);

        // The extra is read against the layout just built, so the same number can select different
        // tabs depending on newsTabEnabled. For example, 1 is news when news is enabled and video
        // when it is not. The default 0 opens home.
        int currentItemSetting = getIntent().getIntExtra("extra_fragment_setting", 0);
        bottomNavigationView.setCurrentTab(currentItemSetting);
        mainViewPager.setCurrentItem(currentItemSetting);

        showRandomBadge();

        AdManager.getInstance().init(this, true);
        permissionDialog = new CommonDialog(this);

        ExitDialogManager.instance.refresh(this, AppConfig.getSettings());

        EventBus.getDefault().post(new MainTabEvent(1));

        // Runs last, after the dialog and the pages exist, so any camera request starts from a
        // fully built screen.
        handleCameraPermissionIntent(getIntent());
    }

    /**
     * Asks for CAMERA only when the "param" extra equals this literal. Code 1002 is the one
     * onRequestPermissionsResult checks before it opens the camera.
     */
    private void handleCameraPermissionIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String jumpparam = intent.getStringExtra("param");
        if ("notice_turn_permission_camera".equals(jumpparam)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA
            }, 1002);
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Called for both swipes and tab clicks. It keeps the bar in step with the pager and picks
        // behaviour by the tab's title id rather than its position, because positions shift when
        // news is absent.
        @Override
        public void onPageSelected(int position) {

            MainTabMenu tab = bottomNavigationView.setCurrentTab(position);
            // If the bar gives no tab for this position, no report is sent and the status bar
            // style is left unchanged.
            if (tab == null) {
                return;
            }

            switch (tab.getTitleId()) {

                case R.string.menu_home:
                    StatisticsReporter.report(context, 108004);
                    StatusBarHelper.setStatusBarStyle((Activity) context, false);
                    break;

                case R.string.menu_news:
                    StatisticsReporter.report(context, 108001);
                    StatusBarHelper.setStatusBarStyle((Activity) context, true);
                    // Opening the news page clears its badge and stores today's date under
                    // cleanNewsDotTime.
                    bottomNavigationView.setBadgeCount(tab, 0);
                    SPUtils.getInstance().put("cleanNewsDotTime", TimeUtils.format(System.currentTimeMillis(), "yyyy-MM-dd"));
                    break;

                case R.string.menu_toolkit:
                    StatisticsReporter.report(context, 108007);
                    StatusBarHelper.setStatusBarStyle((Activity) context, false);
                    break;

                case R.string.menu_video:
                    StatisticsReporter.report(context, 108005);
                    StatusBarHelper.setStatusBarStyle((Activity) context, false);
                    break;

                case R.string.menu_personal:
                    StatisticsReporter.report(context, 108006);
                    StatusBarHelper.setStatusBarStyle((Activity) context, true);
                    break;

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.d("Application", ">>>>>>>>>>>>>>>>>>>Main onNewIntent");

        // The default here is -1, not 0 as in initTabs, so an intent without the extra leaves the
        // current page as it is.
        int currentItemSetting = intent.getIntExtra("extra_fragment_setting", -1);
        if (currentItemSetting != -1) {
            bottomNavigationView.setCurrentTab(currentItemSetting);
            mainViewPager.setCurrentItem(currentItemSetting);
        }
        handleIntent(intent);
    }

    /**
     * Handles a camera request first, then passes the intent to the home fragment if it exists,
     * with false as the second argument.
     */
    private void handleIntent(Intent intent) {
        handleCameraPermissionIntent(intent);
        if (homeFragment != null) {
            homeFragment.handleIntent(intent, false);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        NotificationHelper.dismiss(this);
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays end here, so the element reads below never run on an empty result.
        if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
            return;
        }
        if (requestCode == 1002) {
            // Only the first entry is checked; the request made with 1002 asks for CAMERA alone.
            String permission = permissions[0];
            switch (permission) {
                case Manifest.permission.CAMERA:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 打开相机权限获取
                        CameraHelper.with(this).prepare().open();
                    }
            }
        }
    }

    /**
     * Back does not close the activity directly; only the dialog's confirm button calls finish.
     * Cancel refreshes the exit manager with the current settings. If showing the dialog throws,
     * the exception is printed and the back press does nothing.
     */
    @Override
    public void onBackPressed() {

        final String title = getString(R.string.dialog_exit_title);
        final String tips = getString(R.string.dialog_exit_tips);
        final String confirm = getString(R.string.dialog_exit_confirm);
        final String cancel = getString(R.string.dialog_exit_cancel);

        try {
            ExitDialogManager.instance.show(this, AppConfig.getSettings(),
                    R.drawable.default_button_frame, R.drawable.default_button_press,
                    R.color.common_highlight_text_color, R.color.dialog_exit_cancel,
                    title, tips, confirm, cancel, new DialogListener.Callback() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            ExitDialogManager.instance.refresh(MainNewActivity.this, AppConfig.getSettings());
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the dialog is shown, so the dialog appears on only one
        // resume. Otherwise one queued action runs. Coming back from a settings screen opened from
        // the queue therefore opens the next one.
        if (autoPermissionPending) {
            autoPermissionPending = false;
            showAutoPermissionDialog();
        } else {
            runNextPendingAction();
        }
    }

    /**
     * Set only by the second ROM branch of the lock dialog, when USER_AUTO_ENABLE is false. It is
     * used up by the next onResume.
     */
    public boolean autoPermissionPending = false;

    /**
     * Uses its own new CommonDialog, not the shared permissionDialog. Confirm stores
     * USER_AUTO_ENABLE = true, so later lock-dialog confirms no longer set the pending flag. Both
     * buttons run the next queued action before dismissing.
     */
    private void showAutoPermissionDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission_auto, null);
        Button confirm = view.findViewById(R.id.btn_dialog_confirm);
        Button cancel = view.findViewById(R.id.btn_dialog_cancel);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefUtils.putBoolean(MainNewActivity.this, "USER_AUTO_ENABLE", true);
                runNextPendingAction();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runNextPendingAction();
                dialog.dismiss();
            }
        });
        dialog.show(this, view);
    }

    @Override
    public void onDestroy() {
        // Everything after super.onDestroy sits inside this try, so an exception in one cleanup
        // step skips the steps after it and is only printed.
        try {
            super.onDestroy();

            // Written only when the key is absent, so the first stored value is kept.
            if (!PrefUtils.contains(this, "IS_SECOND_ENTER")) {
                PrefUtils.putBoolean(this, "IS_SECOND_ENTER", true);
            }

            if (ActivityStack.activities != null) {
                ActivityStack.activities.clear();
            }
            if (pendingActions != null) {
                // Once the queue is null, runNextPendingAction and the lock dialog skip queue
                // work.
                pendingActions.clear();
                pendingActions = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新闻tab选中
     */
    private void selectNewsTab() {

        // This does nothing until the news tab exists in the bar. Its pager index is looked up
        // because it is not fixed.
        if (bottomNavigationView == null) {
            return;
        }
        if (newsTab == null || !newsTabEnabled) {
            return;
        }
        bottomNavigationView.selectTab(newsTab);
        mainViewPager.setCurrentItem(bottomNavigationView.indexOfTab(getNewsTab()));
    }

    /**
     * 显示小圆点
     */
    private void showRandomBadge() {

        // Math.random() is in [0, 1), so the product plus 7 is in [7, 16), and the cast cuts it to
        // an integer from 7 to 15. For example, 0.5 gives 11.5, which becomes 11. The badge is
        // cleared when the news page is selected.
        int value = (int) (Math.random() * 9 + 7);
        bottomNavigationView.setBadgeCount(getNewsTab(), value);
    }

    /**
     * FIFO of settings screens to open. One entry is run per runNextPendingAction call.
     */
    public Queue<Runnable> pendingActions = new LinkedList<>();

    /**
     * Fills the shared permissionDialog, so it shows nothing if initTabs has not yet created that
     * dialog. Only the inner close icon is shown. Confirm opens PermissionRepairActivity with
     * HIDE_HINT set to true.
     */
    public void showPermissionDialog() {
        StatisticsReporter.report(this, 101026);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null);
        Button confirm = view.findViewById(R.id.btn_dialog_confirm);
        ImageView ivClose = view.findViewById(R.id.dialog_permission_close);
        ivClose.setVisibility(View.GONE);
        ImageView ivInnerClose = view.findViewById(R.id.dialog_permission_inner_close);
        ivInnerClose.setVisibility(View.VISIBLE);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDialog != null) {
                    StatisticsReporter.report(context, 101027);
                    Intent intent = new Intent(context, PermissionRepairActivity.class);
                    intent.putExtra("HIDE_HINT", true);
                    startActivity(intent);
                    permissionDialog.dismiss();
                }
            }
        });

        ivInnerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            }
        });
        if (permissionDialog != null) {
            permissionDialog.show(this, view);
        }
    }

    /**
     * The confirm button branches on the ROM name from RomUtils; any name not listed just
     * dismisses the dialog.
     */
    public void showLockPermissionDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_lock_permission, null);
        Button confirm = view.findViewById(R.id.btn_dialog_confirm);
        ImageView ivClose = view.findViewById(R.id.dialog_permission_close);
        ivClose.setVisibility(View.GONE);
        ImageView ivInnerClose = view.findViewById(R.id.dialog_permission_inner_close);
        ivInnerClose.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (RomUtils.getRomName()) {
                    case "EMUI": {
                        // The queue is cleared and refilled with up to two settings openers, one
                        // for each check that fails. The first runs at once; the second runs from
                        // onResume. For example, with both checks failing the queue holds [open,
                        // openForResult(300)]; the first opens now, and the second opens after the
                        // user returns. Its result code 300 is sent on to personalFragment.
                        if (pendingActions != null) {
                            pendingActions.clear();
                            if (!NotificationPermissionHelper.isEnabled(context)) {
                                pendingActions.offer(new Runnable() {
                                    @Override
                                    public void run() {
                                        NotificationPermissionHelper.open(MainNewActivity.this);
                                    }
                                });
                            }
                            if (!NotificationPermissionHelper.isOverlayEnabled(context)) {
                                pendingActions.offer(new Runnable() {
                                    @Override
                                    public void run() {
                                        NotificationPermissionHelper.openForResult(MainNewActivity.this, 300);
                                    }
                                });
                            }
                            runNextPendingAction();
                        }
                        break;
                    }
                    case "OPPO": {
                        // Until the user has agreed in the auto dialog, this turns the setting off
                        // and sets autoPermissionPending, so the auto dialog appears on the next
                        // resume.
                        if (!PrefUtils.getBoolean(context, "USER_AUTO_ENABLE", false)) {
                            NotificationPermissionHelper.setEnabled(context, false);
                            autoPermissionPending = true;
                        }
                        break;
                    }
                    case "VIVO":
                        if (!NotificationPermissionHelper.isLockEnabled(context)) {
                            NotificationPermissionHelper.setLockEnabled(context, true);
                        }
                        break;
                    default:
                        break;
                }
                permissionDialog.dismiss();
            }
        });

        ivInnerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();

            }
        });

        permissionDialog.show(this, view);
    }

    /**
     * Takes at most one entry per call. It does nothing when the queue is empty or has been set to
     * null by onDestroy.
     */
    public void runNextPendingAction() {
        Runnable action = null;
        if (pendingActions != null && (action = pendingActions.poll()) != null) {
            action.run();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Java matches case labels wherever they appear, so default placed before case 101 does
        // not stop 101 from being handled.
        switch (requestCode) {
            // 300 is the request code of the second queued action in showLockPermissionDialog.
            case 300:
                personalFragment.onActivityResult(requestCode, resultCode, data);
                break;

            case 10014:
                selectNewsTab();
                break;

            case HomeNewFragment.REQUEST_FILE_MANAGER:
                homeFragment.onActivityResult(requestCode, resultCode, data);
                break;

            case HomeNewFragment.REQUEST_MEMORY_CLEAN: {

                boolean lockRepairEnabled = FeatureManager.get(context).getConfig().isLockPermissionRepairEnabled();
                String shownDate = PrefUtils.getString(context, "main_show_lock_permissionrepair");
                // Exits when the feature is off, or when the stored date equals TimeUtils.today(),
                // meaning it was already recorded today. An unset or empty value goes on to the
                // ROM switch.
                if (!lockRepairEnabled || (!TextUtils.isEmpty(shownDate) && shownDate.equals(TimeUtils.today()))) {
                    return;
                }

                switch (RomUtils.getRomName()) {
                    case "EMUI": {
                        if (NotificationPermissionHelper.isEnabled(this) &&
                                NotificationPermissionHelper.isOverlayEnabled(MainNewActivity.this)) {
                        }
                        break;
                    }
                    case "OPPO": {
                        PrefUtils.getBoolean(this, "USER_AUTO_ENABLE", false);
                        break;
                    }

                    case "VIVO":
                        boolean lockEnabled = NotificationPermissionHelper.isLockEnabled(this);
                        if (lockEnabled) {
                        }
                        break;
                }
                break;
            }
            default:
                break;

            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    ActivityResultHelper.handle(this, requestCode);
                }
                break;
        }
    }
}
