/*
 * Carries the finished function's type code as an immutable public field for subscribers.
 */
package com.hopenebula.obf;

/** Posted when a function (memory speed-up 1102, CPU cooler 1108, battery saver 1109) has finished. */
public class OperationEvent {
    public final int type;

    public OperationEvent(int type) {
        this.type = type;
    }
}
