/*
 * Holds its view and lifecycle provider between attachView and detachView. detachView clears only
 * the view, so isViewAttached turns false while the provider stays set.
 */
package com.hopenebula.obf;

import com.trello.rxlifecycle4.LifecycleProvider;

/** A presenter attached to its view and to the view's lifecycle. */
public class BasePresenter<V> {
    public V view;
    public LifecycleProvider lifecycleProvider;

    public void attachView(V view, LifecycleProvider lifecycleProvider) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
