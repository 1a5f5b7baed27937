/*
 * Contract for an item that reports its kind as an int code.
 */
package app.clean.ui;

public interface MultiItem {

    int getItemType();
}
