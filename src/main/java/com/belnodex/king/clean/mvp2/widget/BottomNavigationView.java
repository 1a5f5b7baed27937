/*
 * A horizontal bar of MainTabMenu children that share its width equally. Checking is driven by
 * child index, so a tab's position is its place in the order of addTab calls.
 */
package com.belnodex.king.clean.mvp2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The main screen's bottom bar: tabs side by side, one of them checked. */
public class BottomNavigationView extends LinearLayout {
    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(MainTabMenu tab) {
        // Width 0 with weight 1 gives each tab an equal share of the bar; for example, four tabs
        // take a quarter each.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public int indexOfTab(MainTabMenu tab) {
        return indexOfChild(tab);
    }

    /** Checks the tab at this position and unchecks the others; null when there is none. */
    public MainTabMenu setCurrentTab(int position) {
        // An out-of-range position changes nothing. This includes the -1 that indexOfTab gives for
        // a tab not in this bar, so selectTab then does nothing.
        if (position < 0 || position >= getChildCount()) {
            return null;
        }
        // Every child is cast to MainTabMenu, so only tabs may be added to this bar.
        for (int i = 0; i < getChildCount(); i++) {
            ((MainTabMenu) getChildAt(i)).setChecked(i == position);
        }
        return (MainTabMenu) getChildAt(position);
    }

    public void selectTab(MainTabMenu tab) {
        setCurrentTab(indexOfTab(tab));
    }

    public void setBadgeCount(MainTabMenu tab, int count) {
        tab.setBadgeCount(count);
    }
}
