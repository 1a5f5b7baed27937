/*
 * Robolectric tests of MainNewActivity. They cover the tab bar (titles, selection by tap, swipe,
 * launch extra and onNewIntent), the news tab dropped for one channel, the back exit dialog, the
 * permission prompt leading to the repair screen, the camera deep link, the splash returning after
 * a long background stay, and opening the file manager for a result. open builds and idles the
 * activity; started drains its queue of started intents, so tests call it once to discard startup
 * intents before the action they check.
 */
package com.belnodex.king.clean.mvp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.StartTest;
import com.belnodex.king.clean.activity.SplashActivity;
import com.belnodex.king.clean.mvp2.ui.main.ui.activity.MainNewActivity;
import com.belnodex.king.clean.mvp2.ui.main.ui.fragment.HomeNewFragment;
import com.belnodex.king.clean.mvp2.widget.MainTabMenu;
import com.belnodex.king.clean.ui.file.FileManagerActivity;
import com.belnodex.king.clean.ui.permissionrepair.PermissionRepairActivity;
import com.hopenebula.obf.PermissionConfig;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import lib.common.app.support.config.ConfigManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static ActivityController<MainNewActivity> open(Intent intent) {
        // setup runs create, start and resume; the idle lets posted work such as tab setup and
        // dialogs finish first.
        ActivityController<MainNewActivity> controller = Robolectric.buildActivity(MainNewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static MainTabMenu tab(MainNewActivity main, int position) {
        // Positions are child indexes, so they shift when a tab is left out: with three tabs,
        // index 1 is video.
        return (MainTabMenu) main.bottomNavigationView.getChildAt(position);
    }

    /**
     * Depth-first collection of every shown TextView's text, empty strings included; isShown also
     * needs every ancestor visible.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static List<Intent> started(MainNewActivity main) {
        List<Intent> intents = new ArrayList<>();
        // Each read removes the intent, so a later call returns only intents started after this
        // one.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            intents.add(next);
        }
        return intents;
    }

    /**
     * Drains every started intent; any that are not the splash are discarded.
     */
    private static Intent splash(MainNewActivity main) {
        for (Intent intent : started(main)) {
            if (intent.getComponent() != null && SplashActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void tabsMoveWithTapsAndSwipesAndNewsBadgeClears() {
        MainNewActivity main = open(new Intent()).get();
        int[] titles = {R.string.menu_home, R.string.menu_news, R.string.menu_video, R.string.menu_personal};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tab(main, i).getTitleId());
        }
        assertTrue(tab(main, 0).isSelected());
        // Before it is opened the news tab shows two texts, its title and a badge; after selection
        // only "News" remains, so the badge cleared.
        assertEquals(2, texts(tab(main, 1), new ArrayList<>()).size());

        tab(main, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.mainViewPager.getCurrentItem());
        assertTrue(tab(main, 3).isSelected());
        assertFalse(tab(main, 0).isSelected());

        // Moving the pager directly stands in for a swipe; the tab selection must follow the page.
        main.mainViewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(main, 1).isSelected());
        assertEquals(Arrays.asList("News"), texts(tab(main, 1), new ArrayList<>()));
        String noContent = main.getString(R.string.content_empty);
        // The news and video pages both show the content_empty text.
        assertTrue(texts(main.fragments.get(1).getView(), new ArrayList<>()).contains(noContent));

        tab(main, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main.fragments.get(2).getView(), new ArrayList<>()).contains(noContent));
    }

    @Test
    public void newsTabIsLeftOutOnTheBaiduChannel() {
        // The channel metadata has to be in place before open, because it is read while the
        // activity is created.
        Bundle meta = new Bundle();
        meta.putString("CHANNEL", "baidu");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = meta;
        MainNewActivity main = open(new Intent()).get();
        // With this channel only three tabs are built, and video moves up to index 1.
        assertEquals(3, main.bottomNavigationView.getChildCount());
        assertEquals(R.string.menu_video, tab(main, 1).getTitleId());
    }

    @Test
    public void extraPicksTheTabAtStartAndOnNewIntent() {
        ActivityController<MainNewActivity> controller = open(new Intent().putExtra("extra_fragment_setting", 2));
        assertEquals(2, controller.get().mainViewPager.getCurrentItem());
        assertTrue(tab(controller.get(), 2).isSelected());

        // newIntent delivers onNewIntent to the live activity, and the same extra switches it to
        // tab 3.
        controller.newIntent(new Intent().putExtra("extra_fragment_setting", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, controller.get().mainViewPager.getCurrentItem());
        assertTrue(tab(controller.get(), 3).isSelected());
    }

    @Test
    public void backShowsExitDialogWhoseCancelKeepsAndConfirmCloses() {
        MainNewActivity main = open(new Intent()).get();
        // Back does not finish at once; it shows the exit dialog.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(texts(exit.getWindow().getDecorView(), new ArrayList<>()).contains(main.getString(R.string.dialog_exit_title)));
        exit.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The second back shows a new dialog, which getLatestDialog returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void permissionPromptLeadsToPermissionRepair() {
        MainNewActivity main = open(new Intent()).get();
        // Without granted permissions, a prompt is showing as soon as the screen opens.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Discards the startup intents, so get(0) after confirm is the repair screen.
        started(main);
        prompt.findViewById(R.id.btn_dialog_confirm).performClick();
        Intent repair = started(main).get(0);
        assertEquals(PermissionRepairActivity.class.getName(), repair.getComponent().getClassName());
        // The HIDE_HINT extra is true, and the repair screen hides its hint view as GONE.
        assertTrue(repair.getBooleanExtra("HIDE_HINT", false));
        PermissionRepairActivity screen = Robolectric.buildActivity(PermissionRepairActivity.class, repair).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.permission_repair_hint).getVisibility());
    }

    @Test
    public void cameraDeepLinkAsksForCameraThenOpensTheCamera() throws Exception {
        // A fake camera app is registered so that the image capture intent resolves.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MainNewActivity main = open(new Intent().putExtra("param", "notice_turn_permission_camera")).get();
        boolean askedForCamera = false;
        for (Intent request : started(main)) {
            // Permission requests show up as started intents that carry the requested names under
            // this platform extra.
            String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            askedForCamera |= names != null && Arrays.asList(names).contains(Manifest.permission.CAMERA);
        }
        assertTrue(askedForCamera);
        // CAMERA must also be declared in the manifest for the request to be grantable.
        assertTrue(Arrays.asList(main.getPackageManager().getPackageInfo(main.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.CAMERA));

        // Simulates a grant for request code 1002; the activity answers by starting the capture
        // intent.
        main.onRequestPermissionsResult(1002, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(main).get(0).getAction());
    }

    @Test
    public void splashComesBackAfterTwoMinutesInTheBackgroundOnly() throws Exception {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getApplicationInfo().processName, 1, null);
        // Marks the app's process as cached, so it reads as not in the foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Arrays.asList(process));
        ActivityController<MainNewActivity> controller = open(new Intent());
        started(controller.get());

        controller.pause().stop();
        // 10_000 ms ago is 10 s, under two minutes, so the restart starts no splash.
        SPUtils.getInstance().put("exitBackgroundTime", System.currentTimeMillis() - 10_000);
        controller.restart();
        assertNull(splash(controller.get()));

        controller.pause().stop();
        // 121_000 ms ago is 2 min 1 s, past the two-minute limit, so the restart brings back the
        // splash.
        SPUtils.getInstance().put("exitBackgroundTime", System.currentTimeMillis() - 121_000);
        controller.restart();
        Intent splash = splash(controller.get());
        assertNotNull(splash);
        // The default passed is true, so a false result shows the extra was set explicitly to
        // false.
        assertFalse(splash.getBooleanExtra("OPEN_STATE", true));

        // The splash then only closes, over the screen the user left.
        ConfigManager.getInstance().getConfig().setPrivacyAccepted(true);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // A null from nextStarted after all its polls shows the splash starts nothing; it only
        // finishes.
        assertNull(StartTest.nextStarted(shadowOf(again)));
        assertTrue(again.isFinishing());
    }

    @Test
    public void fileManagerOpensFromTheHomeForTheResultTheHomeWaitsFor() {
        // Granting every PermissionConfig permission keeps the permission prompt out of the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConfig.PERMISSIONS);
        MainNewActivity main = open(new Intent()).get();
        started(main);
        main.homeFragment.openFileManager("home");
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FileManagerActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(HomeNewFragment.REQUEST_FILE_MANAGER, next.requestCode);
        // Sends RESULT_OK back for the same request; the test passes if the home handles it
        // without throwing.
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
