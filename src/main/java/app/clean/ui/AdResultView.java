/*
 * Declares the ad-visibility switch and ad container that AdPresenter calls on its view.
 */
package app.clean.ui;

import android.view.ViewGroup;

public interface AdResultView extends MvpView {
    void setAdVisibility(boolean isAdVisible);

    ViewGroup getAdLayout();
}
