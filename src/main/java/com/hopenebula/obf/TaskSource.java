/*
 * Holds per-run clean counters in one eagerly created shared instance.
 */
package com.hopenebula.obf;

/** Counts of the app's clean tasks in this run. */
public class TaskSource {
    private static final TaskSource INSTANCE = new TaskSource();
    public int cleanCount;
    /**
     * Starts true for every process; callers change it through the instance.
     */
    public boolean needClean = true;

    public static TaskSource getInstance() {
        return INSTANCE;
    }
}
