/*
 * Starts an update check against a URL and reports through the given callback.
 */
package app.clean.ui;

public interface UpdateChecker {
    void check(UpdateCheckCallback callback, String url);
}
