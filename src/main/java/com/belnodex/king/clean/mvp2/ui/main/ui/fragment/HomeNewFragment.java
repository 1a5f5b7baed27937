/*
 * Runs the home screen: it shows the scanned junk total with an animated counter and a health or
 * danger theme, two menu lists, and an auto-scrolling article ticker. HomePresenter pushes data in
 * through the HomeContract.View callbacks such as startScanPre, refreshRubbishTotal, showArticles
 * and the show*Menus methods. Clicks, notification intents and permission results go back out
 * through presenter navigation calls. Scanning starts only once every permission in
 * PermissionConfig.PERMISSIONS is granted, either directly in initData or later in
 * onRequestPermissionsResult. Fields such as isHealthy, lastRubbishValue, lastAnimId and
 * articleIndex carry state between these callbacks and the Rx timers, which are bound to the
 * fragment's DESTROY event.
 */
package com.belnodex.king.clean.mvp2.ui.main.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.hopenebula.obf.StatusBarUtil;
import com.hopenebula.obf.CleanDataConverter;
import com.hopenebula.obf.Article;
import com.hopenebula.obf.NotificationPermissionHelper;
import com.hopenebula.obf.JunkScanner;
import com.hopenebula.obf.PermissionChecker;
import com.hopenebula.obf.RxHelper;
import com.hopenebula.obf.CleanDataStore;
import com.hopenebula.obf.HomeMenu;
import com.hopenebula.obf.CoreMenuAdapter;
import com.hopenebula.obf.MoreMenuAdapter;
import com.hopenebula.obf.SpaceItemDecoration;
import com.hopenebula.obf.UiHandler;
import com.hopenebula.obf.HomePresenter;
import com.hopenebula.obf.ActivityJumpHelper;
import com.hopenebula.obf.ScanManager;
import com.hopenebula.obf.HomeContract;
import com.hopenebula.obf.DensityUtil;
import com.hopenebula.obf.ClickUtil;
import com.hopenebula.obf.PermissionConfig;
import com.hopenebula.obf.HomeStatus;
import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.BaseMvpFragment;
import com.hopenebula.obf.SettingsInitializer;
import com.hopenebula.obf.MenuHelper;
import com.hopenebula.obf.FileSizeFormatter;
import com.hopenebula.obf.AnimationBuilder;
import com.hopenebula.obf.StatisticsReporter;
import com.hopenebula.obf.LogUtil;
import com.belnodex.king.clean.Application;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.activity.SplashActivity;
import com.belnodex.king.clean.mvp2.widget.ArticleTopView;
import com.belnodex.king.clean.mvp2.widget.smoothscroller.AdjustLinearLayoutManager;
import com.belnodex.king.clean.mvp2.widget.smoothscroller.SmoothRecycleView;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.RiseNumberTextView;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * @Describe 主页面
 */
public class HomeNewFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View, AdManager.AdListener {
    /**
     * Backs the three-column grid in rvCoreMenu. The adapter is built in initView over
     * coreMenuItems, so showCoreMenus refills that same list in place rather than replacing it.
     */
    public CoreMenuAdapter           coreMenuAdapter;
    public List<HomeMenu>            coreMenuItems            = new ArrayList<>();
    /**
     * Request code for the file-manager navigation; onActivityResult matches it to show an ad on
     * return.
     */
    public static final int          REQUEST_FILE_MANAGER     = 1101;
    /**
     * Request code for the memory-clean navigation in openMemoryClean.
     */
    public static final int          REQUEST_MEMORY_CLEAN     = 1102;
    /**
     * Picks between the health and danger backgrounds in updateTheme. It is set false when
     * permissions are missing and set from the 100 MiB threshold in showRubbishSize.
     */
    public               boolean     isHealthy                = true; // 系统状态是否健康
    /**
     * Last number, in the current unit, handed to the counter. refreshRubbishTotal uses it as the
     * next start value, and showRubbishSize compares against it to notice a newer total that
     * arrived mid-animation.
     */
    public float lastRubbishValue = 0L;
    @BindView(R.id.ll_menu)
    public LinearLayout     llMenu;
    @BindView(R.id.rv_core_menu)
    public RecyclerView     rvCoreMenu;
    @BindView(R.id.home_header)
    public HeaderView       homeHeader;
    @BindView(R.id.layout_rubbish_content)
    public RelativeLayout   layoutRubbishContent;
    @BindView(R.id.iv_arrow)
    public ImageView        ivArrow;
    @BindView(R.id.tv_rubbish_size_label)
    public TextView         tvRubbishSizeLabel;
    @BindView(R.id.tv_rubbish_size)
    public RiseNumberTextView tvRubbishSize;
    @BindView(R.id.tv_to_clean)
    public TextView         tvToClean;
    @BindView(R.id.rv_more_menu)
    public RecyclerView     rvMoreMenu;
    @BindView(R.id.layout_theme)
    public RelativeLayout   layoutTheme;
    @BindView(R.id.iv_rubbish_anim)
    public ImageView        ivRubbishAnim;
    @BindView(R.id.iv_article_icon)
    public ImageView        ivArticleIcon;
    @BindView(R.id.rl_articles)
    public RelativeLayout   rlArticles;
    @BindView(R.id.rv_Articles)
    public SmoothRecycleView rvArticles;
    public MoreMenuAdapter           moreMenuAdapter;
    /**
     * Created in initView and used by onCleanRequested.
     */
    public MenuHelper                menuHelper;
    public CommonAdapter<Article>     articleAdapter;
    public ArticleTopView            topArticleView;

