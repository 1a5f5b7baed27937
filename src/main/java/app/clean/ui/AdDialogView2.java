/*
 * View contract for toggling ad visibility, closing the dialog, and reaching ad layouts.
 */
package app.clean.ui;

import android.view.ViewGroup;

public interface AdDialogView2 extends MvpView{

    public void setAdVisibility(boolean close);

    public void closeDialog();

    ViewGroup getAdLayout();

    ViewGroup getAdContentLayout();

}
