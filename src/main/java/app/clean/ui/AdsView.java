/*
 * Marker view contract for ads; it declares nothing beyond MvpView.
 */
package app.clean.ui;

public interface AdsView extends MvpView{
}
