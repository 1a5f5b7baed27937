package com.hopenebula.obf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text. */
public class TimeUtils {
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String today() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }
}
