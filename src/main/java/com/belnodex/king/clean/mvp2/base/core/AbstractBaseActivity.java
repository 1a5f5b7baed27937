/*
 * A template base for presenter-backed activities: onCreate runs a fixed sequence of hooks, so
 * subclasses supply only a layout, a presenter and their view and data setup. The sequence ends a
 * duplicate launcher copy, runs beforeContentView, inflates the layout and applies the status bar
 * style. It then binds views, reads intent data, subscribes to the event bus, creates and attaches
 * the presenter, and calls initView and initData. onDestroy detaches the presenter and releases
 * the view bindings.
 */
package com.belnodex.king.clean.mvp2.base.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hopenebula.obf.BasePresenter;
import com.hopenebula.obf.BusEvent;
import com.hopenebula.obf.ImmersionUtils;
import com.hopenebula.obf.RxBus;
import com.hopenebula.obf.RxSchedulers;
import com.hopenebula.obf.StatusBarUtils;

public abstract class AbstractBaseActivity<T extends BasePresenter> extends AbstractRxActivity {

    public Unbinder unbinder;
    public T presenter;
    public boolean immersiveStatusBar = true;//是否沉浸式状态栏（默认true）

    public abstract int getLayoutId();

    public abstract T createPresenter();

    public abstract void initView();

    public abstract void initData();

    /**
     * Runs before setContentView, which is the point where setImmersiveStatusBar must be called to
     * take effect.
     */
    public void beforeContentView() {

    }

    /**
     * 是否启用亮色状态栏
     *
     * @return 默认不启用 黑色状态栏
     */
    public boolean isLightStatusBar() {
        return false;
    }

    /**
     * 必须在setContentView之前调用 默认沉浸式状态栏
     */
    public void setImmersiveStatusBar(boolean immersionStatusBar) {
        this.immersiveStatusBar = immersionStatusBar;
    }

    public void readIntentData(Bundle savedInstanceState) {

    }

    /**
     * Overriders must call super or the activity gets no BusEvents; delivery goes through
     * RxSchedulers.ioToMain, and lifecycleProvider.bindToLifecycle decides when the subscription
     * ends.
     */
    @CallSuper
    public void subscribeEvents() {
        RxBus.getInstance().toObservable(BusEvent.class)
                .compose(RxSchedulers.ioToMain())
                .compose(lifecycleProvider.bindToLifecycle()).subscribe(
                this::handleEvent
        );
    }

    public abstract void handleEvent(BusEvent event);

    private void finishIfDuplicateLauncher() {
        // A launcher MAIN intent reaching an activity that is not the task root means the app's
        // task already exists, so this extra copy finishes.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish does not return from onCreate, so the remaining steps still run for a finishing
        // activity.
        finishIfDuplicateLauncher();
        beforeContentView();
        setContentView(getLayoutId());
        if (immersiveStatusBar){
            ImmersionUtils.setImmersive(this,immersiveStatusBar);
        }
        StatusBarUtils.setLightMode(this, isLightStatusBar());
        // Must follow setContentView, because binding looks up views in the inflated layout.
        unbinder = ButterKnife.bind(this);
        // Runs before createPresenter, so a presenter can be built from commonIntent or saved
        // state.
        readIntentData(savedInstanceState);
        subscribeEvents();
        presenter = createPresenter();
        // createPresenter may return null for screens without a presenter; onDestroy checks for
        // null the same way.
        if (null != presenter) {
            presenter.attachView(this, lifecycleProvider);
        }
        initView();
        initData();

    }

    @Override
    public void onDestroy() {
        if (null != presenter) {
            // Detaching comes before unbind, so the presenter is released before the bound views
            // are.
            presenter.detachView();
        }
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
