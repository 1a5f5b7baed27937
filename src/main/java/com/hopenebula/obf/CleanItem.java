/*
 * Holds the path, size and modified time of one found file, fixed when the record is built,
 * together with the category number it was found for.
 */
package com.hopenebula.obf;

import java.io.File;

/** One file a category scan found: its path, size, time and the category it was found for. */
public class CleanItem {
    public String path;
    public long size;
    public long time;
    /**
     * The category number the scan passed in; it is stored as given and never checked.
     */
    public int type;

    public CleanItem() {
    }

    /**
     * The values are read once here, so later changes to the file on disk are not reflected; for a
     * missing file, File reports 0 for both length and time.
     */
    public CleanItem(File file, int type) {
        this.path = file.getAbsolutePath();
        this.size = file.length();
        this.time = file.lastModified();
        this.type = type;
    }
}
