/*
 * Contract for an item that exposes its child items as a list of T.
 */
package app.clean.ui;

import java.util.List;

public interface ExpandableItem<T> {

    List<T> getSubItems();

}
