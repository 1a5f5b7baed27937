/*
 * RxFragment base whose onViewCreated binds views with ButterKnife, creates and attaches the
 * presenter, then calls initView and initData, after onCreateView has inflated getLayoutId.
 * onDestroyView detaches the presenter before unbinding, so the presenter lets go of the view
 * before its bound fields are cleared.
 */
package com.hopenebula.obf;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment with its presenter, bound views and lifecycle: layout, binding, presenter, then
 * initView and initData, in the order of the activity bases.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends RxFragment {
    public Context context;
    public P presenter;
    public String pageTag = getClass().getSimpleName();
    /**
     * The fragment itself is the lifecycle provider handed to the presenter, so presenter streams
     * can be bound to FragmentEvents.
     */
    public LifecycleProvider<FragmentEvent> lifecycleProvider = this;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created per view, so it is rebuilt each time the view is recreated.
        // createPresenter may return null for pages without one.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this, lifecycleProvider);
        }
        // initView runs before initData, so data loading can rely on bound views and an attached
        // presenter.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();
    }
}
