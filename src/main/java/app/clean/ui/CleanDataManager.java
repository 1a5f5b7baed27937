/*
 * Holds app-wide UI state in a lazily created singleton and offers static helpers that read stored
 * clean-data sizes and counts from the app database, throttle clicks, check foreground state and
 * open a routed screen. init must run before getContext, which otherwise throws; it keeps the
 * application context, not the one passed in. Photo totals leave out files that CompressUtils
 * reports as compressed. The static click throttle and database helpers share no state with the
 * instance fields.
 */
package app.clean.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import app.clean.ui.BaseApplication;

public final class CleanDataManager {

    public boolean mIsRequestLocationPermission = false;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every caller of isClickAllowed and overwritten on every call, allowed or not, so a
     * steady stream of clicks less than 1000 ms apart keeps being refused.
     */
    public static long lastClickTime;

    /**
     * Read by isEvenClickTimes; volatile makes a write from one thread visible to reads on others.
     */
    public volatile int mClickRubbishCleanTimes = 0;
    public volatile boolean hasShowArticleTopView = false;

    public Context context;
    public static volatile CleanDataManager mInstance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, the
     * inner test stops two threads that both saw null from building two instances, and volatile on
     * mInstance keeps a half-built object from being seen.
     */
    public static CleanDataManager getInstance() {
        if (mInstance == null) {
            synchronized (CleanDataManager.class) {
                if (mInstance == null) {
                    mInstance = new CleanDataManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        // Keeping the application context rather than the given one stops an Activity passed here
        // from being held for the singleton's whole life.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        // Throws instead of returning null, so a missing init call fails at the first use.
        if (context == null) {
            throw new NullPointerException(StringCipher.decrypt(""));
        }
        return context;
    }

    /**
     * 判断应用是不是在前台
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringCipher.decrypt(""));
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // A null process list is treated as not being in the foreground.
        if (appProcesses == null) {
            return false;
        }
        // True only when a process whose name equals this app's process name is at foreground
        // importance; other names or lower importance give false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public static long getDataSizeByType(int type) {
        return ((MainApplication) BaseApplication.getInstance()).getAppDatabase().fileInfoDao().getDataSize(type);
    }


    public static long getWxCleanData() {
        // Sums the stored sizes of the four clean types 3, 8, 4 and 5 in one DAO call.
        return ((MainApplication) BaseApplication.getInstance()).getAppDatabase().fileInfoDao().getDataSize(3, 8, 4, 5);
    }

    public static long getPhotoFileData(Context context) {
        List<FileInfo> infos = ((MainApplication) BaseApplication.getInstance()).getAppDatabase().fileInfoDao().getDataByCleanType(FileTypes.TYPE_PHOTO);
        long allPhotoSize = 0;
        if (infos != null) {
            for (FileInfo info : infos) {
                // Compressed files are skipped: photos of sizes 2, 3 and 5 with the 3 one
                // compressed give a total of 7; a null list gives 0.
                if (!CompressUtils.isCompressed(context, info.getPath())) {
                    allPhotoSize += info.getSize();
                }
            }
        }
        return allPhotoSize;
    }

    public static int getPhotoFileNum(Context context) {
        List<FileInfo> infos = ((MainApplication) BaseApplication.getInstance()).getAppDatabase().fileInfoDao().getDataByCleanType(FileTypes.TYPE_PHOTO);
        // Counts the same uncompressed photos whose sizes getPhotoFileData sums; a null list gives
        // 0.
        if (infos != null) {
            List<FileInfo> compressNoList = new ArrayList<>();
            for (FileInfo info : infos) {
                if (!CompressUtils.isCompressed(context, info.getPath())) {
                    compressNoList.add(info);
                }
            }
            return compressNoList.size();
        } else {
            return 0;
        }
    }

    public static long getBigFileData() {
        return ((MainApplication) BaseApplication.getInstance()).getAppDatabase().fileInfoDao().getDataSize(FileTypes.TYPE_PHONE_BIG_FILE);
    }

    public static long getSimilarFileData() {
        return ((MainApplication) BaseApplication.getInstance()).getAppDatabase().fileInfoDao().getDataSize(FileTypes.TYPE_SIMILAR_PICTURE);
    }


    public static boolean isClickAllowed() {
        long currentClickTime = System.currentTimeMillis();
        // Example: clicks at 5000 and 5800 ms differ by 800, under 1000, so the second is refused;
        // a third at 6900 is 1100 after 5800 and is allowed. lastClickTime starts at 0, so the
        // first call passes.
        boolean flag = (currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentClickTime;
        return flag;
    }


    // Navigates through the router with both ids as int extras
    public static void startActionAutoActivity(Activity activity, int launcherId, int toolBarId, int type) {
        // type is the request code; greenChannel makes the router skip its interceptors, and the
        // transition override is applied right after navigation starts.
        ARouter.getInstance().build(StringCipher.decrypt(""))
                .withInt(StringCipher.decrypt(""), launcherId)
                .withInt(StringCipher.decrypt(""), toolBarId)
                .greenChannel().navigation(activity, type);
        ActivityNavigator.startOverridePendingTransition(activity);
    }

    // Same as above without a request code, then finishes the activity
    public static void startActionAutoActivity(Activity activity, int launcherId, int toolBarId) {
        // Passes -1 as the request code; the transition override runs inside that call and again
        // after finish, so the closing Activity also gets it.
        startActionAutoActivity(activity, launcherId, toolBarId, -1);
        activity.finish();
        ActivityNavigator.startOverridePendingTransition(activity);
    }


    /**
     * 垃圾清理的点击次数是否为偶数
     */
    public boolean isEvenClickTimes() {
        // Zero is not counted as even: 2, 4 and 6 give true, while 0, 1 and 3 give false.
        return mClickRubbishCleanTimes > 0 && mClickRubbishCleanTimes % 2 == 0;
    }

    /**
     * 检查授权限的次数
     */
    public static boolean isShowPermissionApply() {
        // True once the application's permission apply count reaches 2 or more.
        return ((MainApplication) BaseApplication.getInstance()).mPermissionApplyCount >= 2;
    }

    /**
     * Runs idleWait93 before its own loop; idleWait15 runs the two in the opposite order.
     */
    public void idleWait97() {
        idleWait93();
        for (int i = 0; i < 97; i++) {
        }
    }

    public void idleWait15() {
        for (int i = 0; i < 15; i++) {
        }
        idleWait93();
    }

    public void idleWait82() {
        idleWait93();
        for (int i = 0; i < 82; i++) {
        }
    }

    public void idleWait93() {
        for (int i = 0; i < 93; i++) {
        }
    }
}
