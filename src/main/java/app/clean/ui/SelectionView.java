/*
 * View contract for a selection screen: it enables or disables its layout, picks a transparent,
 * white or black option, and marks a radio image.
 */
package app.clean.ui;

import android.widget.ImageView;

public interface SelectionView extends MvpView{
    public void setLayoutEnable();
    public void setLayoutDisable();
    public void setTransparentSelect();
    public void setWhiteSelect();
    public void setBlackSelect();
    public void setRadioSelect(ImageView radioImage);

}
