/*
 * A reduced ad view: show or close the ad and expose its two containers.
 */
package app.clean.ui;

import android.view.ViewGroup;

public interface AdPopupView extends MvpView {
    void setAdVisibility(boolean isAdVisible);

    void closeDialog();

    ViewGroup getAdLayout();

    ViewGroup getAdContentLayout();
}
