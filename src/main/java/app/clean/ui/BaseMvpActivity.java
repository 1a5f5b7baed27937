/*
 * Base activity that sets up window flags, the layout, ButterKnife bindings and an optional
 * presenter in a fixed order in onCreate, and releases them in onDestroy. Subclasses supply the
 * layout id, view setup, presenter and data loading through four abstract hooks. Timestamps are
 * saved to SPUtils in onCreate and onPause. onResume compares the time since a stored timestamp
 * with an interval from PrefUtil and opens AppLockActivity when that interval has passed. Activity
 * results go to visible fragments, and permission results go to EasyPermissions.
 */
package app.clean.ui;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity基类
 */

public abstract class BaseMvpActivity<P extends BaseMvpPresenter, V extends MvpView> extends RxAppCompatActivity {
    public static final String FROM_TAG = StringCipher.decrypt("");

    public Unbinder mBind;
    public static final String TAG = BaseMvpActivity.class.getSimpleName();


    public boolean isCurrentRunningForeground = true;

    /**
     * Null when initPresenter returns null; every use in this class checks for null first.
     */
    public P mPresenter;

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs right after super.finish(), so every subclass that closes through finish() gets the
        // navigator's back transition.
        ActivityNavigator.backOverridePendingTransition(this);
    }

    /**
     * Returns true only when a running process has IMPORTANCE_FOREGROUND and a name equal to this
     * app's process name; a null process list or no match gives false.
     */
    public boolean isRunningForeground() {
        android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(StringCipher.decrypt(""));
// Returns a list of application processes that are running on the
        // device

        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // Compares against the application's process name, so an entry for another process with a
        // different name does not count.
        String packageName = getApplicationInfo().processName;
        if (appProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only fragments that are non-null, not detached and have the user-visible hint set get
        // the result, so hidden fragments are skipped.
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment != null && !fragment.isDetached() && fragment.getUserVisibleHint()) {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Forwards the result unchanged and then logs an error-level entry.
        fragment.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, StringCipher.decrypt(""));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before setContentView; ButterKnife.bind must follow setContentView
        // so the views exist; initView runs before the presenter is created, so initView cannot
        // use mPresenter. The presenter's initData also runs before the activity's own initData.
        super.onCreate(savedInstanceState);
        fitsSystemWindows();
        setStatusBarColor();
        setContentView(initLayoutId());
        mBind = ButterKnife.bind(this);
        initView();
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
            mPresenter.initData();
        }
        initData();
        // Records the creation time in milliseconds.
        SPUtils.getInstance().put(StringCipher.decrypt(""),System.currentTimeMillis());
    }

    private void setStatusBarColor(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Layout flags let content draw behind the status bar, which is then made transparent;
            // setStatusBarColor only takes effect together with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    /**
     * Replaces the transparent status bar set in onCreate with a colour resource; resId must be a
     * colour resource id.
     */
    public void setStatusBar(int resId){
        if (Build.VERSION.SDK_INT > 19){
            getWindow().setStatusBarColor(getResources().getColor(resId));
        }
    }
    public abstract void initView();

    public abstract void initData();

    public abstract P initPresenter();

    public abstract int initLayoutId();

    private void fitsSystemWindows() {
        ViewGroup contentFrameLayout = findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            parentView.setFitsSystemWindows(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onPresenterDestroy();
            mPresenter.detach();
        }
        mBind.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the pause time in milliseconds.
        SPUtils.getInstance().put(StringCipher.decrypt(""),System.currentTimeMillis());
    }
    @Override
    public void onResume() {
        try {
            super.onResume();
            long curTime = System.currentTimeMillis();
            // The interval is read in seconds (default 120) and multiplied by 1000 for comparison
            // with milliseconds. For example, 120 gives 120000 ms, so an elapsed time of 121000 ms
            // opens the lock screen. The long cast keeps large intervals from overflowing int.
            int lockInterval = PrefUtil.getInteger(this, StringCipher.decrypt(""), 120);
            long interTime = curTime -SPUtils.getInstance().getLong(StringCipher.decrypt(""));
            if (interTime > (long) lockInterval * 1000) {
                // Saves a fresh timestamp before AppLockActivity is started.
                SPUtils.getInstance().put(StringCipher.decrypt(""), System.currentTimeMillis());
                Intent intent = new Intent(this, AppLockActivity.class);
                intent.putExtra(StringCipher.decrypt(""), true);
                startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions gets this activity as the receiver for dispatching the permission
        // results.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }
    public void idleSpinC() {
        for (int i = 0; i < 30; i++) {
        }
    }

    public void idleSpinD() {
        for (int i = 0; i < 64; i++) {
        }
    }

    public void idleSpinE() {
        for (int i = 0; i < 84; i++) {
        }
    }
}
