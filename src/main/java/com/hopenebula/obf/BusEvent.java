package com.hopenebula.obf;

/** An event sent over {@link RxBus} to the screens that subscribe to it. */
public class BusEvent {
}
