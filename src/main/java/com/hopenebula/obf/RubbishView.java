/*
 * Receives the junk scan's running total, and its groups: first empty at status 0, then filled at
 * status 2.
 */
package com.hopenebula.obf;

import java.util.ArrayList;

/** What the junk scan tells its page: the running total, and the groups at each scan stage. */
public interface RubbishView {
    void onTotalSize(long total);

    /** status 0 the scan starts, 2 it is done. */
    void onScanResult(ArrayList<RubbishGroup> groups, int status);
}
