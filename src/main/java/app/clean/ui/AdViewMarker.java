/*
 * Declares no methods beyond those it inherits from MvpView.
 */
package app.clean.ui;

public interface AdViewMarker extends MvpView {
}
