/*
 * The file manager hub screen, as the scan calls into it; the presenter shown uses only the start,
 * stop, look-alike and WeChat callbacks.
 */
package com.hopenebula.obf;

import android.app.Activity;

import com.belnodex.king.clean.similarpicture.SimilarPictureBean;

import java.util.List;

/** What the file manager hub shows of its scan. */
public interface FileManagerView {
    void onSameImgLoaded(long totalSize, List<SimilarPictureBean> data);

    /**
     * Declared for the hub; FileManagerPresenter never calls it.
     */
    void onItemsLoaded(long totalSize, List<ScanItem> data);

    void onWxCleanLoaded(long totalSize);

    void onScanStart();

    void onScanStop();

    void onPrepared();

    Activity getActivity();
}
