/*
 * An immutable holder for one Context, stored as given, so it keeps that context alive as long as
 * the config lives.
 */
package app.clean.ui;

import android.content.Context;

/** What a red-packet job is created with: the context of the service that runs it. */
public class JobConfig {
    private final Context context;

    public JobConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
