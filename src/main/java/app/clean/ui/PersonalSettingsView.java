/*
 * View callbacks for the personal settings screen: lock and floating-window switch states,
 * notification text, and floating-window permission dialogs.
 */
package app.clean.ui;

public interface PersonalSettingsView extends MvpView {
    void setLockSwitch(boolean isOpen);

    void setFloatViewSwitch(boolean isOpen);

    void setFloatViewInDeskSwitch(boolean isOpen);

    void setFloatViewInDeskLayout(boolean swTag);

    void setNotificationText(boolean isOpen);

    void showPermissionForFloatWindowDialog(boolean isOpen);

    void showPermissionForFloatWindowInDeskDialog();

}
