package com.belnodex.king.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnodex.king.clean.R;

/** A page's title bar: a back control (header_left) and the title (header_title). */
public class HeaderView extends LinearLayout {
    private final TextView left;
    private final TextView title;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        left = new TextView(context);
        left.setId(R.id.header_left);
        left.setText(R.string.header_back);
        left.setPadding(24, 24, 24, 24);
        title = new TextView(context);
        title.setId(R.id.header_title);
        title.setTextSize(18f);
        addView(left);
        addView(title);
    }

    public void setTitle(int titleRes, View.OnClickListener listener) {
        title.setText(titleRes);
        left.setOnClickListener(listener);
        title.setOnClickListener(listener);
    }
}
