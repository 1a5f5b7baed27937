/*
 * toCleanData wraps each scanned item in an entry, ticked unless its type maps to 1 in cleanModes,
 * and groups the entries. toCleanItems collects the ticked entries the current groups show,
 * removes them from the data and regroups, so the data then describes what remains. convert and
 * toItems are other names for these two calls.
 */
package com.hopenebula.obf;

import android.util.SparseIntArray;

import app.clean.ui.FileTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/** Turns a category's scanned files into its clean data, and takes the ticked files back out. */
public class CleanDataConverter {
    /** Category → 0 when its files start ticked (junk), 1 when the user picks them (own files). */
    public static final SparseIntArray cleanModes = new SparseIntArray();

    static {
        // The table is filled when the class loads, before any conversion reads it.
        init();
    }

    public static void init() {
        cleanModes.clear();
        for (int type : new int[]{FileTypes.TYPE_WX_FILE_IMAGE, FileTypes.TYPE_WX_FILE_VIDEO,
                FileTypes.TYPE_WX_FILE_AUDIO, FileTypes.TYPE_WX_FILE_RECEIVE, FileTypes.TYPE_QQ_DEEP_IMAGE,
                FileTypes.TYPE_QQ_DEEP_VIDEO, FileTypes.TYPE_QQ_DEEP_AUDIO, FileTypes.TYPE_QQ_DEEP_FILE}) {
            cleanModes.put(type, 1);
        }
    }

    public static CleanData toCleanData(List<CleanItem> items) {
        CleanData data = new CleanData();
        if (items != null) {
            for (CleanItem item : items) {
                // SparseIntArray.get returns 0 for an unlisted type, so every type except the
                // eight listed chat media types starts ticked.
                data.entries.add(new CleanEntry(item, cleanModes.get(item.type) == 0));
            }
        }
        data.regroup();
        return data;
    }

    public static CleanData convert(List<CleanItem> items) {
        return toCleanData(items);
    }

    /** The ticked files that the filter shows; they leave the data, whose sizes follow. */
    public static List<CleanItem> toCleanItems(CleanData data) {
        List<CleanItem> items = new ArrayList<>();
        // Walking the groups rather than the entries leaves out ticked entries that the age filter
        // hides; those stay in the data.
        for (int i = 0; i < data.getGroups().size(); i++) {
            for (CleanEntry entry : data.getGroups().valueAt(i).getItems()) {
                if (entry.isSelect()) {
                    items.add(entry.item);
                }
            }
        }
        // The set matches by identity, so two equal but distinct items stay apart and only the
        // collected objects leave.
        Set<CleanItem> picked = Collections.newSetFromMap(new IdentityHashMap<>());
        picked.addAll(items);
        data.entries.removeIf(entry -> picked.contains(entry.item));
        data.regroup();
        return items;
    }

    public static List<CleanItem> toItems(CleanData data) {
        return toCleanItems(data);
    }
}
