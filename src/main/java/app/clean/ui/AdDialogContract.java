/*
 * Lists the calls AdDialogActivity implements for its presenter: show or close the ad, set the
 * title, expose the containers, add or remove views.
 */
package app.clean.ui;

import android.view.View;
import android.view.ViewGroup;

public interface AdDialogContract extends MvpView {
    void setAdVisibility(boolean isAdVisible);

    void closeDialog();

    void setDialogTitleTextViewValue(String value);

    ViewGroup getAdLayout();

    ViewGroup getAdContentLayout();

    void addView(View view);

    void removeView(View view);
}
