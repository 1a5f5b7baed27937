/*
 * Inflates a title bar layout into itself and gives pages one way to set its title, optional right
 * text and click listener. Every title setter that takes a listener forwards to the three-argument
 * setup, so a change to setup changes every form. One listener is shared by the back, title, right
 * and shortcut views, so it has to check the clicked view's id to act only on the one it wants.
 */
package com.belnodex.king.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnodex.king.clean.R;

/**
 * A page's title bar: back (header_left), title (header_title) and an optional right text
 * (header_right). The listener given with the title hears clicks on all three, and on the
 * shortcut icons a page puts in it. The pages name
 * the title setters in several ways; all land in {@link #setup(CharSequence, CharSequence, OnClickListener)}.
 */
public class HeaderView extends LinearLayout {
    private final TextView headerTitle;
    private final TextView headerRight;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
        headerTitle = findViewById(R.id.header_title);
        headerRight = findViewById(R.id.header_right);
    }

    public void setup(CharSequence title, CharSequence right, OnClickListener listener) {
        headerTitle.setText(title);
        // A null right text leaves the right view's text and visibility as they already were; it
        // is not hidden here.
        if (right != null) {
            headerRight.setText(right);
            headerRight.setVisibility(VISIBLE);
        }
        // Setting the listener again replaces the previous one on each view, so a second setup
        // call takes over all the clicks.
        findViewById(R.id.header_left).setOnClickListener(listener);
        headerTitle.setOnClickListener(listener);
        headerRight.setOnClickListener(listener);
        // A page may put shortcut icons in its header (the home's two), as children in its layout.
        for (int id : new int[]{R.id.lottie_animation_view1, R.id.lottie_animation_view2}) {
            View shortcut = findViewById(id);
            // Pages without these shortcuts have no such children, and the lookup simply skips
            // them.
            if (shortcut != null) {
                shortcut.setOnClickListener(listener);
            }
        }
    }

    public void setup(int titleRes, OnClickListener listener) {
        setup(getContext().getString(titleRes), null, listener);
    }

    public void setup(String title, OnClickListener listener) {
        setup(title, null, listener);
    }

    /**
     * Both ids are read as string resources, so this form always shows the right text.
     */
    public void init(int titleRes, int rightRes, OnClickListener listener) {
        setup(getContext().getString(titleRes), getContext().getString(rightRes), listener);
    }

    public void showWXClean(int titleRes, int rightRes, OnClickListener listener) {
        init(titleRes, rightRes, listener);
    }

    public void init(int titleRes, OnClickListener listener) {
        setup(titleRes, listener);
    }

    public void initHeader(int titleRes, OnClickListener listener) {
        setup(titleRes, listener);
    }

    public void setTitle(int titleRes, OnClickListener listener) {
        setup(titleRes, listener);
    }

    public void setTitle(String title, OnClickListener listener) {
        setup(title, listener);
    }

    public void showHeader(int titleRes, OnClickListener listener) {
        setup(titleRes, listener);
    }

    public void showHeader(String title, OnClickListener listener) {
        setup(title, listener);
    }

    public void showFileManager(int titleRes, OnClickListener listener) {
        setup(titleRes, listener);
    }

    /**
     * Changes only the title text; the listeners and the right view stay as they were.
     */
    public void setTitle(int titleRes) {
        headerTitle.setText(titleRes);
    }

    public TextView getHeaderTitle() {
        return headerTitle;
    }

    /** A page that handles no back (a tab) shows no back. */
    public void setLeftVisibility(int visibility) {
        findViewById(R.id.header_left).setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        headerRight.setVisibility(visibility);
    }

    public boolean isRightVisible() {
        return headerRight.getVisibility() == VISIBLE;
    }

    /**
     * Only asks for a new layout pass; it sets no text.
     */
    public void refresh() {
        requestLayout();
    }
}
