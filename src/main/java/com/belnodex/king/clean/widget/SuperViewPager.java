/*
 * A ViewPager that adds nothing to its base and only passes the layout's context and attributes
 * through.
 */
package com.belnodex.king.clean.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The main screen's pager. */
public class SuperViewPager extends ViewPager {
    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
