/*
 * A single callback that delivers file info, with a flag for whether items should be refreshed.
 */
package app.clean.ui;

import java.util.List;

public interface BigFileView extends MvpView{
    void refreshBigFileInfo(List<FileInfo> fileInfos,boolean refreshItem);
}
