/*
 * Holds the callback interface for ScanManager. Every method is an empty default, so a page
 * implements only the ones it needs.
 */
package com.hopenebula.obf;

import java.util.List;

/** What a category scan reports; each page overrides the forms it uses. */
public class ScanCallbacks {
    public interface ScanCallback {
        /**
         * ScanManager calls all five, in this order, when a scan ends, so a page that overrides
         * both forms of a call gets both.
         */
        default void onProgress(int type, long size) {
        }

        default void onScanProgress(int type, long size) {
        }

        default void onResult(int type, List<CleanItem> items, long size) {
        }

        default void onScanResult(int type, List<CleanItem> items, long size) {
        }

        default void onFinish() {
        }
    }
}
