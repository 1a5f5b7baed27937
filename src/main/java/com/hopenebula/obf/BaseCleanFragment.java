/*
 * Narrows BasePresenterFragment by making getLayoutId, createPresenter and initView(View)
 * abstract, so every clean page must supply them. getPresenter exposes the attached presenter.
 */
package com.hopenebula.obf;

import android.view.View;

/**
 * A clean page: a {@link BasePresenterFragment} whose pages name its hooks getLayoutId,
 * createPresenter and initView, and whose presenter is a {@link BasePresenter}.
 */
public abstract class BaseCleanFragment<P extends BasePresenter, V> extends BasePresenterFragment<P, V> {
    @Override
    public abstract int getLayoutId();

    @Override
    public abstract P createPresenter();

    @Override
    public abstract void initView(View view);

    public P getPresenter() {
        return presenter;
    }
}
