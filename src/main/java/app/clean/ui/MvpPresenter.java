package app.clean.ui;

import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * Presenter contract bound to a LoadView: attach a view, optionally with an RxLifecycle provider,
 * then detach it.
 */
public interface MvpPresenter<T extends LoadView> {
    void attachView(T view);

    void attachView(T view, LifecycleProvider rxLife);

    void detachView();
}
