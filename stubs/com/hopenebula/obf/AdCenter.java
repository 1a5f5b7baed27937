// Stand-in for the ad and content SDKs' entry point, which can't be had: banners never load (see
// BannerAdLoader) and content feeds are the "no content" page (see ContentPage).
package com.hopenebula.obf;

import androidx.fragment.app.Fragment;

public class AdCenter {
    public static final BannerAdLoader banner = new BannerAdLoader();
    public static final VideoContent videoContent = new VideoContent();

    public static class VideoContent {
        public Fragment createFragment(String contentId) {
            return new ContentPage();
        }
    }
}
