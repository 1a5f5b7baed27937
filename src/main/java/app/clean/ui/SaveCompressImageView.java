/*
 * Callbacks reporting progress while compressed pictures are saved: start, each next picture with
 * its number and total, completion and error.
 */
package app.clean.ui;

public interface SaveCompressImageView extends MvpView {

    /**
     * 开始保存压缩图片
     */
    void onSaveCompressImageStart();

    /**
     * 保存下一张
     */
    void onSaveCompressImageNext(PictureBean loadPath, int number, int totalNumber);

    /**
     * 保存完成
     */
    void onSaveCompressImageComplete();

    /**
     * 保存出错
     */
    void onSaveCompressImageError(Throwable error);

}
