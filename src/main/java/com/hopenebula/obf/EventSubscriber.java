package com.hopenebula.obf;

/** Marks a screen that takes part in the app's events. */
public interface EventSubscriber {
}
