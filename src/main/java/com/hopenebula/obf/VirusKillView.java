/*
 * Callback the virus scan page gives its presenter for the end of the scan.
 */
package com.hopenebula.obf;

/** The virus scan page, as its presenter sees it. */
public interface VirusKillView {
    void onScanComplete();
}
