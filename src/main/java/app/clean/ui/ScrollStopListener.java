/*
 * Single-method callback for signalling that scrolling has stopped.
 */
package app.clean.ui;

public interface ScrollStopListener {
    void scrollStop();
}
