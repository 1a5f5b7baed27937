/*
 * View contract for adding list items one at a time and signalling that a refresh has ended.
 */
package app.clean.ui;

public interface ListDataView extends MvpView {
    void refreshDataEnd();
    void addData(ListItem item);
}
