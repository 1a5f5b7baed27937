/*
 * Runs the home page in two ways. One builds HomeContract.View menus whose actions check
 * permissions and then open each function screen through Intent or ARouter, and listens to the
 * shared JunkScanner to show its total or to run an auto clean that was waiting for the scan. The
 * other is built by HomeFragment with a HomeView: it fills the page's function lists, starts a
 * one-shot junk scan and refreshes the memory and storage bars.
 */
package com.hopenebula.obf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnodex.king.clean.Application;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.ui.complex.ComplexFragment;
import com.belnodex.king.clean.ui.home.HomeFragment;
import com.belnodex.king.clean.ui.rubbish.RubbishNewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home's functions: its menus, the junk scan, and the way to each function's screen. */
public class HomePresenter extends BasePresenter<HomeContract.View> implements JunkScanner.Listener {
    /**
     * Prefix for activity class names inside the app, e.g. PKG + "ui.cpu.CpuCoolerActivity".
     */
    private static final String PKG = "com.belnodex.king.clean.";
    private final Context context;
    /** An auto clean asked while the scan runs: it runs when the scan ends. */
    private Runnable pendingClean;

    /**
     * Used for starting activities and checking permissions; toPage casts it to an Activity.
     */
    public HomePresenter(Context context) {
        this.context = context;
    }

    /**
     * Menu actions run later, on tap, through the same permission checks as the public to...
     * methods.
     */
    public void prepare() {
        view.showCoreMenus(Arrays.asList(
                new HomeMenu(R.string.home_menu_rubbish, R.drawable.home_menu_icon, p -> toRubbishClean("home", false, "")),
                new HomeMenu(R.string.home_menu_memory, R.drawable.home_menu_icon, p -> toMemoryClean("home", false)),
                new HomeMenu(R.string.home_menu_cooler, R.drawable.home_menu_icon, p -> toCoolDown("home", false)),
                new HomeMenu(R.string.home_menu_battery, R.drawable.home_menu_icon, p -> toBatterySaver("home", false)),
                new HomeMenu(R.string.home_menu_wechat, R.drawable.home_menu_icon, p -> toWechatClean("home")),
                new HomeMenu(R.string.home_menu_qq, R.drawable.home_menu_icon, p -> toQqClean("home"))));
        view.showMoreMenus(Arrays.asList(
                new HomeMenu(R.string.home_menu_short_video, R.drawable.home_menu_icon, p -> toVideoClean("home")),
                new HomeMenu(R.string.home_menu_virus, R.drawable.home_menu_icon,
                        p -> open(PKG + "ui.virus.ViruskillActivity", new Bundle())),
                new HomeMenu(R.string.home_menu_file_manager, R.drawable.home_menu_icon, p -> view.openFileManager("home"))));
        // Loads the articles on the calling thread, inside prepare.
        view.showArticles(ArticleServer.fetch());
    }

    public void startScan() {
        // Only registers for results; it does not start the scanner, so the total arrives when a
        // scan started elsewhere finishes.
        view.startScanPre();
        JunkScanner.getInstance().addListener(this);
    }

    @Override
    public void onScanFinished(long totalSize, List<File> junk) {
        // The waiting clean is cleared before it runs, so it runs at most once even if it
        // registers again.
        if (pendingClean != null) {
            Runnable clean = pendingClean;
            pendingClean = null;
            clean.run();
            // The clean deletes files, so the total passed in is out of date and is read again
            // from the scanner.
            totalSize = JunkScanner.getInstance().getTotalSize();
        }
        // The page may have detached before the scan finished; then the result is dropped.
        if (view != null) {
            view.refreshRubbishTotal(totalSize, true);
        }
    }

    @Override
    public void detachView() {
        // Keeps the shared scanner from calling this presenter once its page is gone.
        JunkScanner.getInstance().removeListener(this);
        super.detachView();
    }

