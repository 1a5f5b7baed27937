/*
 * View contract for memory cleaning, receiving a total size and the found apps.
 */
package app.clean.ui;

import java.util.List;

public interface MemoryCleanView extends MvpView {

    void refreshTotalSize(long totalSize);

    void refreshApps(List<MemoryAppInfo> memoryApps);
}
