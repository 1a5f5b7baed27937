// Stand-in for the statistics SDK under the name app.clean.ui uses: its server can't be had, so
// each event is only logged.
package app.clean.ui;

import android.content.Context;
import android.util.Log;

public class StatsTracker {
    public static void onTag(Context context, int eventId) {
        Log.d("StatsTracker", "event " + eventId);
    }
}
