/*
 * Receives leftover-scan events in order: onScanStart, then one onResidualAdded per package, then
 * onScanComplete.
 */
package com.hopenebula.obf;

/** What the leftover scan tells its page; each call comes on the main thread. */
public interface ResidualScanView {
    void onScanStart();

    void onResidualAdded(ResidualItem item);

    void onScanComplete();
}