    public void toPage(Bundle bundle, int requestCode) {
        // The bundle's extras are passed to the web activity unchanged, and the result comes back
        // under the given request code.
        Intent intent = new Intent().setClassName(context, PKG + "mvp2.ui.common.WebRxActivity").putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public void toRubbishClean(String from, boolean autoClean, String rubbishSize) {
        // Without storage permission, nothing opens; the page asks for it under code 10002, and
        // the page's result handling decides what happens next.
        if (granted(10002)) {
            // A clean that starts while the scan is running would only get partial groups, so it
            // is stored and replayed from onScanFinished.
            if (autoClean && JunkScanner.getInstance().isScanning()) {
                // Only the latest request is kept; an earlier waiting clean is replaced.
                pendingClean = () -> toRubbishClean(from, true, rubbishSize);
                JunkScanner.getInstance().addListener(this);
                return;
            }
            String size = rubbishSize;
            if (autoClean) {
                // The page only plays the clean in auto mode: the last scan's junk goes here, and
                // the page shows what went when its caller hands in no size.
                long freed = 0;
                for (RubbishGroup group : JunkScanner.getInstance().getGroups()) {
                    // Deletes on the calling thread, group by group, and adds up the bytes each
                    // call reports as freed.
                    freed += JunkScanner.getInstance().delete(group.getItems());
                }
                // Drops the deleted items from the scanner's groups, so the next total no longer
                // counts them.
                JunkScanner.getInstance().removeDeleted();
                // A size the caller passes in takes priority; otherwise the freed bytes are shown,
                // e.g. 1536 gives "1.50KB", and nothing is shown when nothing was freed.
                if (TextUtils.isEmpty(size) && freed > 0) {
                    size = FileSizeFormatter.format(freed).toString();
                }
            }
            // Opened even when the caller wants an auto clean, so the page can play its clean
            // animation with the size worked out above.
            ARouter.getInstance().build("/clean/rubbish").withString("whereEnter", from)
                    .withBoolean(HomeFragment.EXTRA_IS_AUTO_CLEAN, autoClean)
                    .withString(RubbishNewActivity.EXTRA_RUBBISH_SIZE, size)
                    .navigation(context);
        }
    }

    public void toMemoryClean(String from, boolean autoClean) {
        view.openMemoryClean(from, autoClean);
    }

    public void toCoolDown(String from, boolean autoClean) {
        if (granted(10004)) {
            open(PKG + "ui.cpu.CpuCoolerActivity", args(from, autoClean));
        }
    }

    public void toBatterySaver(String from, boolean autoClean) {
        if (granted(10005)) {
            ARouter.getInstance().build("/clean/clean/complex").with(args(from, autoClean))
                    .withInt("operation_type", ComplexFragment.TYPE_BATTERY).navigation(context);
        }
    }

    public void toQqClean(String from) {
        if (granted(10007)) {
            open(PKG + "qqclean.CleanQQActivity", args(from, false));
        }
    }

    public void toWechatClean(String from) {
        if (granted(10006)) {
            open(PKG + "wxclean.CleanWXActivity", args(from, false));
        }
    }

    public void toVideoClean(String from) {
        if (granted(10008)) {
            ARouter.getInstance().build("/clean/short/video/old").withString("whereEnter", from).navigation(context);
        }
    }

    public void toVideo() {
        open(PKG + "activity.VideoActivity", new Bundle());
    }

    public void toSecurityScan(String from) {
        open(PKG + "ui.permissionrepair.PermissionRepairActivity", args(from, false));
    }

    public void toWeb(Bundle extras) {
        ARouter.getInstance().build("/clean/web/rx").with(extras).navigation(context);
    }

    /** Notification access is on: the clean settings are enabled. */
    public void enableNotification(Context context) {
        CleanDataStore.get(context).getSettings().setEnabled(true);
    }

    /** Scans again, so the home shows the state after a clean. */
    public void refreshState(Context context) {
        if (PermissionChecker.hasPermissions(context, PermissionConfig.PERMISSIONS)) {
            JunkScanner.getInstance().start();
        }
    }

    /** A clean asked from outside the page: the junk clean screen cleans at once. */
    public void handleClean(String from) {
        toRubbishClean(from, true, "");
    }

    /**
     * Every guarded function checks the same permission set; each passes its own request code so
     * the page's permission result can tell which function to open.
     */
    private boolean granted(int requestCode) {
        if (PermissionChecker.hasPermissions(context, PermissionConfig.PERMISSIONS)) {
            return true;
        }
        // Asking for permissions makes this call return false, so the function opens only on a
        // later attempt after the permissions are granted.
        view.requestPermissions(PermissionConfig.PERMISSIONS, requestCode);
        return false;
    }

    /**
     * The two extras each function screen reads: where it was opened from, and whether to clean at
     * once.
     */
    private static Bundle args(String from, boolean autoClean) {
        Bundle bundle = new Bundle();
        bundle.putString("whereEnter", from);
        bundle.putBoolean(HomeFragment.EXTRA_IS_AUTO_CLEAN, autoClean);
        return bundle;
    }

    /**
     * Starts the activity by class name with the given extras; any extras already in the bundle
     * are passed on as they are.
     */
    private void open(String className, Bundle extras) {
        context.startActivity(new Intent().setClassName(context, className).putExtras(extras));
    }

    /** The home page (ui.home.HomeFragment), which hands itself in when it builds its presenter. */
    private HomeView homeView;

    /** HomeFragment's presenter: fills its function lists and its memory and storage bars at once. */
    public HomePresenter(HomeView homeView) {
        // Uses the application context for context, so toPage's cast to Activity does not hold on
        // this path.
        this(Application.getContext());
        this.homeView = homeView;
        // The numbers 0 to 8 are the menu types HomeFragment uses to pick each screen; they run
        // across both lists without repeating.
        homeView.setBaseFun(new ArrayList<>(Arrays.asList(
                new HomeMenu(0, R.string.home_menu_memory, R.drawable.home_menu_icon),
                new HomeMenu(1, R.string.home_menu_wechat, R.drawable.home_menu_icon),
                new HomeMenu(2, R.string.home_menu_qq, R.drawable.home_menu_icon),
                new HomeMenu(3, R.string.home_menu_short_video, R.drawable.home_menu_icon))));
        homeView.setMoreFun(new ArrayList<>(Arrays.asList(
                new HomeMenu(4, R.string.home_menu_battery, R.drawable.home_menu_icon),
                new HomeMenu(5, R.string.home_menu_cooler, R.drawable.home_menu_icon),
                new HomeMenu(6, R.string.home_fun_app_manager, R.drawable.home_menu_icon),
                new HomeMenu(7, R.string.uninstall_data_title, R.drawable.home_menu_icon),
                new HomeMenu(8, R.string.home_fun_permission_repair, R.drawable.home_menu_icon))));
        // The memory and storage bars are filled while the presenter is being built, before any
        // scan.
        showUsage();
    }

    /** Scans the storage for junk; HomeFragment hears the start and the total. */
    public void scanRubbish() {
        // The page is told a scan is starting before the listener is added and the scanner
        // started.
        homeView.startScanPre();
        // A new anonymous listener is made for each call, so every scanRubbish call gets its own
        // one-shot result.
        JunkScanner.getInstance().addListener(new JunkScanner.Listener() {
            @Override
            public void onScanFinished(long totalSize, List<File> junk) {
                // The listener removes itself on the first finish, so later scans started
                // elsewhere do not reach the page through it.
                JunkScanner.getInstance().removeListener(this);
                homeView.refreshRubbishTotal(totalSize);
            }
        });
        // Starts the scan after the listener is in place, so a quick finish is not missed.
        JunkScanner.getInstance().start();
        showUsage();
    }

    /** The header's content comes from the app's server, which can't be had: nothing is loaded. */
    public void loadHeaderContent(Context context) {
    }

    /** The header's extras come from the app's server too: nothing is loaded. */
    public void loadHeaderExtras(Context context) {
    }

    /**
     * Builds new memory and storage snapshots on every call, so each refresh shows current
     * figures.
     */
    private void showUsage() {
        homeView.refreshMemory(new MemoryInfo(context));
        homeView.refreshStorage(new StorageInfo());
    }
}
