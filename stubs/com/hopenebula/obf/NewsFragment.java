// Stand-in for the content SDK's news feed (the main screen's News tab), which can't be had: a
// page that says no content is available.
package com.hopenebula.obf;

public class NewsFragment extends ContentPage {
    public static NewsFragment newInstance() {
        return new NewsFragment();
    }
}
