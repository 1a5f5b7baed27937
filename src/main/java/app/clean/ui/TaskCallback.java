/*
 * Start and end notifications for a task, extended by ProgressCallback.
 */
package app.clean.ui;

public interface TaskCallback {
    void start();

    void end();
}
