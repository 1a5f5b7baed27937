/*
 * View contract that receives app info text and a size string for display.
 */
package app.clean.ui;

public interface AppInfoView extends MvpView {

    void setAppInfosData(String text, String size);
}
