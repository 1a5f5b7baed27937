/*
 * Marker MvpView subtype that adds no methods of its own.
 */
package app.clean.ui;

public interface AdView2 extends MvpView {
}
