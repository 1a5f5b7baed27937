/*
 * Holds one process-wide flag, topArticleShown, in a single instance that lasts until the process
 * ends.
 */
package com.hopenebula.obf;

/** The home's state for this run of the app. */
public class HomeStatus {
    private static final HomeStatus INSTANCE = new HomeStatus();
    public boolean topArticleShown;

    public static HomeStatus getInstance() {
        return INSTANCE;
    }
}
