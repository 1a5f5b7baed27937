package com.hopenebula.obf;

/** A page whose presenter, if any, is a plain {@link BasePresenter}. */
public abstract class BaseFragment extends BaseMvpFragment<BasePresenter> {
}
