/*
 * Method-free MvpView subtype that IdlePresenter is typed against.
 */
package app.clean.ui;

public interface PageView extends MvpView {
}
