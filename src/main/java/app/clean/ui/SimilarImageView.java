package app.clean.ui;

import java.util.List;

public interface SimilarImageView extends MvpView {

    void refreshSameImg(long totalSize, List<SimilarImage> similarImages);

    List<SimilarImage> getSimilarList();
}
