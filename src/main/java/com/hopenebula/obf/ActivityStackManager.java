/*
 * A singleton keeping open pages in a name-keyed HashMap. remove drops the page under a name, and
 * an unknown name changes nothing.
 */
package com.hopenebula.obf;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** The open function pages by name; a page takes itself out when it finishes. */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final Map<String, Activity> pages = new HashMap<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void remove(String name) {
        pages.remove(name);
    }
}
