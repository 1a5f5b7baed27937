/*
 * Marker view contract for the scan screen, adding no methods.
 */
package app.clean.ui;

public interface ScanView extends MvpView{
}
