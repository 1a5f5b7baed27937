package com.belnodex.king.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A screen's title bar. */
public class HeaderView extends FrameLayout {
    private final TextView headerTitle;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerTitle = new TextView(context);
        headerTitle.setTextSize(18);
        addView(headerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(int titleRes) {
        headerTitle.setText(titleRes);
    }

    public TextView getHeaderTitle() {
        return headerTitle;
    }
}
