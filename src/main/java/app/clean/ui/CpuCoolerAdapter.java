/*
 * Adds nothing to MemoryAdapter; CpuAppInfo items fit because they extend MemoryAppInfo.
 */
package app.clean.ui;

import android.content.Context;

/** The cooler's list of running apps: the memory boost's list. */
public class CpuCoolerAdapter extends MemoryAdapter {
    public CpuCoolerAdapter(Context context) {
        super(context);
    }
}