    /**
     * Ticker contents: a copy of the last article at position 0, followed by every article, so the
     * wrap-around jump in setupArticles does not show.
     */
    public List<Article> articles      = new ArrayList<>();
    public Random                    random        = new Random();
    public ObjectAnimator            rotateAnimator;
    public PropertyValuesHolder      rotationValues;
    /**
     * Compared with the new number in showRubbishSize before animating.
     */
    public long                      lastRubbishSize = 0;
    /**
     * Guard for startRotation: once a call sets it true, later calls return at once.
     */
    public boolean                   rotating;
    /**
     * Resource id of the animation last started on ivRubbishAnim; startAnim uses it to skip
     * restarting the same one.
     */
    public int                       lastAnimId;
    /**
     * Adapter position the ticker shows. It starts at 1 because position 0 holds the duplicated
     * last article.
     */
    public int                       articleIndex  = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(context);
    }


    /**
     * Shows one random article as a banner over layoutTheme for five seconds. Only one banner
     * shows at a time, since topArticleView stays non-null while it is shown.
     */
    private void showArticleTop() {
        if (topArticleView != null) {
            return;
        }
        // With 5 entries, nextInt gives 0..4, so the sum is 1..5. Values 4 and 5 clamp to 4, so
        // the pick comes from positions 1..4 and never the duplicate at position 0.
        int articleIndex = random.nextInt(articles.size()) + 1;
        if (articleIndex >= articles.size() - 1) {
            articleIndex = articles.size() - 1;
        }
        final Article article  = articles.get(articleIndex);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topArticleView = new ArticleTopView(context);
        topArticleView.setArticle(article);
        topArticleView.setParentView(layoutTheme);

        // A tap reports event 101032 with the title, opens the article and slides the banner out.
        topArticleView.setOnClickListener(view -> {
            HashMap<String, String> eventParams = new HashMap<>(1);
            eventParams.put("name", article.getTitle());
            StatisticsReporter.reportWithParams(getContext(), 101032, eventParams);
            openArticleDetail(article);
            dismissArticleTop();
        });

        // 15 dp side margins; the top margin equals the status bar height, so the banner sits just
        // below it.
        params.setMargins(DensityUtil.dp2px(context, 15f), StatusBarUtil.getStatusBarHeight(context),
                DensityUtil.dp2px(context, 15f), 0);
        layoutTheme.addView(topArticleView, params);
        // Records in the shared HomeStatus singleton that a banner was shown.
        HomeStatus.getInstance().topArticleShown = true;
        Animation topIn = AnimationUtils.loadAnimation(context, R.anim.top_in);
        topArticleView.startAnimation(topIn);
        // Auto-dismisses after 5000 ms on the main thread, and the subscription is dropped if the
        // fragment is destroyed first. dismissArticleTop has no effect once topArticleView is
        // null.
        Observable.timer(5000, TimeUnit.MILLISECONDS).compose(RxHelper.ioToMain()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe((Consumer<? super Long>) tick -> {
            dismissArticleTop();
        });
    }

    /**
     * Packs the title, HTML and the parcelable article into a bundle and hands it to the presenter
     * with page code 10014.
     */
    private void openArticleDetail(Article updateModel) {
        Bundle bundle = new Bundle();
        bundle.putString("title", updateModel.getTitle());
        bundle.putString("html", updateModel.getHtml());
        bundle.putParcelable("article", updateModel);
        presenter.toPage(bundle, 10014);
    }

    /**
     * Plays the top_out animation. Only when it ends are the view removed and topArticleView
     * cleared, and that is what lets showArticleTop show a new banner.
     */
    private void dismissArticleTop() {
        if (topArticleView != null) {
            Animation topOut = AnimationUtils.loadAnimation(context, R.anim.top_out);
            AnimationBuilder.with(getActivity()).animation(topOut).onEnd(animation -> {
                layoutTheme.removeView(topArticleView);
                topArticleView = null;
            }).start(topArticleView, lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY));
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void close() {

    }

    @Override
    public void onTimeUpdate(long payTime) {
    }

    @Override
    public void onAdEvent(int adPos, String source) {

    }

    /**
     * Shows the "good" state: no size label, smaller 30 sp text, the scan button enabled, the slow
     * rotation and the health theme. onResume and refreshRubbishTotal call it when the stored
     * clean state reports cleaned.
     */
    private void showBestState() {
        tvRubbishSize.setText(R.string.good);
        tvRubbishSize.setTextSize(30f);
        tvToClean.setText(R.string.home_label_scan_rubbish);
        tvToClean.setEnabled(true);
        tvRubbishSizeLabel.setText("");
        isHealthy = true;
        LogUtil.debug("startAnim ", " setBestState ");
        // Has no effect if R.anim.rotate is already running, because startAnim compares against
        // lastAnimId.
        startAnim(ivRubbishAnim, R.anim.rotate);
        updateTheme();
    }

    /**
     * Puts the header into scanning mode before results arrive: health theme, empty number and
     * label, a disabled button with the scan-now text, and the fast rotation.
     */
    @Override
    public void startScanPre() {
        isHealthy = true;
        updateTheme();
        tvRubbishSize.setText("");
        tvRubbishSizeLabel.setText("");

        tvToClean.setText(R.string.home_label_scan_now);
        // Stays disabled until refreshRubbishTotal enables it again.
        tvToClean.setEnabled(false);
        LogUtil.debug("startAnim ", " startScanPre ");
        startAnim(ivRubbishAnim, R.anim.fast_rotate);
    }

    /**
     * Fills and reveals the article ticker. A null or empty list leaves it hidden, as initView set
     * it.
     */
    @Override
    public void showArticles(List<Article> updateModels) {
        if (updateModels == null || updateModels.size() == 0) {
            return;
        }

        rlArticles.setVisibility(View.VISIBLE);
        // Builds a fresh layout manager, adapter and scroll timer around the articles list.
        setupArticles();
        articles.clear();
        // Builds the wrap-around list: for articles a, b, c the list becomes c, a, b, c, so
        // positions 1..3 are real and position 0 mirrors position 3.
        articles.add(updateModels.get(updateModels.size() - 1));
        articles.addAll(updateModels);
        articleAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the grid contents in place, because coreMenuAdapter holds a reference to
     * coreMenuItems.
     */
    @Override
    public void showCoreMenus(List<HomeMenu> menuItems) {
        coreMenuItems.clear();
        coreMenuItems.addAll(menuItems);
        coreMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreMenus(List<HomeMenu> menuItems) {
        moreMenuAdapter.setData(menuItems);
    }

    /**
     * Runs at startup: it prepares the presenter and starts the slow spinner. When every
     * permission in PermissionConfig.PERMISSIONS is granted, it starts scanning right away.
     * Otherwise it switches to the danger theme with a not-scanned message and asks for the
     * missing permissions.
     */
    @Override
    public void initData() {
        presenter.prepare();
        LogUtil.debug("startAnim ", " initData ");
        startAnim(ivRubbishAnim, R.anim.rotate);
        // 40 sp is for numeric sizes; showBestState uses 30 sp for its text state.
        tvRubbishSize.setTextSize(40f);
        tvRubbishSizeLabel.setText("");
        if (PermissionChecker.hasPermissions(getContext(), PermissionConfig.PERMISSIONS)) {
            // 如果当前已经由权限直接初始化
            ScanManager.getInstance().init();
            // Starts the presenter's scan and JunkScanner after ScanManager is initialised. The
            // same three calls run again in onRequestPermissionsResult once the grant arrives.
            presenter.startScan();
            JunkScanner.getInstance().start();
        } else {
            isHealthy = false;
            tvToClean.setText(R.string.home_label_scan_rubbish);
            tvRubbishSize.setText(R.string.home_label_not_scan);
            updateTheme();
            // Collects only the permissions not yet held, so the system dialog asks for just
            // those.
            List<String> permissionList = new ArrayList<>();
            for (String p : PermissionConfig.PERMISSIONS) {
                if (!PermissionChecker.hasPermission(getContext(), p)) {
                    permissionList.add(p);
                }

            }
            if (permissionList.size() != 0) {
                String[] permissionArray = new String[permissionList.size()];
                permissionList.toArray(permissionArray);
                if (permissionArray.length != 0) {
                    // Code 10001 tells onRequestPermissionsResult that this request came from
                    // startup.
                    requestPermissions(permissionArray, 10001);
                }
            }
        }
    }

    /**
     * Only the return from the file manager is handled. The fragment registers as the ad listener
     * for pageTag and shows the ad one second later, on a Handler bound to the current thread's
     * Looper.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_FILE_MANAGER) {
            AdManager.getInstance().register(this, pageTag);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().showAd(pageTag);
                }
            }, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * After any permission dialog, it checks the full permission set again rather than the
     * returned results. If everything is granted, it repeats the startup initialisation and then
     * resumes the action that asked, chosen by request code. A cancelled dialog delivers empty
     * arrays and is ignored by the first check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
            return;
        }
        if (PermissionChecker.hasPermissions(getContext(), PermissionConfig.PERMISSIONS)) {
            // Source tag from the launching activity's intent, passed to each presenter navigation
            // below.
            String from = getActivity().getIntent().getStringExtra("where");
            SettingsInitializer.init();
            CleanDataConverter.init();
            // 如果当前已经由权限直接初始化
            ScanManager.getInstance().init();
            presenter.startScan();
            JunkScanner.getInstance().start();

            // Each code matches the one used when requesting. 10001 comes from initData, 10003
            // from openMemoryClean and 10010 from openFileManager.
            if (10001 == requestCode) {
                // Only the first requested permission is checked: if it is READ_PHONE_STATE and
                // its result is granted, device info and statistics are initialised.
                String permission = permissions[0];
                switch (permission) {
                    case Manifest.permission.READ_PHONE_STATE:
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            Application.getInstance().initDeviceInfo();
                            Application.getInstance().initStatistics();
                        }
                        break;
                }
            } else if (10002 == requestCode) {
                // Resumes a rubbish clean with false and an empty size. The notification path in
                // handleIntent passes true and the size extra instead.
                presenter.toRubbishClean(from, false, "");
            } else if (10003 == requestCode) {
                presenter.toMemoryClean(from, false);
            } else if (10004 == requestCode) {
                presenter.toCoolDown(from, false);
            } else if (10005 == requestCode) {
                presenter.toBatterySaver(from, false);
            } else if (10007 == requestCode) {
                presenter.toQqClean(from);
            } else if (10006 == requestCode) {
                presenter.toWechatClean(from);
            } else if (10008 == requestCode) {
                presenter.toVideoClean(from);
            } else if (10010 == requestCode) {
                openFileManager(from);
            }
        }
    }

    /**
     * On each return to the screen, it refreshes the header and switches to the best state if the
     * stored clean state says cleaning is done. It then checks notification access again.
     */
    @Override
    public void onResume() {
        super.onResume();
        homeHeader.refresh();
        if (CleanDataStore.get(getContext()).getCleanState().isCleaned()) {
            showBestState();
        }
        refreshHeaderState();
    }

    /**
     * Runs only while the header's right item is visible. Once notification access is enabled, it
     * hides that item, so later resumes skip the presenter calls.
     */
    private void refreshHeaderState() {
        if (NotificationPermissionHelper.isEnabled(getContext()) && homeHeader != null && homeHeader.isRightVisible()) {
            homeHeader.setRightVisibility(View.GONE);
            presenter.enableNotification(getContext());
            presenter.refreshState(getContext());
        }
    }

    /**
     * Bobs ivArrow vertically forever. CycleInterpolator(1) maps each 1900 ms run to one full sine
     * wave, so the arrow moves 6.5 dp down, back, 6.5 dp up and back. The distance uses system
     * display metrics and is truncated to int, so at density 3 it is 19 px.
     */
    private void startArrowAnimation() {
        ivArrow.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.5f,
                        Resources.getSystem().getDisplayMetrics()));
        animation.setInterpolator(new CycleInterpolator(1));
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1900);
        ivArrow.startAnimation(animation);
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static HomeNewFragment newInstance() {
        Bundle args = new Bundle();
        HomeNewFragment fragment = new HomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the ticker. A 5 s interval advances articleIndex and smooth-scrolls to it. When
     * scrolling stops at the last position, the layout manager's callback waits 700 ms and jumps
     * back to position 0 without animation. Because position 0 repeats the last article, the jump
     * does not show, and the next tick scrolls smoothly to position 1.
     */
    private void setupArticles() {
        rvArticles.setLayoutManager(new AdjustLinearLayoutManager(context).setOnScrollStopListener(() -> {
                        // Skips the wrap-around once the fragment is detached.
                        if (isDetached()) {
                            return;
                        }
                        // With the list c, a, b, c, this triggers at index 3.
                        if (articleIndex == articles.size() - 1) {
                            Observable.timer(700, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).compose(RxHelper.ioToMain()).subscribe((Consumer<? super Long>) tick -> {
                                        articleIndex = 0;
                                        rvArticles.scrollToPosition(articleIndex);
                                    },
                                    (Consumer<Throwable>) throwable -> {
                                        throwable.printStackTrace();
                                    });
                        }
                    }
            ));
        articleAdapter = new CommonAdapter<Article>(context, R.layout.item_simple_text, articles) {
            @Override
            public void convert(ViewHolder helper, Article updateModel, int position) {
                TextView tvText = helper.getView(R.id.tv_text);
                tvText.setText(updateModel.getTitle());
                ClickUtil.of(tvText).click(view -> {
                    HashMap<String, String> params = new HashMap<>(1);
                    params.put("name", updateModel.getTitle());
                    StatisticsReporter.reportWithParams(HomeNewFragment.this.getContext(), 101031, params);
                    openArticleDetail(updateModel);
                });
            }
        };

        rvArticles.setAdapter(articleAdapter);
        // Starts at articleIndex, which is 1 on first setup, so the first real article shows
        // rather than the duplicate.
        rvArticles.scrollToPosition(articleIndex);
        Observable.interval(5000, TimeUnit.MILLISECONDS).compose(RxHelper.ioToMain()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe((Consumer<? super Long>) tick -> {
            articleIndex++;
            rvArticles.smoothScrollToPosition(articleIndex);
        }, (Consumer<Throwable>) throwable -> {
            throwable.printStackTrace();
        });

    }

    /**
     * Applies the health or danger background to layoutTheme, and the matching text colour and
     * background to the clean button, based on isHealthy. Does nothing when either view is null.
     */
    private void updateTheme() {
        if (layoutTheme == null || tvToClean == null) {
            return;
        }

        if (isHealthy) {
            layoutTheme.setBackground(getResources().getDrawable(R.drawable.health_theme_bg));
            tvToClean.setTextColor(getResources().getColor(R.color.health_status_bar));
            tvToClean.setBackgroundResource(R.drawable.home_clean_heath_btn_selected);
        } else {
            layoutTheme.setBackground(getResources().getDrawable(R.drawable.danger_theme_bg));
            tvToClean.setTextColor(getResources().getColor(R.color.danger_status_bar));
            tvToClean.setBackgroundResource(R.drawable.home_clean_danger_btn_selected);
        }
    }

    /**
     * Only the clean button is bound here. It records the click, reports event 101006 and starts a
     * rubbish clean with an empty source.
     */
    @OnClick(R.id.tv_to_clean)
    public void onViewClicked(View view) {
        StatisticsReporter.recordClick();
        switch (view.getId()) {
            case R.id.tv_to_clean:
                StatisticsReporter.report(getContext(), 101006);
                presenter.toRubbishClean("", false, "");
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the views: the arrow animation, the header actions, the three-column core grid over
     * coreMenuItems, the more-menu list and MenuHelper. The article area starts hidden until
     * showArticles has data. Last, the launching intent is handled so that a notification which
     * opened the activity gets dispatched.
     */
    @Override
    public void initView() {
        startArrowAnimation();
        // The two header animation views each report their own event first, then open the video
        // page or the security scan with source "home".
        homeHeader.setup(R.string.app_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lottie_animation_view1:
                        StatisticsReporter.report(getContext(), 101021);
                        presenter.toVideo();
                        break;
                    case R.id.lottie_animation_view2:
                        StatisticsReporter.report(getContext(), 101020);
                        presenter.toSecurityScan("home");
                        break;

                }
            }
        });
        homeHeader.getHeaderTitle().setTextSize(18f);
        homeHeader.setLeftVisibility(View.INVISIBLE);
        rvCoreMenu.setLayoutManager(new GridLayoutManager(context, 3));
        coreMenuAdapter = new CoreMenuAdapter(context, R.layout.item_home_core_menu, coreMenuItems);
        rvCoreMenu.setAdapter(coreMenuAdapter);
        rlArticles.setVisibility(View.GONE);

        rvMoreMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMoreMenu.setItemAnimator(new DefaultItemAnimator());
        rvMoreMenu.addItemDecoration(new SpaceItemDecoration(getActivity(), 1, 16,
                context.getResources().getColor(R.color.common_transparent)));
        moreMenuAdapter = new MoreMenuAdapter(getActivity());
        moreMenuAdapter.setOnItemClickListener(new MoreMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Activity activity, int pos, HomeMenu menuItem) {
                StatisticsReporter.recordClick();
                if (menuItem.getAction() != null) {
                    menuItem.getAction().perform(pos);
                }
            }

        });
        rvMoreMenu.setAdapter(moreMenuAdapter);
        menuHelper = new MenuHelper(getActivity());
        handleIntent(getActivity().getIntent(), true);
    }

    /**
     * Saves the current time under exitBackgroundTime, then starts SplashActivity with OPEN_STATE
     * true and the given intent's extras under home_extras.
     */
    private void openSplash(Intent intent) {
        SPUtils.getInstance().put("exitBackgroundTime", System.currentTimeMillis());
        Intent toSplash = new Intent(getActivity(), SplashActivity.class);
        toSplash.putExtra("OPEN_STATE", true);
        toSplash.putExtra("home_extras", intent.getExtras());
        startActivity(toSplash);
    }

    /**
     * Runs MenuHelper for the activity; when it calls back, the stored settings' enabled flag is
     * emitted. On the main thread, a true value makes the presenter handle the clean for this
     * source and refresh its state. The stream is dropped at DESTROY.
     */
    @Override
    public void onCleanRequested(String from) {
        RxHelper.create(emitter -> menuHelper.run(getActivity(),
                () -> emitter.emit(CleanDataStore.get(context).getSettings().isEnabled(), true))
        ).compose(bindUntilEvent(FragmentEvent.DESTROY)).compose(RxHelper.ioToMain()).subscribe((Consumer<? super Boolean>) enabled -> {
            if (enabled) {
                ((HomePresenter)presenter).handleClean(from);
                ((HomePresenter)presenter).refreshState(context);
            }
        });
    }

    /**
     * Dispatches an intent that came from a notification. 200 ms later it reads the "param" extra
     * and maps each known value to a presenter navigation, with "where" as the source. It then
     * reports the title, if any, and blanks "param", so handling the same intent again does
     * nothing. Unknown param values get only the report.
     */
    public void handleIntent(Intent intent, boolean fromReceiver) {
        Application.getInstance().initServices();
        UiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The delay can outlast the fragment's attachment, so the task stops if there
                    // is no activity.
                    if (getActivity() == null) {
                        return;
                    }
                    String param = intent.getStringExtra("param");
                    if (!TextUtils.isEmpty(param)) {
                        String title = intent.getStringExtra("title");
                        String from = intent.getStringExtra("where");
                        switch (param) {
                            case "notice_turn_web":
                                // Web pushes also report event 160003 with the push type (0 when
                                // absent), the channel and the title, then open the page with all
                                // extras.
                                int pushType = intent.getIntExtra("push_type", 0);
                                String pushChannel = intent.getStringExtra("push_channel");
                                HashMap<String, String> pushParams = new HashMap<>();
                                pushParams.put("push_type", pushType + "");
                                pushParams.put("push_channel", pushChannel);
                                pushParams.put("name", title);
                                StatisticsReporter.reportWithParams(getActivity(), 160003, pushParams);
                                presenter.toWeb(intent.getExtras());
                                break;
                            case "notice_turn_video":
                                presenter.toVideo();
                                break;
                            // These four notification types all lead to the security scan.
                            case "notice_turn_clean_permission_1":
                            case "notice_turn_clean_permission_2":
                            case "notice_turn_clean_limit":
                            case "notice_turn_clean_bug":
                                presenter.toSecurityScan(from);
                                break;
                            case "notice_turn_clean_rubbish":
                                // Passes the size text from the notification along, with the auto
                                // flag set to true.
                                presenter.toRubbishClean(from, true, intent.getStringExtra("extra_rubbish_size"));
                                break;
                            case "notice_turn_clean_memory":
                            case "notice_turn_clean_memory_number":
                                presenter.toMemoryClean(from, true);
                                break;
                            case "notice_turn_clean_wx":
                                presenter.toWechatClean(from);
                                break;
                            case "notice_turn_clean_qq":
                                presenter.toQqClean(from);
                                break;
                            case "notice_turn_clean_hot":
                                presenter.toCoolDown(from, true);
                                break;
                            case "notice_turn_clean_video":
                                presenter.toVideoClean(from);
                                break;
                            case "notice_turn_clean_battery":
                                presenter.toBatterySaver(from, true);
                                break;

                        }
                        if (getActivity() != null && !TextUtils.isEmpty(title)) {
                            HashMap<String, String> noticeParams = new HashMap<>(2);
                            noticeParams.put("text", title);
                            noticeParams.put("where", from);
                            StatisticsReporter.reportWithParams(getActivity(), 107007, noticeParams);
                        }
                        // Clearing the extra marks the intent as consumed.
                        intent.putExtra("param", "");
                    }
                } catch (Exception e) {
                    // Any failure in reading extras or navigating is printed and swallowed.
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    /**
     * Starts a resource animation with a linear interpolator, replacing the current one, unless
     * the same id was the last one started. For example, initData and showBestState both ask for
     * R.anim.rotate, so the second call returns at once, while startScanPre's fast_rotate replaces
     * it.
     */
    public void startAnim(View view, int id) {
        LogUtil.debug("startAnim 1 ", "animId:" + id + ",mLastAnimId:" + lastAnimId);
        if (lastAnimId == id) {
            return;
        }
        LogUtil.debug("startAnim 2 ", "animId:" + id + ",mLastAnimId:" + lastAnimId);
        lastAnimId = id;
        view.clearAnimation();
        Animation in = AnimationUtils.loadAnimation(getContext(), id);
        LinearInterpolator lir = new LinearInterpolator();
        in.setInterpolator(lir);
        view.startAnimation(in);
    }

    /**
     * Spins the view with an ObjectAnimator from 0 to 360 degrees, repeating forever: 3000 ms per
     * turn, or 500 ms when fast. It returns at once once rotating is true; otherwise it first
     * cancels any previous animator, so two never run on the view.
     */
    private void startRotation(View x, boolean fast, boolean isRotating) {
        LogUtil.debug("startAnimTest 1 ", rotating + "");
        if (rotating) {
            return;
        }
        rotating = isRotating;
        LogUtil.debug("startAnimTest 2 ", rotating + "");
        long duration = 3000;
        if (fast) {
            duration = 500;
        }
        // First clear animation, if any
        if (rotateAnimator != null) {
            // The previous animator's current angle is read only for the log line.
            Float angleEnd = Float.valueOf(rotateAnimator.getAnimatedValue().toString());
            LogUtil.debug("startAnimTest", angleEnd.toString());
            rotateAnimator.cancel();
            x.clearAnimation();
        }

        // Create values for desired animation
        rotationValues = PropertyValuesHolder.ofFloat("rotation", 0, 360);

        // Create animator with desired properties
        rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(x,
                rotationValues).setDuration(duration);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // Start the animation
        rotateAnimator.start();
    }

    /**
     * Without every permission, it requests them with code 10010, and onRequestPermissionsResult
     * calls back here. With them, it opens the file-manager route for a result under
     * REQUEST_FILE_MANAGER and preloads the FileManager ad that onActivityResult later shows.
     */
    @Override
    public void openFileManager(String from) {
        if (!PermissionChecker.hasPermissions(context, PermissionConfig.PERMISSIONS)) {
            requestPermissions(PermissionConfig.PERMISSIONS, 10010);
        } else {
            ARouter.getInstance().build("/clean/file/manager/old")
                    .withString("whereEnter", from).greenChannel().navigation(getActivity(), REQUEST_FILE_MANAGER);
            AdManager.getInstance().preload("FileManager");
        }
    }

    /**
     * Uses the same permission gate, with code 10003. Once the permissions are held, it opens the
     * memory-clean route with the auto-clean flag, the source, and whether the stored state is
     * already best, then notifies ActivityJumpHelper. Any exception is printed and swallowed.
     */
    @Override
    public void openMemoryClean(String from, boolean autoClean) {
        try {
            if (!PermissionChecker.hasPermissions(context, PermissionConfig.PERMISSIONS)) {
                requestPermissions(PermissionConfig.PERMISSIONS, 10003);
            } else {
                boolean isBestState = CleanDataStore.get(context).getCleanState().isBestState();
                ARouter.getInstance().build("/clean/memory/old")
                        .withBoolean("IS_AUTO_CLEAN", autoClean)
                        .withString("whereEnter", from)
                        .withBoolean("IS_BEST_STATE", isBestState)
                        .navigation(getActivity(), REQUEST_MEMORY_CLEAN);
                ActivityJumpHelper.onMemoryCleanOpened(context);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Receives each scan total in bytes and enables the button again. Unless cleaning is already
     * done, it formats the size into a number and unit and animates the counter. The start value
     * depends on the label: an empty label means the first result, so start at 0; the same unit as
     * shown starts at lastRubbishValue; a changed unit starts at 1. For example, 800 MB then 900
     * MB animates 800 to 900, while 900 MB then 1.2 GB animates 1 to 1.2.
     */
    @Override
    public void refreshRubbishTotal(long totalSize, boolean isFinished) {
        StatisticsReporter.report(context, 101042);
        LogUtil.info("CleanManager", "refreshRubbishTotal......." + totalSize);

        tvToClean.setEnabled(true);
        if (CleanDataStore.get(getContext()).getCleanState().isCleaned()) {
            showBestState();
            return;
        }

        FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.format(totalSize);
        float number = Float.valueOf(formattedSize.value);
        final String label = formattedSize.unit.label;

        float startNumber = 0;
        if (TextUtils.isEmpty(tvRubbishSizeLabel.getText().toString())) {
            // The label is set at once on the first result; later results update it when the
            // animation reports.
            tvRubbishSizeLabel.setText(label);
            startNumber = 0;
        } else {
            startNumber = label.equals(tvRubbishSizeLabel.getText().toString()) ? lastRubbishValue : 1;
        }
        // Stored before animating, so an animation already running sees the newer value in its
        // update callback.
        lastRubbishValue = number;

        showRubbishSize(totalSize, number, label, startNumber, isFinished);
    }

    /**
     * Animates the counter from startNumber to number unless an animation is already running; a
     * zero number always passes the value check. When the listener reports an update while the
     * scan is still running and a newer value is stored in lastRubbishValue, it chains another
     * animation from this number to the newer one, so the counter keeps up with the scan.
     */
    private void showRubbishSize(final long totalSize, final float number, final String label, final float startNumber,
                                 boolean isFinished) {
        if (tvRubbishSize != null && !tvRubbishSize.isRunning()) {
            if (lastRubbishSize != number || number == 0) {
                tvRubbishSize.start(startNumber, number, new RiseNumberTextView.NumberAnimationListener() {

                    @Override
                    public void onUpdate(float currentCount) {
                        LogUtil.info("CleanManager", "onFileInfoLoading curNumber: " + currentCount + "," + number + "," + lastRubbishSize + "," + isFinished);
                        // Stops updating once the fragment is detached or the label view is null.
                        if (isDetached()) {
                            return;
                        }
                        if (tvRubbishSizeLabel == null) {
                            return;
                        }
                        if (lastRubbishValue != number && isFinished == false) {
                            showRubbishSize(totalSize, lastRubbishValue, label, number, isFinished);
                            return;
                        }

                        try {
                            // Healthy means under 100 * 1024 * 1024 = 104857600 bytes. For
                            // example, 50 MiB keeps the health theme and 200 MiB turns it to
                            // danger.
                            isHealthy = totalSize < 100 * 1024 * 1024;
                            tvRubbishSizeLabel.setText(label);
                            tvRubbishSize.setTextSize(40f);
                            tvRubbishSizeLabel.setTextSize(20f);
                            isHealthy = totalSize < 100 * 1024 * 1024;

                            updateTheme();
                            // Only the final total switches the button to clean-now and sets the
                            // spinner back to the slow rotation.
                            if (isFinished) {
                                tvToClean.setText(R.string.home_label_clean_now);
                                tvRubbishSize.setTextSize(40f);
                                tvRubbishSizeLabel.setTextSize(20f);
                                LogUtil.debug("startAnim ", " onEndFinish ");
                                startAnim(ivRubbishAnim, R.anim.rotate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart(float start, float end) {
                    }
                });
            }
        }
    }



}
