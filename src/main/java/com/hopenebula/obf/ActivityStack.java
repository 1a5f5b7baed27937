/*
 * A single process-wide static list that keeps strong references to the activities added until a
 * caller removes them.
 */
package com.hopenebula.obf;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The function screens kept open behind the main screen, dropped when it closes. */
public class ActivityStack {
    public static final List<Activity> activities = new ArrayList<>();
}
