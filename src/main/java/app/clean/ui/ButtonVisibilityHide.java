package app.clean.ui;

/** Tells a list screen whether its delete button is live. */
public class ButtonVisibilityHide {
    private final boolean enable;

    public ButtonVisibilityHide(boolean enable) {
        this.enable = enable;
    }

    public boolean isAnimalUpdate() {
        return false;
    }

    public boolean isEnable() {
        return enable;
    }
}
