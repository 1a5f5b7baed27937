/*
 * Gives the cut-off times of the clean lists' age filter as fixed day counts back from a given
 * time.
 */
package com.hopenebula.obf;

/** The age limits of the clean lists' age filter, counted back from a given time (ms). */
public class TimeUtil {
    /**
     * 86,400,000 ms; the L suffix makes the products below long arithmetic, since 90 days would
     * overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    public static long sevenDaysAgo(long now) {
        return now - 7 * DAY;
    }

    public static long lastMonth(long now) {
        // A month here is a flat 30 days, 2,592,000,000 ms, whatever the calendar month's length.
        return now - 30 * DAY;
    }

    public static long lastThreeMonths(long now) {
        // 90 days is 7,776,000,000 ms, above int's range, which is why DAY must stay long.
        return now - 90 * DAY;
    }
}
