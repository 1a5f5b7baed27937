/*
 * Immutable and Serializable, so it can travel in an Intent or Bundle as an extra; it carries only
 * the name.
 */
package app.clean.ui;

import java.io.Serializable;

/** An app in a list, handed between screens as an extra: its name. */
public class ListItem implements Serializable {
    private final String name;

    public ListItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
