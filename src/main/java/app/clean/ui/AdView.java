/*
 * Extends MvpView with what an ad host must answer: toggling ad visibility, handing out its ad
 * containers and closing its dialog.
 */
package app.clean.ui;

import android.view.ViewGroup;

public interface AdView extends MvpView {
    void setAdVisibility(boolean visibility);

    ViewGroup getAdLayout();

    ViewGroup getAdContentLayout();

    void closeDialog();
}
