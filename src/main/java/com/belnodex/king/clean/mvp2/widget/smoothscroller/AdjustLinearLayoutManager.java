/*
 * A LinearLayoutManager with the default vertical orientation. It calls an optional listener each
 * time the list's scroll state returns to idle.
 */
package com.belnodex.king.clean.mvp2.widget.smoothscroller;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list layout that tells when a scroll has stopped. */
public class AdjustLinearLayoutManager extends LinearLayoutManager {
    public interface OnScrollStopListener {
        void onScrollStop();
    }

    private OnScrollStopListener listener;

    public AdjustLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Returns this so the listener can be set while the manager is built; a second call replaces
     * the first listener.
     */
    public AdjustLinearLayoutManager setOnScrollStopListener(OnScrollStopListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Fires on every return to idle, whether a drag, a fling or a smooth scroll has ended.
        // With no listener set, nothing happens.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            listener.onScrollStop();
        }
    }
}
