// Stand-in for the keep-alive SDK's switch: the SDK can't be had, so the switch only keeps the
// state it is given.
package com.hopenebula.obf;

import android.content.Context;

public class SwitchManager {
    private static SwitchManager instance;
    private boolean on;
    private int flags;

    public static synchronized SwitchManager getInstance(Context context) {
        if (instance == null) {
            instance = new SwitchManager();
        }
        return instance;
    }

    public void setState(boolean on, int flags) {
        this.on = on;
        this.flags = flags;
    }
}
