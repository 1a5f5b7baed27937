/*
 * View contract that receives permission states as a boolean array.
 */
package app.clean.ui;

public interface PermissionView extends MvpView {
    void setPermissions(boolean[] permissions);
}
