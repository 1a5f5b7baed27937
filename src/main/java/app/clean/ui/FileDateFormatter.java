package app.clean.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The date a file was last changed, as a list shows it. */
public class FileDateFormatter {
    /**
     * A new formatter on each call means no SimpleDateFormat is shared, since that class is not
     * thread-safe. time is epoch milliseconds, shown in the default time zone.
     */
    public static String formatFileDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
