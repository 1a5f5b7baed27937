/*
 * Robolectric tests of HomeFragment, which MainActivity places in its content view. start grants
 * the phone and storage permissions or withholds them, builds the activity with a given intent and
 * idles so the junk scan, memory and storage readings reach the views. assertScreen then reads
 * which screen a click or deep link started, skipping the permission prompts that Robolectric
 * records as started activities. Rx IO work runs inline. tearDown idles before destroying the
 * activity so delayed work finishes while it is still alive.
 */
package com.belnodex.king.clean.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * This prefix is joined to the relative class names in the tests to form full component names.
     */
    private static final String PKG = "com.belnodex.king.clean.";
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Three more seconds of looper time let posted or delayed work run before destroy, and
        // then the Rx plugins go back to their defaults.
        idle(3);
        controller.destroy();
        RxJavaPlugins.reset();
    }

    private void start(Intent intent, boolean granted) {
        if (granted) {
            // Grants go in before the activity is built so the fragment sees them from its first
            // check.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // The fragment is looked up in android.R.id.content, where MainActivity adds it.
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        idle(3);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next screen started, past the system's permission prompts. */
    private void assertScreen(String className) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Robolectric records a permission request as a started intent with
        // ACTION_REQUEST_PERMISSIONS, so those intents are skipped to reach the real screen. A
        // null intent means nothing was started.
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        // The class name is the failure message, so a missing start names the screen that was
        // expected.
        assertNotNull(className, next);
        assertEquals(PKG + className, next.getComponent().getClassName());
    }

    private void click(View view) {
        view.performClick();
        // One second of looper time after each click lets delayed navigation run.
        idle(1);
    }

    @Test
    public void opensWithScanTotalUsageBarsAndFeatures() throws Exception {
        File junk = new File(Environment.getExternalStorageDirectory(), "logs/x.log");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[1800]);
        }
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3000 of 4000 bytes are in use, which is 75%, and the memory bar is expected to read
        // 7500.
        memory.totalMem = 4000;
        memory.availMem = 1000;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 40 of 100 blocks are in use, which is 40%, and the storage bar is expected to read 4000.
        // Both bars show the used share times 10000.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 60, 60);
        start(new Intent(), true);

        // 1800 / 1024 = 1.7578, which is shown as "1.76", with "KB" in its own view.
        assertEquals("1.76", home.tvRubbishSize.getText().toString());
        assertEquals("KB", home.tvRubbishSizeLabel.getText().toString());
        assertEquals(activity.getColor(R.color.health_status_bar), home.tvToClean.getCurrentTextColor());
        assertEquals(View.VISIBLE, home.layoutUsedMemory.getVisibility());
        assertEquals(7500, home.memoryProgress.getProgress());
        assertEquals(4000, home.storageProgress.getProgress());
        assertEquals(activity.getString(R.string.home_menu_memory), home.tvBaseFun1.getText().toString());
        assertEquals(5, home.funAdapter.getItemCount());
    }

    @Test
    public void featuresOpenTheirScreens() {
        start(new Intent(), true);
        // Views and screens are paired by index, so the i-th view must open the i-th screen.
        View[] views = {home.tvBaseFun1, home.tvBaseFun2, home.tvBaseFun3, home.tvBaseFun4, home.tvToClean,
                activity.findViewById(R.id.tv_home_fun_voice), activity.findViewById(R.id.tv_home_fun_pic),
                activity.findViewById(R.id.tv_home_fun_video), activity.findViewById(R.id.lottie_animation_view1),
                activity.findViewById(R.id.lottie_animation_view2)};
        String[] screens = {"ui.memory.MemoryActivity", "wxclean.CleanWXActivity", "qqclean.CleanQQActivity",
                "activity.ShortVideoActivity", "ui.rubbish.RubbishNewActivity", "ui.audio.AudioManagerActivity",
                "ui.file.FileManagerActivity", "ui.video.VideoManagerActivity", "activity.VideoActivity",
                "ui.permissionrepair.PermissionRepairActivity"};
        for (int i = 0; i < views.length; i++) {
            click(views[i]);
            assertScreen(screens[i]);
        }
        String[] more = {"ui.complex.ComplexActivity", "ui.cpu.CpuCoolerActivity", "ui.file.FileManagerActivity",
                "ui.residual.ResidualActivity1", "ui.permissionrepair.PermissionRepairActivity"};
        for (int i = 0; i < more.length; i++) {
            // The feature list is clicked at adapter positions 0 to 4, and each position is
            // matched to the same entry in more.
            click(home.rvFun.findViewHolderForAdapterPosition(i).itemView);
            assertScreen(more[i]);
        }
    }

    @Test
    public void batterySaverOpensAfterTheGrant() {
        start(new Intent(), false);
        // Without storage grants no scan runs, so the size view shows the not-scanned label.
        assertEquals(activity.getString(R.string.home_label_not_scan), home.tvRubbishSize.getText().toString());
        click(home.rvFun.findViewHolderForAdapterPosition(0).itemView);
        // The mask keeps the low 16 bits and drops any bits the activity adds on top of a
        // fragment's request code, leaving the 10005 the fragment asked with.
        assertEquals(10005, shadowOf(activity).getLastRequestedPermission().requestCode & 0xffff);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Robolectric does not answer permission requests, so the result is delivered by hand
        // after granting.
        home.onRequestPermissionsResult(10005, PERMISSIONS, new int[]{0, 0, 0});
        assertScreen("ui.complex.ComplexActivity");
        idle(3);
        // Once permission is granted the scan runs, and the button offers to clean now.
        assertEquals(activity.getString(R.string.home_label_clean_now), home.tvToClean.getText().toString());
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        // The launch intent itself carries this link, so the wx screen starts during start and
        // carries "where" on as whereEnter.
        start(new Intent().putExtra("param", "NOTICE_TURN_CLEAN_WX").putExtra("where", "notice"), true);
        Intent wx = shadowOf(activity).getNextStartedActivity();
        assertEquals(PKG + "wxclean.CleanWXActivity", wx.getComponent().getClassName());
        assertEquals("notice", wx.getStringExtra("whereEnter"));
        String[][] links = {{"NOTICE_TURN_CLEAN_BUG", "ui.permissionrepair.PermissionRepairActivity"},
                {"NOTICE_TURN_CLEAN_RUBBISH", "ui.rubbish.RubbishNewActivity"},
                {"NOTICE_TURN_CLEAN_MEMORY_NUMBER", "ui.memory.MemoryActivity"},
                {"NOTICE_TURN_CLEAN_HOT", "ui.cpu.CpuCoolerActivity"}, {"NOTICE_TURN_CLEAN_BATTERY", "ui.complex.ComplexActivity"},
                {"NOTICE_TURN_CLEAN_QQ", "qqclean.CleanQQActivity"}, {"NOTICE_TURN_CLEAN_VIDEO", "activity.ShortVideoActivity"}};
        for (String[] link : links) {
            // Each link goes through turnIntent on the live fragment without restarting the
            // activity.
            home.turnIntent(new Intent().putExtra("param", link[0]));
            idle(1);
            assertScreen(link[1]);
        }
        Intent rubbish = new Intent().putExtra("param", "NOTICE_TURN_CLEAN_RUBBISH").putExtra("extra_rubbish_size", "12MB");
        home.turnIntent(rubbish);
        idle(1);
        Intent clean = shadowOf(activity).getNextStartedActivity();
        // A rubbish link that carries a size becomes an auto clean, and the size is passed on
        // unchanged.
        assertTrue(clean.getBooleanExtra("IS_AUTO_CLEAN", false));
        assertEquals("12MB", clean.getStringExtra("extra_rubbish_size"));
    }
}
