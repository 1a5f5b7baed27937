/*
 * An immutable carrier: both fields are set once in the constructor and read directly by
 * subscribers.
 */
package com.hopenebula.obf;

/** An app was installed ("add"), removed ("remove") or updated ("replace"); the package is a "package:" URI. */
public class AppMessageEvent {
    public final String packageName;
    public final String type;

    public AppMessageEvent(String packageName, String type) {
        this.packageName = packageName;
        this.type = type;
    }
}
