// Stand-in for the statistics SDK under the name the function screens use; it is the same
// reporter as StatisticsReporter (each event is only logged), plus events with page parameters.
package com.hopenebula.obf;

import android.content.Context;

public class StatsReporter extends StatisticsReporter {
    public static void report(Context context, int eventId, ReportParams params) {
        report(context, eventId, (java.util.Map<String, String>) params);
    }
}
