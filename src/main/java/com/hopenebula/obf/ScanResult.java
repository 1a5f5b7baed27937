/*
 * Holds one category's scan outcome in final fields: the category's number, the list of CleanItem
 * entries found, and an untyped extra.
 */
package com.hopenebula.obf;

import java.util.List;

/** One category's scan result: its number (type / categoryId) and its files. */
public class ScanResult {
    public final int type;
    public final int categoryId;
    public final List<CleanItem> items;
    public final Object extra;

    public ScanResult(int type, List<CleanItem> items, Object extra) {
        this.type = type;
        // categoryId always equals type; the constructor fills both from the same argument.
        this.categoryId = type;
        this.items = items;
        this.extra = extra;
    }
}
