/*
 * Callbacks the home presenter drives to show a scan starting, a junk total, memory and storage
 * use, and both menu lists.
 */
package com.hopenebula.obf;

import java.util.ArrayList;

/** The home page (ui.home.HomeFragment) as its presenter sees it. */
public interface HomeView {
    void startScanPre();

    void refreshRubbishTotal(long size);

    void refreshMemory(MemoryInfo memoryInfo);

    void refreshStorage(StorageInfo storageInfo);

    void setBaseFun(ArrayList<HomeMenu> baseFuns);

    void setMoreFun(ArrayList<HomeMenu> moreFuns);
}
