/*
 * Drives the home fragment inside a plain FragmentActivity under Robolectric. It checks the junk
 * scan's size display and colour, the permission request and its result, and where each button,
 * menu item and notification param leads. Each test calls start, which can grant the storage
 * permissions, adds a fresh fragment and lets three seconds of main-looper time pass; setUp and
 * tearDown hook RxJava's io scheduler around it. Started screens are read from the activity's
 * started-intent queue, with permission prompts skipped. ARouter paths are resolved to their
 * destination class, and plain screens are matched by class name under PKG.
 */
package com.belnodex.king.clean.mvp2.ui.main.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnodex.king.clean.R;
import com.hopenebula.obf.HomeMenu;
import com.hopenebula.obf.PermanentNotificationManager;
import com.hopenebula.obf.PermissionConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {
    /**
     * Prefix joined to the short names used in the tests, so "activity.VideoActivity" becomes a
     * full class name to compare with the started intent's component.
     */
    private static final String PKG = "com.belnodex.king.clean.";
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private HomeNewFragment fragment;

    @Before
    public void setUp() {
        // Io work runs on the trampoline, so scans finish inside the call that schedules them and
        // the assertions after start see their results; coldStartCleanWaitsForTheHomesFirstScan
        // installs its own scheduler on top of this.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // ARouter logging writes into ShadowLog, which assertRoute searches when a path has no
        // destination.
        ARouter.openLog();
    }

    @After
    public void tearDown() {
        // Lets delayed main-looper work run out before the activity is destroyed; reset then drops
        // the scheduler hooks so the next test starts from RxJava's defaults. Assumes start ran,
        // since controller is otherwise null.
        idle(3);
        controller.destroy();
        RxJavaPlugins.reset();
    }

    private void start(Intent intent, boolean granted) {
        start(intent, granted, HomeNewFragment.newInstance());
    }

    private void start(Intent intent, boolean granted, HomeNewFragment home) {
        // Granting before setup means the fragment's first permission check already passes, so it
        // scans instead of asking.
        if (granted) {
            grant();
        }
        controller = Robolectric.buildActivity(FragmentActivity.class, intent).setup();
        activity = controller.get();
        fragment = home;
        // commitNow attaches the fragment synchronously, so its views exist before the idle below
        // runs the work they posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Robolectric's paused looper only moves on virtual time when told to; three seconds
        // covers the delayed updates the assertions rely on.
        idle(3);
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConfig.PERMISSIONS);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void write(File file, int bytes) throws Exception {
        // Zero-filled content: only the length matters to the sizes the scan reports.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    /** The next screen started, past the system's permission prompts. */
    private Intent nextStarted() {
        // Robolectric records each requestPermissions call as a started activity with
        // ACTION_REQUEST_PERMISSIONS, so those are drained first; the result is null once the
        // queue is empty.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The route's screen was started, or, while it is not in the build, ARouter lost that path. */
    private void assertRoute(String path) {
        Intent next = nextStarted();
        // With no screen started, ARouter did not find the path and its log names it in brackets;
        // the log is cleared so a later check cannot match this message.
        if (next == null) {
            assertTrue(path, ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains("[" + path + "]")));
            ShadowLog.clear();
        } else {
            Postcard postcard = ARouter.getInstance().build(path);
            // completion fills in the route's destination class from ARouter's route table, and
            // that class is then compared with the started component.
            LogisticsCenter.completion(postcard);
            assertEquals(postcard.getDestination().getName(), next.getComponent().getClassName());
        }
    }

    private void assertScreen(String className) {
        Intent next = nextStarted();
        assertNotNull(className, next);
        assertEquals(PKG + className, next.getComponent().getClassName());
    }

    @Test
    public void scanShowsJunkSizeWithHealthThenDangerTheme() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Of these, 1000 + 500 + 300 = 1800 bytes are counted and keep.jpg's 9000 is not, since
        // 1800 / 1024 = 1.7578 shows as "1.76" KB below; the empty folder adds nothing.
        write(new File(root, "Android/data/app/cache/a.bin"), 1000);
        write(new File(root, "logs/x.log"), 500);
        write(new File(root, "y.tmp"), 300);
        write(new File(root, "Download/keep.jpg"), 9000);
        new File(root, "empty").mkdirs();
        start(new Intent(), true);

        assertEquals("1.76", fragment.tvRubbishSize.getText().toString());
        assertEquals("KB", fragment.tvRubbishSizeLabel.getText().toString());
        assertEquals(activity.getString(R.string.home_label_clean_now), fragment.tvToClean.getText().toString());
        assertEquals(activity.getColor(R.color.health_status_bar), fragment.tvToClean.getCurrentTextColor());
        assertEquals(View.GONE, fragment.rlArticles.getVisibility());

        // setLength grows the file to 101 MB without writing data, and the rescan then shows "101"
        // MB in the danger colour.
        try (RandomAccessFile apk = new RandomAccessFile(new File(root, "Download/old.apk"), "rw")) {
            apk.setLength(101L * 1024 * 1024);
        }
        // refreshState rescans on the trampoline; the idle lets the new total reach the views.
        fragment.presenter.refreshState(activity);
        idle(3);
        assertEquals("MB", fragment.tvRubbishSizeLabel.getText().toString());
        assertEquals("101", fragment.tvRubbishSize.getText().toString());
        assertEquals(activity.getColor(R.color.danger_status_bar), fragment.tvToClean.getCurrentTextColor());
    }

    @Test
    public void withoutPermissionAsksAndScansAfterGrant() {
        start(new Intent(), false);
        assertEquals(activity.getString(R.string.home_label_not_scan), fragment.tvRubbishSize.getText().toString());
        // The request the fragment made because the permissions were missing at start.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The mask keeps the low 16 bits, so bits the fragment host may add above the code do not
        // affect the comparison.
        assertEquals(10001, request.requestCode & 0xffff);

        grant();
        // A new int array is all zeros, which equals PERMISSION_GRANTED for every requested
        // permission.
        int[] granted = new int[request.requestedPermissions.length];
        fragment.onRequestPermissionsResult(10001, request.requestedPermissions, granted);
        idle(3);
        assertEquals(activity.getString(R.string.home_label_clean_now), fragment.tvToClean.getText().toString());
    }

    @Test
    public void countContinuesToTheLatestTotal() {
        start(new Intent(), true);
        // Blanking the unit label shows that the later refreshes write it again rather than
        // leaving an earlier unit.
        fragment.tvRubbishSizeLabel.setText("");
        fragment.refreshRubbishTotal(2L * 1024 * 1024, false);
        fragment.refreshRubbishTotal(3L * 1024 * 1024, false);
        // Two totals in a row: after five seconds the count stops at the later 3 MB, not the
        // first.
        idle(5);
        assertEquals("3", fragment.tvRubbishSize.getText().toString());
        assertEquals("MB", fragment.tvRubbishSizeLabel.getText().toString());
    }

    @Test
    public void cleanNowOpensJunkClean() {
        start(new Intent(), true);
        fragment.tvToClean.performClick();
        assertRoute("/clean/rubbish");
    }

    @Test
    public void headerShortcutsOpenVideoAndSecurityScan() {
        start(new Intent(), true);
        activity.findViewById(R.id.lottie_animation_view1).performClick();
        assertScreen("activity.VideoActivity");
        activity.findViewById(R.id.lottie_animation_view2).performClick();
        assertScreen("ui.permissionrepair.PermissionRepairActivity");
    }

    @Test
    public void menusOpenTheirScreens() {
        start(new Intent(), true);
        String[] core = {"/clean/rubbish", "/clean/memory/old", "ui.cpu.CpuCoolerActivity", "/clean/clean/complex",
                "wxclean.CleanWXActivity", "qqclean.CleanQQActivity"};
        // Guards the loop below, since a changed item count would shift which target each position
        // is checked against.
        assertEquals(core.length, fragment.coreMenuItems.size());
        for (int i = 0; i < core.length; i++) {
            // The holders exist because the RecyclerView was laid out during start; positions
            // follow the order of core.
            fragment.rvCoreMenu.findViewHolderForAdapterPosition(i).itemView.performClick();
            check(core[i]);
        }
        String[] more = {"/clean/short/video/old", "ui.virus.ViruskillActivity", "/clean/file/manager/old"};
        for (int i = 0; i < more.length; i++) {
            fragment.rvMoreMenu.findViewHolderForAdapterPosition(i).itemView.performClick();
            check(more[i]);
        }
    }

    private void check(String target) {
        // Targets starting with "/" are ARouter paths; the rest are class names under PKG.
        if (target.startsWith("/")) {
            assertRoute(target);
        } else {
            assertScreen(target);
        }
    }

    @Test
    public void fileManagerAndMemoryBoostOpenAfterGrant() {
        start(new Intent(), false);
        // paths[i] is the screen expected after a result with codes[i]; the fragment starts
        // without permissions and only the result opens the screen.
        String[] paths = {"/clean/file/manager/old", "/clean/memory/old"};
        int[] codes = {10010, 10003};
        grant();
        for (int i = 0; i < paths.length; i++) {
            // Both results report every permission granted, so only the request code chooses the
            // screen.
            fragment.onRequestPermissionsResult(codes[i], PermissionConfig.PERMISSIONS,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            assertRoute(paths[i]);
        }
    }

    @Test
    public void startPostsThePermanentNotificationWhoseCleanDeletesTheScannedJunk() throws Exception {
        File junk = new File(Environment.getExternalStorageDirectory(), "logs/old.log");
        File keep = new File(Environment.getExternalStorageDirectory(), "Download/keep.jpg");
        write(junk, 8248);
        write(keep, 900);
        start(new Intent(), true);
        // The ongoing notification is already posted during start, before any clean is requested.
        assertNotNull(shadowOf(activity.getSystemService(NotificationManager.class))
                .getNotification(PermanentNotificationManager.NOTIFICATION_ID));

        // Sent after the scan: 8248 / 1024 = 8.0547 shows as "8.05KB" in the started screen's
        // extra, and only the scanned junk file is deleted.
        fragment.handleIntent(new Intent().putExtra("param", "notice_turn_clean_rubbish"), true);
        idle(1);
        assertEquals("8.05KB", nextStarted().getStringExtra("extra_rubbish_size"));
        assertFalse(junk.exists());
        assertTrue(keep.exists());
    }

    @Test
    public void coldStartCleanWaitsForTheHomesFirstScan() throws Exception {
        File junk = new File(Environment.getExternalStorageDirectory(), "temp");
        write(new File(junk, "a.bin"), 8248);
        // The TestScheduler holds io work until triggerActions, so the launch intent's clean
        // request arrives before the first scan has finished.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        start(new Intent().putExtra("param", "notice_turn_clean_rubbish"), true);
        // With the scan held, the clean neither deletes the temp folder nor starts a screen yet.
        assertTrue(junk.exists());
        assertNull(nextStarted());

        // Running the held scan lets the waiting clean go ahead: the whole temp folder goes and
        // the size extra is 8.05KB, as in the test above.
        io.triggerActions();
        idle(1);
        assertFalse(junk.exists());
        assertEquals("8.05KB", nextStarted().getStringExtra("extra_rubbish_size"));
    }

    @Test
    public void deepLinksOpenTheirFunctions() {
        start(new Intent(), true);
        String[][] links = {{"notice_turn_web", "/clean/web/rx"}, {"notice_turn_video", "activity.VideoActivity"},
                {"notice_turn_clean_permission_1", "ui.permissionrepair.PermissionRepairActivity"},
                {"notice_turn_clean_bug", "ui.permissionrepair.PermissionRepairActivity"},
                {"notice_turn_clean_rubbish", "/clean/rubbish"}, {"notice_turn_clean_memory_number", "/clean/memory/old"},
                {"notice_turn_clean_wx", "wxclean.CleanWXActivity"}, {"notice_turn_clean_qq", "qqclean.CleanQQActivity"},
                {"notice_turn_clean_hot", "ui.cpu.CpuCoolerActivity"}, {"notice_turn_clean_video", "/clean/short/video/old"},
                {"notice_turn_clean_battery", "/clean/clean/complex"}};
        for (String[] link : links) {
            Intent intent = new Intent().putExtra("param", link[0]).putExtra("where", "notice");
            fragment.handleIntent(intent, true);
            // One second of looper time lets the link's screen start before the queue is read.
            idle(1);
            check(link[1]);
            // handleIntent blanks the param after acting on it, so handling the same intent again
            // would not reopen the screen.
            assertEquals("", intent.getStringExtra("param"));
        }
    }
}
