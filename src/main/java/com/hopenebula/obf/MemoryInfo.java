/*
 * Reads total and available memory once, in the constructor; the getters derive memory use from
 * that snapshot and never refresh it.
 */
package com.hopenebula.obf;

import android.app.ActivityManager;
import android.content.Context;

/** The phone's memory use, as the system reports it. */
public class MemoryInfo {
    private final long total;
    private final long available;

    public MemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        total = info.totalMem;
        available = info.availMem;
    }

    /** Bytes in use. */
    public double getUsedSize() {
        // The long difference is widened to double. For example, 4000 total with 1500 available
        // gives 2500.
        return total - available;
    }

    /** The share in use, from 0 to 100. */
    public double getUsedPercent() {
        // A zero total gives 0 instead of dividing by zero. For example, 4000 total with 1000
        // available gives 75.
        return total == 0 ? 0 : 100.0 * (total - available) / total;
    }
}
