/*
 * View contract for the video screen: PictureItem lists, button visibility state and removal
 * results.
 */
package app.clean.ui;

import java.util.HashSet;
import java.util.List;

public interface VideoView extends MvpView {

    public void setAdapterDataShow(List<PictureItem> imageItems);

    public void setShowButtonView(ButtonVisibilityShow buttonVisibilityShow);

    void removeSucessUpdate(HashSet<String> removeAudios);
}
