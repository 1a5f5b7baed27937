/*
 * Fragment base in which every hook has a default. getLayoutId falls back to initLayoutId (default
 * 0), and createPresenter falls back to initPresenter (default null). onViewCreated binds views,
 * builds the presenter and mirrors it into mPresenter, and attaches it when it is a BasePresenter.
 * It then calls initViews, setupAnimations, initView and initData in that order.
 */
package com.hopenebula.obf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle4.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A function page with a presenter. Its pages name the hooks in two ways (getLayoutId /
 * createPresenter / presenter, or initLayoutId / initPresenter / mPresenter) and set their views
 * up in initViews, setupAnimations or initView; each page overrides the ones it uses. The
 * presenter is attached to this page and its lifecycle when it is a {@link BasePresenter}.
 */
public abstract class BasePresenterFragment<P, V> extends RxFragment {
    public P presenter;
    public P mPresenter;
    public Unbinder unbinder;

    public int getLayoutId() {
        // A page must override one of the two layout hooks; with neither, layout id 0 is inflated
        // and no such resource exists.
        return initLayoutId();
    }

    public int initLayoutId() {
        return 0;
    }

    public P createPresenter() {
        return initPresenter();
    }

    public P initPresenter() {
        return null;
    }

    public void initViews(View view) {
    }

    public void setupAnimations(View view) {
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        // Both fields hold the same presenter, so pages using either name see it.
        mPresenter = presenter;
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<V>) presenter).attachView((V) this, this);
        }
        initViews(view);
        setupAnimations(view);
        initView(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        // A presenter that is not a BasePresenter was never attached, so it is not detached
        // either.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).detachView();
        }
        // The null check and reset stop a repeated call from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
