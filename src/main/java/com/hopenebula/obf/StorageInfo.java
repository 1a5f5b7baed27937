/*
 * Reads the data partition's total and available bytes once, at construction, and derives the used
 * amount and used percentage from that snapshot.
 */
package com.hopenebula.obf;

import android.os.Environment;
import android.os.StatFs;

/** The internal storage's use, as the system reports it. */
public class StorageInfo {
    private final long total;
    private final long available;

    public StorageInfo() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        total = stat.getTotalBytes();
        // Available bytes are what the app may use, which can be less than the free bytes, so used
        // counts everything not available.
        available = stat.getAvailableBytes();
    }

    /** Bytes in use. */
    public double getUsedSize() {
        return total - available;
    }

    /** The share in use, from 0 to 100. */
    public double getUsedPercent() {
        // Example: total 100, available 25 gives 75.0; a zero total gives 0 instead of dividing by
        // zero.
        return total == 0 ? 0 : 100.0 * (total - available) / total;
    }
}
