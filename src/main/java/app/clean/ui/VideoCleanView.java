/*
 * Presenter-to-screen callbacks: deliver the video list, report a finished deletion, set delete
 * button state.
 */
package app.clean.ui;

import java.util.HashSet;
import java.util.List;

public interface VideoCleanView extends MvpView {

    void setAdapterData(List<AudioItem> values);

    void removeSucessUpdate(HashSet<String> allSize);

    void setShowButtonView(DeleteButtonState buttonName);

}
