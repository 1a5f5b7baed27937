/*
 * Holds a path and a size fixed at creation, plus a tick that the adapter flips and the presenter
 * reads when cleaning.
 */
package com.hopenebula.obf;

/** One piece of junk: a file or a folder with all it holds, its size, and whether it is ticked. */
public class RubbishItem {
    private final String path;
    private final long size;
    /**
     * New junk starts ticked, so a clean with no changes deletes all of it.
     */
    private boolean selected = true;

    public RubbishItem(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
