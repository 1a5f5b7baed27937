/*
 * View contract for a junk clean screen, receiving large-file totals and entries, video and voice
 * refreshes, a WX clean total and duplicate image groups.
 */
package app.clean.ui;

import java.util.List;

public interface JunkCleanView extends MvpView {

    void refreshBigFile(long totalSize, List<FileEntry> fileEntries);

    void refreshVideo();

    void refreshVoice();

    void refreshWXClean(long totalSize);

    void refreshSameImg(long totalImageFiles, List<SameImageGroup> sameImageGroups);
}
