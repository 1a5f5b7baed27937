package com.hopenebula.obf;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: greenrobot's EventBus, under both names the code calls it by. */
public class EventDispatcher {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
