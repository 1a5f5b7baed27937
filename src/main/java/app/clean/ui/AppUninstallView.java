/*
 * View callbacks for an uninstall screen: the list data, the button state, and a set of strings
 * reported after a successful removal.
 */
package app.clean.ui;

import java.util.HashSet;
import java.util.List;

public interface AppUninstallView extends MvpView {
    void setAdapterData(List<AudioItem> apkFileS);
    void setShowButtonView(ButtonViewState buttonViewState);
    void removeSucessUpdate(HashSet<String> HashSet);
}
