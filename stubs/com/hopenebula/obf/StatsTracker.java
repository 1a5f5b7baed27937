// Stand-in for the statistics SDK's named events (its server can't be had): each is only logged.
package com.hopenebula.obf;

import android.content.Context;
import android.util.Log;

public class StatsTracker {
    private static final String TAG = "StatsTracker";
    private static final StatsTracker INSTANCE = new StatsTracker();
    private final Events events = new Events();

    public static StatsTracker getInstance(Context context) {
        return INSTANCE;
    }

    public Events getEvents() {
        return events;
    }

    public static class Events {
        public void trackDeepCleanAdShow() {
            Log.d(TAG, "deep clean ad show");
        }

        public void trackAccelerationAdShow() {
            Log.d(TAG, "acceleration ad show");
        }

        public void trackSpeedResult() {
            Log.d(TAG, "speed result");
        }

        public void trackBatteryResult() {
            Log.d(TAG, "battery result");
        }

        public void trackCoolerResult() {
            Log.d(TAG, "cooler result");
        }
    }
}
