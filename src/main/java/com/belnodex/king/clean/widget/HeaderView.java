package com.belnodex.king.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnodex.king.clean.R;

/** A page's header: its title, two shortcut icons and a right-hand hint. */
public class HeaderView extends RelativeLayout {
    private final TextView title;
    private final View right;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
        title = findViewById(R.id.header_title);
        right = findViewById(R.id.header_right);
    }

    /** Shows the title; a tap on a shortcut icon or the hint goes to listener. */
    public void setup(int titleRes, OnClickListener listener) {
        title.setText(titleRes);
        findViewById(R.id.lottie_animation_view1).setOnClickListener(listener);
        findViewById(R.id.lottie_animation_view2).setOnClickListener(listener);
        right.setOnClickListener(listener);
    }

    public void setTitle(int titleRes) {
        title.setText(titleRes);
    }

    public TextView getHeaderTitle() {
        return title;
    }

    /** Lays the header out again once its page is back in front. */
    public void refresh() {
        requestLayout();
    }

    public boolean isRightVisible() {
        return right.getVisibility() == VISIBLE;
    }

    public void setRightVisibility(int visibility) {
        right.setVisibility(visibility);
    }
}
