package com.hopenebula.obf;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: greenrobot EventBus's default bus. */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
