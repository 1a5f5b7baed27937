/*
 * Lets the presenter reach the screen's activity and tell it to redraw the count and the
 * permission state.
 */
package com.hopenebula.obf;

import android.app.Activity;

/** The red-packet helper's settings screen as its presenter sees it. */
public interface RedPacketView {
    void onLoadEmpty();

    void setNoticeCount(int count);

    void refreshPermissionState();

    Activity getActivity();
}
