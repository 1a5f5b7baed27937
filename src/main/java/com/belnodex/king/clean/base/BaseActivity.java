/*
 * Base screen whose onCreate sets the layout from getLayoutId, binds the ButterKnife views and
 * asks the subclass for its presenter. It then runs initView, initViews, initEvents and loadData
 * in that fixed order. The binding is released in onDestroy.
 */
package com.belnodex.king.clean.base;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/** A screen with a layout, bound views and a presenter made by the screen itself. */
public abstract class BaseActivity<P, V> extends RxAppCompatActivity {
    public P presenter;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public void initView() {
    }

    public void initViews() {
    }

    public void initEvents() {
    }

    public void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes before createPresenter and the init hooks, so all of them can already use
        // the bound view fields.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        initView();
        initViews();
        initEvents();
        loadData();
    }

    public void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound fields, so no view field may be used after this point.
        unbinder.unbind();
    }
}
