/*
 * View contract for the audio screen: list data, delete-button state and removal updates.
 */
package app.clean.ui;

import java.util.HashSet;
import java.util.List;

public interface AudioView extends MvpView{


    public void setAdapterData(List<AudioItem> imageItems);

    public void setShowButtonView(DeleteButtonState buttonVisibilityHide);

    void removeSucessUpdate(HashSet<String> removeAudios);

}
