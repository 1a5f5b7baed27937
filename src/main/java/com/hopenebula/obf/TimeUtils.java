/*
 * Formats times as text in the default locale and time zone, and derives a day's local midnight
 * and a numeric day key from a time.
 */
package com.hopenebula.obf;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as text. */
public class TimeUtils {
    public static String format(long millis, String pattern) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and is not
        // shared here.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String today() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** Midnight (local time) of the day of millis. */
    public static long getStartOfDay(long millis) {
        // Calendar.getInstance uses the default time zone, so midnight is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The day of millis as a number, e.g. 20241231. */
    public static long getDayKey(long millis) {
        // Parses the eight-digit yyyyMMdd text as a long, so a later day always gives a larger
        // key.
        return Long.parseLong(format(millis, "yyyyMMdd"));
    }
}
