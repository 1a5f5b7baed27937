/*
 * Receives the red packet count and the report sent when all permissions are already granted.
 */
package app.clean.ui;

public interface NotificationPermissionView extends MvpView {
    void getRedPacketCountSuccess(int count);
    void reportTag();
}
