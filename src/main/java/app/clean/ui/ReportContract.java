package app.clean.ui;

import java.util.List;

/**
 * Contract for a home-style screen: the presenter loads data and articles, while the view
 * refreshes menus, rubbish totals and articles and opens each feature screen for a result.
 */
public interface ReportContract {
  interface IView extends LoadView {
    void refreshCoreMenu(List<FunctionItem> coreList);

    void refreshRubbishSize(long rubbishSize);

    void refreshMoreMenu(List<FunctionItem> moreList);

    void refreshProtectMenu(List<FunctionItem> protectList);

    /**
     * The only start call that also carries a float progress.
     */
    void startDeepCleanForResult(String key, float progress);

    void startWXForResult(String key);

    void startMemoryForResult(String key, boolean isScrollBottom);

    void loadRewardVideo(String key);

    void startBatterySaverForResult(String key, boolean isScrollBottom);

    void startCpuCoolerForResult(String key, boolean isScrollBottom);

    void startNetworkOptimizationForResult(String key);

    void startFileManagerForResult(String key);

    void startNoxiousScanForResult(String key);

    /**
     * Residual and scan-pre starts take no key, unlike the other start calls.
     */
    void startResidualForResult();

    /**
     * Also receives the rubbish size already scanned.
     */
    void startRubbishForResult(String key, boolean isScrollBottom, long scanRubbishSize);

    void startQQForForResult(String key);

    void startShortVideoForResult(String key);

    void refreshRubbishTotal(long rubbishSize, boolean isClickChangeItem);

    void startPrivacyProtection(String key);

    void startScanPre();

    void refreshArticles(List<LinkItem> linkItems);

    /**
     * Permission requests with a request code are issued by the view.
     */
    void requestPermissions(String[] permissions, int code);
  }

  interface IPresenter {
    void initData();

    void loadArticles();
  }
}
