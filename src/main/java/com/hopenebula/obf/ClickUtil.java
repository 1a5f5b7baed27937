/*
 * Wraps a view so its click handler goes through Butter Knife's debouncing listener, which drops
 * further clicks until the one in flight has been handled.
 */
package com.hopenebula.obf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Click listeners that let one click through per frame. */
public class ClickUtil {
    public interface OnClick {
        void onClick(View view);
    }

    private final View view;

    private ClickUtil(View view) {
        this.view = view;
    }

    public static ClickUtil of(View view) {
        return new ClickUtil(view);
    }

    public void click(OnClick onClick) {
        // Setting the listener replaces any click listener the view already had.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onClick.onClick(v);
            }
        });
    }
}
