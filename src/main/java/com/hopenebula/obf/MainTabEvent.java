/*
 * Carries the tab number as an immutable public field for the event's subscribers.
 */
package com.hopenebula.obf;

/** Posted when the main screen's tabs are ready; {@code tab} is the tab it concerns. */
public class MainTabEvent {
    public final int tab;

    public MainTabEvent(int tab) {
        this.tab = tab;
    }
}
