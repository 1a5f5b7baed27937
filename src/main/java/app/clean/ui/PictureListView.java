/*
 * View contract that sets image entries and removes one by path.
 */
package app.clean.ui;

import java.util.ArrayList;

public interface PictureListView extends MvpView{
    public void setData(ArrayList<AppInfo> images);
    void removeItem(String path);

}
