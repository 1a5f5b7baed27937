/*
 * Holds one leftover package: ResidualPresenter.scan adds a path and grows the size for each owned
 * folder it finds, and ResidualAdapter reads and flips the tick.
 */
package com.hopenebula.obf;

import java.util.ArrayList;
import java.util.List;

/** What an uninstalled app left: its package name, its folders, their size, and the tick. */
public class ResidualItem {
    private final String packageName;
    /**
     * getPaths returns this list itself, which is how the scan appends to it.
     */
    private final List<String> paths = new ArrayList<>();
    private long size;
    /**
     * Leftovers start ticked.
     */
    private boolean checked = true;

    public ResidualItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getPaths() {
        return paths;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
