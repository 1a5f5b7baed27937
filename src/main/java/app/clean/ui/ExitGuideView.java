/*
 * Dialog contract that the exit presenter uses for ad layouts, ad visibility and closing.
 */
package app.clean.ui;

import android.view.ViewGroup;

public interface ExitGuideView extends MvpView {
    ViewGroup getAdLayout();

    ViewGroup getAdContentLayout();

    void setAdVisibility(boolean visibility);

    void closeDialog();
}
