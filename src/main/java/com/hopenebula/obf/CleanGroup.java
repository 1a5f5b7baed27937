/*
 * Views a CleanSummary as a group of clean entries whose ticked size is stored in the summary's
 * current size.
 */
package com.hopenebula.obf;

import java.util.List;

import app.clean.ui.CleanSummary;

/** The files of one size range within a category, with their total and ticked size. */
public class CleanGroup extends CleanSummary {
    /**
     * The raw cast assumes the summary's data list holds only CleanEntry objects; any other
     * element fails with a ClassCastException once it is read as one.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<CleanEntry> getItems() {
        return (List) getCleanDataList();
    }

    /**
     * The ticked size is the summary's current size, so setting one changes the other.
     */
    public long getSelectedSize() {
        return getCurSize();
    }

    public void setSelectedSize(long size) {
        setCurSize(size);
    }
}
