/*
 * Marker view contract for a banner; it declares nothing beyond MvpView.
 */
package app.clean.ui;

public interface BannerView extends MvpView{
}
