/*
 * Declares the view calls MainPresenter makes; each opens one permission prompt, and the presenter
 * decides which one and when.
 */
package com.hopenebula.obf;

/** The main screen and its presenter. */
public interface MainContract {
    interface MainView {
        /** Notification access is off: offer the permission-repair screen. */
        void showPermissionDialog();

        /** The lock-screen features need this phone maker's own permission screens. */
        void showLockPermissionDialog();
    }
}
