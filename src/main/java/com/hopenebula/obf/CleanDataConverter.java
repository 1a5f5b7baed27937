package com.hopenebula.obf;

/** Converts scan results to clean data (the home only starts it; the WX/QQ pages use the rest). */
public class CleanDataConverter {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
