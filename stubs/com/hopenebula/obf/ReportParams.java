// Parameters sent with a statistics event (statistics SDK stand-in): the page it came from.
package com.hopenebula.obf;

import android.app.Activity;

import java.util.HashMap;

public class ReportParams extends HashMap<String, String> {
    public static ReportParams from(Activity activity) {
        ReportParams params = new ReportParams();
        if (activity != null) {
            params.put("page", activity.getClass().getSimpleName());
        }
        return params;
    }
}
