/*
 * Keeps every scanned entry of one category in entries and derives the size groups and totals from
 * them on each regroup. setTimeFilter stores the filter, recomputes the three-month cutoff and
 * regroups. regroup clears the inherited sparse array and refills it with one CleanGroup per
 * FileSizeRange key, summing the total and ticked sizes. Callers that change entries or ticks must
 * call regroup for the groups and sizes to follow.
 */
package com.hopenebula.obf;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.clean.ui.CleanListData;
import app.clean.ui.CleanSummary;
import pc.cleaner.adapter.FileSizeRange;

/**
 * One category's scanned files, grouped by size range (largest key = largest files). An age
 * filter keeps all files but groups only those it lets through; sizes count the grouped files.
 */
public class CleanData extends CleanListData {
    public final List<CleanEntry> entries = new ArrayList<>();
    /** 0 = all; -1 = older than three months; else time / 100000 of the oldest file kept. */
    public int timeFilter = 0;
    /** Set by {@link #setTimeFilter}: the filter's "three months ago", in time / 100000. */
    public int olderThan = 0;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public SparseArray<CleanGroup> getGroups() {
        return (SparseArray) getCleanItemSparseArray();
    }

    public long getSelectedSize() {
        return getCurSize();
    }

    public void setSelectedSize(long size) {
        setCurSize(size);
    }

    public void setTimeFilter(Integer filter) {
        timeFilter = filter == null ? 0 : filter;
        // The cutoff is taken at the moment of the call, so it stays as old as the last
        // setTimeFilter.
        olderThan = (int) (TimeUtil.lastThreeMonths(System.currentTimeMillis()) / 100000L);
        regroup();
    }

    private boolean passes(CleanEntry entry) {
        // Dividing by 100000 drops the last five digits before comparing; for example,
        // 1234567890123 becomes 12345678.
        int time = (int) (entry.getLastModified() / 100000L);
        if (timeFilter == 0) {
            return true;
        }
        // With a positive filter f, an entry passes when its time is at least f; for example, f =
        // 12345678 keeps 12345678 and drops 12345677.
        return timeFilter == -1 ? time < olderThan : time >= timeFilter;
    }

    /** Rebuilds the groups and sizes from the entries that pass the age filter. */
    public void regroup() {
        SparseArray<CleanSummary> groups = getCleanItemSparseArray();
        // Clearing first removes groups left from an earlier filter, so a group whose entries now
        // all fail disappears instead of staying empty.
        groups.clear();
        long total = 0;
        long selected = 0;
        for (CleanEntry entry : entries) {
            if (!passes(entry)) {
                continue;
            }
            int key = FileSizeRange.of(entry.getFileSize());
            CleanGroup group = (CleanGroup) groups.get(key);
            if (group == null) {
                group = new CleanGroup();
                groups.put(key, group);
            }
            group.getItems().add(entry);
            group.setTotalSize(group.getTotalSize() + entry.getFileSize());
            total += entry.getFileSize();
            if (entry.isSelect()) {
                group.setSelectedSize(group.getSelectedSize() + entry.getFileSize());
                selected += entry.getFileSize();
            }
        }
        setTotalSize(total);
        setSelectedSize(selected);
    }
}
