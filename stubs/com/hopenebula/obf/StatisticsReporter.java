// Stand-in for the statistics SDK: its server can't be had, so each event is only logged.
package com.hopenebula.obf;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatisticsReporter {
    private static final String TAG = "StatisticsReporter";

    public static void report(Context context, int eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void report(Context context, int eventId, Map<String, String> params) {
        Log.d(TAG, "event " + eventId + " " + params);
    }

    public static void reportWithParams(Context context, int eventId, Map<String, String> params) {
        report(context, eventId, params);
    }

    public static void onEvent(Context context, int eventId) {
        report(context, eventId);
    }

    public static void onEvent(Context context, int eventId, Map<String, String> params) {
        report(context, eventId, params);
    }

    public static void recordClick() {
        Log.d(TAG, "click");
    }
}
