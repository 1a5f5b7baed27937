/*
 * View callbacks that receive a battery level and a total size as a long.
 */
package app.clean.ui;

public interface BatteryView extends MvpView {

    void refreshBatteryLevel(int level);

    void refreshTotalSize(long size);
}
