/*
 * Plain mutable fields. New items start selected, so after a fresh scan every app is checked.
 */
package app.clean.ui;

/** A running app of another package: its name, the memory its processes hold, and its check mark. */
public class MemoryAppInfo {
    public String packageName;
    public String name;
    public long memory;
    public boolean selected = true;
}
