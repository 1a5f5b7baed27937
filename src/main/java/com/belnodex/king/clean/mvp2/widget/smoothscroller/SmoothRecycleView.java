/*
 * A RecyclerView that has only the XML inflation constructor. It can be declared in layouts but
 * cannot be created in code from a Context alone.
 */
package com.belnodex.king.clean.mvp2.widget.smoothscroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A list that its layout manager scrolls smoothly, one item at a time. */
public class SmoothRecycleView extends RecyclerView {
    public SmoothRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
