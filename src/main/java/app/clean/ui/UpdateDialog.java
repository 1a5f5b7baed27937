/*
 * Update prompt actions over an UpdateInfo: update, ignore, or install.
 */
package app.clean.ui;

public interface UpdateDialog {
    UpdateInfo getInfo();

    void update();

    void ignore();

    void doInstall();
}
