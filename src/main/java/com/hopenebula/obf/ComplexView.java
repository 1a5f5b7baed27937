/*
 * The presenter calls back into the complex function page through this interface.
 */
package com.hopenebula.obf;

/** The complex function page, as its presenter sees it. */
public interface ComplexView {
    /**
     * Declared for the page; the presenter shown here never calls it.
     */
    void onProgressChanged(int progress);

    /** The bytes the deep clean has freed. */
    void onSizeUpdated(long size);
}
