/*
 * Holds one fixed flag for the delete button. isAnimateUpdate always answers false, so updates are
 * never animated.
 */
package app.clean.ui;

/** Tells a list screen whether its delete button is live. */
public class DeleteButtonState {
    private final boolean enable;

    public DeleteButtonState(boolean enable) {
        this.enable = enable;
    }

    public boolean isAnimateUpdate() {
        return false;
    }

    public boolean isEnable() {
        return enable;
    }
}
