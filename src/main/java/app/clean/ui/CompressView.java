/*
 * Callbacks through which a scan result and each stage of a batch compression (start, next
 * picture, completion, error) reach the screen.
 */
package app.clean.ui;

import java.util.List;

public interface CompressView extends MvpView {

    /**
     * 更新扫描展示列表
     */
    void refreshImageData(long Size, List<PictureBean> pictureBeans, boolean isShowResult);

    /**
     * 开始压缩
     */
    void onCompressStart(CompressResult result);

    /**
     * 压缩下集
     */
    void onCompressNext(CompressResult result);

    /**
     * 压缩完成
     */
    void onCompressComplete();

    /**
     * 压缩出错
     */
    void onCompressError(Throwable error);

}
