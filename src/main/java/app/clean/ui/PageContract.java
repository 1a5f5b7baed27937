package app.clean.ui;

/**
 * Empty view and presenter contracts; the view side inherits only LoadView's callbacks.
 */
public interface PageContract {

    interface IView extends LoadView {

    }

    interface IPresenter {

    }
}
