/*
 * View callbacks through which app summaries and a battery level are pushed to the screen.
 */
package app.clean.ui;

import java.util.List;

public interface AppListView extends MvpView {
    void refreshApps(List<AppSummary> appSummaries);
    void refreshBatteryLevel(int level);
}
