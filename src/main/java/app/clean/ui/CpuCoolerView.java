/*
 * Callbacks through which the CPU cooler's view receives scanned apps and a temperature.
 */
package app.clean.ui;

import java.util.List;

public interface CpuCoolerView extends MvpView {

    void refreshApps(List<CpuAppInfo> apps);

    void refreshCpuTemperature(double temperature);

}
