/*
 * The status bar height comes from StatusBarUtil; landscape is read from the current resource
 * configuration.
 */
package app.clean.ui;

import android.content.Context;
import android.content.res.Configuration;

import com.hopenebula.obf.StatusBarUtil;

/** The status bar's height and the screen's orientation. */
public class DisplayUtils {
    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    public static boolean isHorizontalScreen(Context context) {
        // Any other orientation, including undefined, counts as not horizontal.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
