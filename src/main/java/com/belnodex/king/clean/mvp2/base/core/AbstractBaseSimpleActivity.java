/*
 * A presenter-free variant of the activity base. onCreate locks the screen to portrait, runs the
 * pre-layout hook, inflates the layout, styles the status bar and binds views. It then calls
 * readIntentData, initView, subscribeEvents, initListener and initData in that order. Unlike the
 * presenter bases, it has no duplicate-launcher check, and views are set up before the bus
 * subscription starts.
 */
package com.belnodex.king.clean.mvp2.base.core;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hopenebula.obf.BusEvent;
import com.hopenebula.obf.ImmersionUtils;
import com.hopenebula.obf.RxBus;
import com.hopenebula.obf.RxSchedulers;
import com.hopenebula.obf.StatusBarUtils;

public abstract class AbstractBaseSimpleActivity extends AbstractRxActivity  {

    public Unbinder unbinder;
    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void initListener();
    public abstract void initData();
    public void beforeContentView(){

    }
    /**
     * 是否启用亮色状态栏
     * @return 默认不启用 黑色状态栏
     */
    public boolean isLightStatusBar() {
        return false;
    }

    /**
     * 必须在setContentView之前调用 默认沉浸式状态栏
     */
    public boolean immersiveStatusBar = true;//是否沉浸式状态栏（默认true）
    /**
     * Only true triggers ImmersionUtils in onCreate; once setContentView has run, changing it has
     * no effect.
     */
    public void setImmersiveStatusBar(boolean immersionStatusBar) {
        this.immersiveStatusBar = immersionStatusBar;
    }

    public void readIntentData(Bundle savedInstanceState){

    }

    @CallSuper
    public void subscribeEvents() {
        // Overriders must call super to keep receiving BusEvents; events pass through
        // RxSchedulers.ioToMain, and lifecycleProvider.bindToLifecycle ends the subscription.
        RxBus.getInstance().toObservable(BusEvent.class)
                .compose(RxSchedulers.ioToMain())
                .compose(lifecycleProvider.bindToLifecycle()).subscribe(
                event -> {
                   handleEvent(event);
                }
        );
    }

    public abstract void handleEvent(BusEvent event);

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Hook for settings that must come before setContentView, such as setImmersiveStatusBar.
        beforeContentView();
        setContentView(this.getLayoutId());
        if (immersiveStatusBar){
            ImmersionUtils.setImmersive(this,immersiveStatusBar);
        }
        StatusBarUtils.setLightMode(this,isLightStatusBar());
        unbinder = ButterKnife.bind(this);
        readIntentData(savedInstanceState);
        // initView runs before subscribeEvents, so no event reaches handleEvent before the views
        // are set up; initListener then wires listeners onto those views.
        initView();
        subscribeEvents();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        // No presenter exists here; only the ButterKnife bindings from onCreate are released.
        unbinder.unbind();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
