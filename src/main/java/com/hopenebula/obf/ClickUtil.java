package com.hopenebula.obf;

import android.view.View;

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
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                onClick.onClick(v);
            }
        });
    }
}
