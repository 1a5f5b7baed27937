/*
 * Marker view contract for a player screen, with no methods of its own.
 */
package app.clean.ui;

public interface PlayerView extends MvpView {
}
