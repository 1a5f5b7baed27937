/*
 * Callbacks a presenter uses to fill a list of apps and to remove entries from it.
 */
package app.clean.ui;

import java.util.HashSet;
import java.util.List;

public interface CleanAppView extends MvpView {
    void removeItem(String str);

    void removeSucessUpdate(HashSet<String> hashSet);

    void setData(List<AppInfo> list);
}
