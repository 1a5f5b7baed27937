/*
 * Describes one home function in one of two forms: a title, an icon and an action run on tap, or a
 * title, an icon and a type number that lets the page pick the screen; the second form has no
 * action.
 */
package com.hopenebula.obf;

/** A function on the home: its title, its icon and what a tap does. */
public class HomeMenu {
    public interface Action {
        void perform(int position);
    }

    private final int titleRes;
    private final int iconRes;
    /**
     * May be null; CoreMenuAdapter then only records the click.
     */
    private final Action action;

    public HomeMenu(int titleRes, int iconRes, Action action) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.action = action;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Action getAction() {
        return action;
    }

    /**
     * 0 unless the type constructor is used, which makes it the same as the first type
     * HomeFragment is given.
     */
    private int type;

    /** A function of the home page (ui.home.HomeFragment): its type picks the screen it opens. */
    public HomeMenu(int type, int titleRes, int iconRes) {
        // Leaves the action null, so the screen is chosen from the type alone.
        this(titleRes, iconRes, null);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The title, under the name HomeFragment reads. */
    public int getName() {
        return titleRes;
    }
}
