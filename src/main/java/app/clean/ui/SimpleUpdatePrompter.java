/*
 * Receives an UpdateDialog when an update should be offered to the user.
 */
package app.clean.ui;

public interface SimpleUpdatePrompter {
    void prompt(UpdateDialog dialog);
}
