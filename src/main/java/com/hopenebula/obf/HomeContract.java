/*
 * The home page, as HomePresenter's context constructor path sees it: the presenter pushes menus
 * and articles, the scan total, and navigation and permission requests through View.
 */
package com.hopenebula.obf;

import java.util.List;

/** The home page as its presenter sees it. */
public interface HomeContract {
    interface View {
        void startScanPre();

        /**
         * Called with whatever ArticleServer.fetch returns when the presenter prepares the page.
         */
        void showArticles(List<Article> articles);

        void showCoreMenus(List<HomeMenu> menus);

        void showMoreMenus(List<HomeMenu> menus);

        void onCleanRequested(String from);

        void openFileManager(String from);

        void openMemoryClean(String from, boolean autoClean);

        void refreshRubbishTotal(long totalSize, boolean isFinished);

        /** The page asks for permissions; its result opens the function of the request code. */
        void requestPermissions(String[] permissions, int requestCode);
    }
}
