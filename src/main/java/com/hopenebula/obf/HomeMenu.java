package com.hopenebula.obf;

/** A function on the home: its title, its icon and what a tap does. */
public class HomeMenu {
    public interface Action {
        void perform(int position);
    }

    private final int titleRes;
    private final int iconRes;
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
}
