/*
 * Marker MvpView subtype that adds no methods of its own.
 */
package app.clean.ui;

public interface ContentView extends MvpView {
}
