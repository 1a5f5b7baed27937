/*
 * A template base for presenter-backed fragment activities, matching the plain activity base step
 * for step. onCreate ends a duplicate launcher copy, runs the pre-layout hook, inflates the layout
 * and styles the status bar. It then binds views with ButterKnife, reads intent data, subscribes
 * to BusEvents, creates and attaches an optional presenter, and finally calls initView and
 * initData. onDestroy undoes the presenter attachment and the bindings before calling super.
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

public abstract class AbstractBaseFragmentActivity<T extends BasePresenter> extends AbstractRxFragmentActivity {

    public Unbinder unbinder;
    public T presenter;
    public boolean immersiveStatusBar = true;//是否沉浸式状态栏（默认true）

    public abstract int getLayoutId();

    public abstract T createPresenter();

    public abstract void initView();

    public abstract void initData();

    /**
     * Hook that runs before the layout is inflated; subclasses that call setImmersiveStatusBar
     * must do so here.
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
     * Subclasses that override this must call super, or handleEvent is never invoked;
     * lifecycleProvider.bindToLifecycle determines when the bus subscription ends.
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
        // Only an activity that is not the task root yet was started by a launcher MAIN intent is
        // finished, which drops a second copy started from the launcher.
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
        // The steps after this still run even when finish was called.
        finishIfDuplicateLauncher();
        beforeContentView();
        setContentView(getLayoutId());
        // When the flag is false, ImmersionUtils is skipped and the window keeps its default
        // status bar; setLightMode runs either way.
        if (immersiveStatusBar){
            ImmersionUtils.setImmersive(this,immersiveStatusBar);
        }
        StatusBarUtils.setLightMode(this, isLightStatusBar());
        unbinder = ButterKnife.bind(this);
        // Read before the presenter exists, so createPresenter can depend on intent data.
        readIntentData(savedInstanceState);
        subscribeEvents();
        presenter = createPresenter();
        // A null presenter is allowed; it is simply never attached or detached.
        if (null != presenter) {
            presenter.attachView(this, lifecycleProvider);
        }
        initView();
        initData();

    }

    @Override
    public void onDestroy() {
        if (null != presenter) {
            presenter.detachView();
        }
        // This relies on onCreate having reached ButterKnife.bind.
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
