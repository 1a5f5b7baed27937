/*
 * Fragment base whose setup runs from onViewCreated rather than onCreateView, so the bound views
 * exist before any hook runs. The presenter is built again each time the view is created, and it
 * is detached in onDestroyView. Its life is therefore tied to the fragment's view, not to the
 * fragment.
 */
package com.belnodex.king.clean.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hopenebula.obf.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page with a presenter that takes its view when it is built: inflates initLayoutId(), binds its
 * views, runs initView, creates the presenter (which may fill the views at once), then initData.
 */
public abstract class BaseFragment<P extends BasePresenter, V> extends Fragment {
    public P mPresenter;
    private Unbinder unbinder;

    public abstract int initLayoutId();

    public abstract P initPresenter();

    public abstract void initView(View view);

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(initLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // initView runs before the presenter exists, so it must not use mPresenter; initData runs
        // after it and can.
        mPresenter = initPresenter();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Covers an initPresenter that returned null.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // The presenter is detached while the bound views are still set; unbinding then clears
        // them.
        unbinder.unbind();
        super.onDestroyView();
    }
}
