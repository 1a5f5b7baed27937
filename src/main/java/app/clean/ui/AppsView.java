/*
 * A single view callback that hands the screen a list of AppInfo entries.
 */
package app.clean.ui;

import java.util.ArrayList;

public interface AppsView extends MvpView{
    void setData(ArrayList<AppInfo> appInfos);
}
