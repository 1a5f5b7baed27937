/*
 * Registers and unregisters subscribers on EventBus's default bus, checking first whether they are
 * already registered.
 */
package com.hopenebula.obf;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/** Registers a subscriber with the event bus once (a class with no @Subscribe method is skipped), and unregisters it. */
public class EventBusUtils {
    public static void register(Object subscriber) {
        // EventBus throws when a subscriber is registered twice, so an object that is already
        // registered is left as it is.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            Log.w("EventBusUtils", e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
