/*
 * View contract for the main screen: receives storage, memory and junk totals, the base and extra
 * function item lists, and a pre-scan signal.
 */
package app.clean.ui;

import java.util.ArrayList;

public interface MainFunctionView extends MvpView {

    void refreshStorage(StorageInfo storageInfo);

    void refreshMemory(MemoryInfo memoryInfo);

    void refreshRubbishTotal(long totalSize);

    void setBaseFun(ArrayList<FunctionItem> baseFuncList);

    void setMoreFun(ArrayList<FunctionItem> moreFuncList);

    void startScanPre();

}
