/*
 * Callback the short-video page gives its presenter to be reset.
 */
package com.hopenebula.obf;

/** The short-video clean page, as its presenter sees it. */
public interface ShortVideoView {
    void onReset();
}
