/*
 * View contract for floating-window settings: presenters set switch and text states and ask for
 * the window and desktop permission dialogs.
 */
package app.clean.ui;

public interface FloatWindowSettingsView extends MvpView {
    void setFloatViewSwitch(boolean checked);

    void setNotificationText(boolean checked);

    void setLockSwitch(boolean checked);

    void setFloatViewInDeskSwitch(boolean checked);

    void setFloatViewInDeskLayout(boolean checked);

    void showPermissionForFloatWindowInDeskDialog();

    void showPermissionForFloatWindowDialog(boolean b);
}
