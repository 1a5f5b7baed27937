package app.clean.ui;

import i.w.a.b;

public interface MvpPresenter<T extends LoadView> {
    void attachView(T view);

    void attachView(T view, b rxLife);

    void detachView();
}
