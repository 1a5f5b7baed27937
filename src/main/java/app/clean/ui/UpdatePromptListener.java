/*
 * Prompt hook that receives both the UpdateDialog and its UpdateInfo.
 */
package app.clean.ui;

public interface UpdatePromptListener {
    void prompt(UpdateDialog dialog, UpdateInfo info);
}
