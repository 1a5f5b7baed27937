package com.belnodex.king.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnodex.king.clean.R;

/** A screen's title bar: a back button (header_left) and a title (header_title); both report clicks. */
public class HeaderView extends LinearLayout {
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
    }

    public void init(int titleRes, View.OnClickListener listener) {
        ((TextView) findViewById(R.id.header_title)).setText(titleRes);
        findViewById(R.id.header_left).setOnClickListener(listener);
        findViewById(R.id.header_title).setOnClickListener(listener);
    }

    public void showHeader(int titleRes, View.OnClickListener listener) {
        init(titleRes, listener);
    }

    public void showFileManager(int titleRes, View.OnClickListener listener) {
        init(titleRes, listener);
    }
}
