/*
 * A vertical tab built in code: an icon box with a badge pinned to its top end corner, and a title
 * below it. The setters store resources and return this for chaining. refresh repaints the icon
 * and the title color from the checked flag, so any order of setter calls ends in the same look.
 * The position is never stored; the click listener reads it from the parent when the tab is
 * clicked.
 */
package com.belnodex.king.clean.mvp2.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnodex.king.clean.R;

/** One tab of the bottom bar: icon, title and a count badge; its look follows its checked state. */
public class MainTabMenu extends LinearLayout {
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final ImageView icon;
    private final TextView title;
    private final TextView badge;
    private int titleId;
    private int iconNormal;
    private int iconPressed;
    /**
     * The colors default to the tab_menu resources, so refresh works before setTextColorRes is
     * called; the icons have no default.
     */
    private int textColorNormal = R.color.tab_menu_text_normal;
    private int textColorPressed = R.color.tab_menu_text_pressed;
    private boolean checked;

    public MainTabMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 24dp in pixels. For example, at density 3 size is 72, the badge is 48 square, and the
        // icon box is 144 wide by 72 high.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        FrameLayout iconBox = new FrameLayout(context);
        icon = new ImageView(context);
        iconBox.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        badge = new TextView(context);
        badge.setTextSize(9);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        badge.setBackgroundResource(R.drawable.tab_menu_badge);
        badge.setVisibility(GONE);
        // The badge overlaps the icon's top end corner inside the same frame, at two thirds of the
        // icon size.
        iconBox.addView(badge, new FrameLayout.LayoutParams(size * 2 / 3, size * 2 / 3, Gravity.END | Gravity.TOP));
        addView(iconBox, new LayoutParams(size * 2, size));
        title = new TextView(context);
        title.setTextSize(11);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public int getTitleId() {
        return titleId;
    }

    public MainTabMenu setTitleId(int titleId) {
        this.titleId = titleId;
        title.setText(titleId);
        return this;
    }

    public MainTabMenu setIconRes(int normal, int pressed) {
        iconNormal = normal;
        iconPressed = pressed;
        return refresh();
    }

    public MainTabMenu setTextColorRes(int normal, int pressed) {
        textColorNormal = normal;
        textColorPressed = pressed;
        return refresh();
    }

    /** The listener hears the tab's position in its bar. */
    public MainTabMenu setOnTabClickListener(OnTabClickListener listener) {
        // The index is looked up on each click rather than when the listener is set, so it stays
        // right if tabs are added later. The tab must be inside a ViewGroup when clicked, and this
        // call replaces any earlier click listener.
        setOnClickListener(v -> listener.onTabClick(((ViewGroup) getParent()).indexOfChild(this)));
        return this;
    }

    public MainTabMenu setChecked(boolean checked) {
        this.checked = checked;
        return refresh();
    }

    /** 0 hides the badge. */
    public void setBadgeCount(int count) {
        // The text is set even while the badge is hidden, so a badge shown later carries the
        // current count. Negative counts are hidden just like 0.
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    private MainTabMenu refresh() {
        // setSelected passes the checked state on to state-list drawables and colors of this view
        // and its children.
        setSelected(checked);
        // Icon ids of 0 mean the icons are not set yet, so the image is left alone until
        // setIconRes runs. The title color is always applied because its defaults exist.
        if (iconNormal != 0) {
            icon.setImageResource(checked ? iconPressed : iconNormal);
        }
        title.setTextColor(ContextCompat.getColor(getContext(), checked ? textColorPressed : textColorNormal));
        return this;
    }
}
