/*
 * Mutable holder for a list of CleanFileData plus a current and a total size; the constructor
 * starts with an empty list, so getCleanDataList is non-null until a setter passes null.
 */
package app.clean.ui;

import java.util.ArrayList;
import java.util.List;

public class CleanSummary {
    public List<CleanFileData> mCleanDataList;
    public long mCurSize;
    public long mTotalSize;

    public CleanSummary() {
        mCleanDataList = new ArrayList<>();
    }

    public List<CleanFileData> getCleanDataList() {
        return mCleanDataList;
    }

    public long getCurSize() {
        return mCurSize;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show here; null is accepted.
     */
    public void setCleanDataList(List<CleanFileData> cleanDataList) {
        mCleanDataList = cleanDataList;
    }

    public void setCurSize(long curSize) {
        mCurSize = curSize;
    }

    public void setTotalSize(long totalSize) {
        mTotalSize = totalSize;
    }

    public void idleSpinP() {
        for (int i = 0; i < 98; i++) {
        }
    }

    public void idleSpinQ() {
        for (int i = 0; i < 86; i++) {
        }
    }
}
