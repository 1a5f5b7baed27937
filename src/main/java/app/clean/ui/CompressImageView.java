/*
 * Callbacks that a compression flow reports through: start, next, error and complete while
 * compressing, the same four while saving results, and a refresh of the image data with its total
 * size.
 */
package app.clean.ui;

import java.util.List;

public interface CompressImageView extends MvpView {
    void onCompressStart(CompressResult compressResult);
    void onCompressNext(CompressResult compressResult);
    void onCompressError(Throwable throwable);
    void onCompressComplete();
    void onSaveCompressImageStart();
    void onSaveCompressImageNext(PictureBean info, int sizeDifference, int numDifference);
    void onSaveCompressImageError(Throwable throwable);
    void onSaveCompressImageComplete();
    void refreshImageData(long totalSize, List<PictureBean> data, boolean showAnimation);

}
