/*
 * Wraps one scanned file for a clean list: its path, name, size and time are copied into the list
 * fields that CleanFileData declares, and the tick state comes from the caller.
 */
package com.hopenebula.obf;

import java.io.File;

import app.clean.ui.CleanFileData;

/** A scanned file as a clean list shows it: the file and whether it is ticked. */
public class CleanEntry extends CleanFileData {
    /**
     * The scan record this entry was built from, kept so later steps can reach its category and
     * the record itself.
     */
    public final CleanItem item;

    public CleanEntry(CleanItem item, boolean select) {
        this.item = item;
        mFilePath = item.path;
        // The name is the last path segment, e.g. "/sdcard/a/b.log" gives "b.log".
        mFileName = new File(item.path).getName();
        mFileSize = item.size;
        mLastModified = item.time;
        mSelect = select;
    }
}
