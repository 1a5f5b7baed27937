/*
 * Adds percent progress updates to the start and end callbacks of TaskCallback.
 */
package app.clean.ui;

public interface ProgressCallback extends TaskCallback {

    void updateUI(int percent);
}
