/*
 * Marker view contract for the settings screen; it declares no methods.
 */
package app.clean.ui;

public interface SettingsView extends MvpView{
}
