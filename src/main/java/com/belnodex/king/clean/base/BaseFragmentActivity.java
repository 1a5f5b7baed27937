/*
 * Fragment host base with three parts. onCreate drives the fixed hooks. switchFragment swaps pages
 * in one container by hiding and showing them, so each page keeps its state. The exit path runs
 * dismissFallback, then onExitAction, then closeWithAd, and closeWithAd is empty here, so a
 * subclass decides what closing does. Each step can be overridden on its own.
 */
package com.belnodex.king.clean.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen that hosts fragments: sets getLayoutId(), binds its views, then runs the page's hooks
 * in order (onPrepare, initView, setupViews, initData, onPageReady). Each page overrides the
 * hooks it uses.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public void onPrepare() {
    }

    public void initView() {
    }

    public void setupViews() {
    }

    public void initData() {
    }

    public void onPageReady() {
    }

    /** The page's exit after its ad; the ad host calls it as dismissFallback. */
    public void dismissFallback(boolean showAd) {
        // Delegates instead of acting, so a subclass can override either level of the chain.
        onExitAction(showAd);
    }

    public void onExitAction(boolean showAd) {
        closeWithAd(showAd);
    }

    public void closeWithAd(boolean showAd) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Bound before the hooks, so every hook can use the view fields.
        unbinder = ButterKnife.bind(this);
        onPrepare();
        initView();
        setupViews();
        initData();
        onPageReady();
    }

    /** Hides from (may be null), adds target once under targetTag or shows it again. */
    public void switchFragment(int containerId, Fragment from, Fragment target, String targetTag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            ft.hide(from);
        }
        // A fragment added earlier is only shown again, so it keeps its views and state. The first
        // call adds it under targetTag so it can later be found by tag.
        if (!target.isAdded()) {
            ft.add(containerId, target, targetTag);
        } else {
            ft.show(target);
        }
        // A state-loss commit lets a switch run after onSaveInstanceState without throwing. The
        // change can then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Guards the case where onCreate ended before the binding was made.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
