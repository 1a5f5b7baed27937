/*
 * View calls for a scan: list updates for each ScanStage while running, and a final list at the
 * end.
 */
package app.clean.ui;

import java.util.List;

public interface ScanResultView extends MvpView {

    void refreshListOnProgress(ScanStage scanStage, List<PictureItem> list);

    void refreshListInEnd(List<PictureItem> list);
}
