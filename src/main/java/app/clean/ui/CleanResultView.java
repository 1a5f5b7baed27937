/*
 * Callbacks to show file items and the button state, and to report removal success or failure.
 */
package app.clean.ui;

import java.util.HashSet;
import java.util.List;

public interface CleanResultView extends MvpView {
    void removeError();

    void removeSucessUpdate(HashSet<String> hashSet);

    void setAdapterData(List<FileItem> list);

    void setShowButtonView(CleanButtonState cleanButtonState);
}
