/*
 * Callbacks that pass a ScanResult, tagged with an int, to the view.
 */
package app.clean.ui;

import com.hopenebula.obf.ScanResult;

public interface CleanDataView extends MvpView {
    void loadBindData(int i, ScanResult cleanInfoList);

    void loadCleanFileData(int i, ScanResult cleanInfoList);
}
