/*
 * Holds one category's RubbishItem list, which is filled through getItems. Sizes are computed by
 * summing the items on each call.
 */
package com.hopenebula.obf;

import java.util.ArrayList;

/** One junk category (its title is a string resource) and the junk found for it. */
public class RubbishGroup {
    private final int titleRes;
    private final ArrayList<RubbishItem> items = new ArrayList<>();

    public RubbishGroup(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public ArrayList<RubbishItem> getItems() {
        return items;
    }

    /**
     * Every item counts, ticked or not; an empty group gives 0.
     */
    public long getSize() {
        long total = 0;
        for (RubbishItem item : items) {
            total += item.getSize();
        }
        return total;
    }

    /**
     * Only ticked items count: a 4 MB ticked item and a 6 MB unticked one give 4 MB.
     */
    public long getSelectedSize() {
        long total = 0;
        for (RubbishItem item : items) {
            if (item.isSelected()) {
                total += item.getSize();
            }
        }
        return total;
    }
}
