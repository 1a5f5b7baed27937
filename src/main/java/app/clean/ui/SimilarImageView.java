/*
 * Takes similar-picture results with their total size and returns the list it currently holds.
 */
package app.clean.ui;

import com.belnodex.king.clean.similarpicture.SimilarPictureBean;

import java.util.List;

public interface SimilarImageView extends MvpView {

    void refreshSameImg(long totalSize, List<SimilarPictureBean> similarImages);

    List<SimilarPictureBean> getSimilarList();
}
