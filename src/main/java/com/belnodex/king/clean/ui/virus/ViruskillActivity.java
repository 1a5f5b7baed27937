/*
 * Hosts a virus scan screen that swaps two fragments, a scan fragment in one container and a
 * result fragment in another. setupViews builds the result fragment, shows it with an empty
 * summary, then makes the scan container visible again with the scan fragment in it. While that
 * container is visible, back presses go through the scan fragment. Both paths here that call
 * finish first store an OK result with an interstitial flag and a clean size of zero.
 */
package com.belnodex.king.clean.ui.virus;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hopenebula.obf.ResultFragment;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseAdFunFragmentActivity;
import com.fentalix.inland.sdk.element.IAdElementFullScreenImg;

public class ViruskillActivity extends BaseAdFunFragmentActivity{
    @BindView(R.id.fl_virus_content)
    public View contentView;
    @BindView(R.id.ad_virus_full_img)
    public IAdElementFullScreenImg mAdElementFullScreenImg;
    @BindView(R.id.layout_virus_splash_ad)
    public FrameLayout mSplashLayoutAd;
    public ViruskillFragment scanFragment;
    /**
     * Created once by ensureResultFragment and then reused; showResult needs it to be non-null.
     */
    public ResultFragment resultFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_virus_kill;
    }

    @Override
    public void onPageReady() {

    }

    private void ensureResultFragment() {
        if (resultFragment == null) {
            resultFragment = ResultFragment.newInstance(R.string.virus_scan_activity_title, R.drawable.completed, false, false, true, false, false);
            resultFragment.setStyle(12);
        }
    }

    private void showScanFragment() {
        contentView.setVisibility(View.VISIBLE);
        // Created lazily, so repeated calls reuse the same fragment instance.
        if (scanFragment == null) {
            scanFragment = new ViruskillFragment();

        }
        switchFragment(R.id.fl_virus_content, null, scanFragment, ViruskillFragment.FRAGMENT_TAG);
    }

    @Override
    public void setupViews() {
        // Must run before showResult, which calls setSummary on resultFragment and would hit
        // null otherwise.
        ensureResultFragment();
        showResult("");
        // showResult has just hidden contentView; this makes it visible again with the scan
        // fragment in it.
        showScanFragment();
    }

    // While the scan is still running this only shows the "please wait" hint.
    private void checkScanBackAllowed() {
        if (scanFragment != null && contentView.getVisibility() == View.VISIBLE) {
            scanFragment.onBackRequested();
        }
    }

    @Override
    public void closeWithAd(boolean requested) {
        setCleanResult(0,requested);
        finish();
    }

    @Override
    public IAdElementFullScreenImg getElementAd() {
        return mAdElementFullScreenImg;
    }

    @Override
    public FrameLayout getSplashLayout() {
        return mSplashLayoutAd;
    }

    @Override
    public void onAdFinished() {
        // The inherited pendingPlacementId is passed on as the result summary text.
        showResult(pendingPlacementId);
        checkScanBackAllowed();
    }

    public void dismissElementAd() {

        // Hands the best-state string to the inherited end-of-clean ad flow. The fragment's kill
        // counter calls this when it ends.
        showCleanEndAd(getResources().getString(R.string.virus_best_state));
    }

    private void showResult(String summary) {
        // Hiding the scan container here is what lets onBackPressed skip the scan fragment's check
        // once the result is showing.
        contentView.setVisibility(View.GONE);
        resultFragment.setSummary(summary);
        switchFragment(R.id.fl_virus_result, scanFragment, resultFragment,
                ResultFragment.FRAGMENT_TAG);
    }

    @Override
    public void onBackPressed() {
        // The inherited handler gets the first claim on the back press.
        if (handleBackPress()) {
            return;
        }
        boolean showAd = true;
        // While the scan container is visible, a refused back press keeps the user on this screen,
        // and an allowed one finishes with the interstitial flag set.
        if (scanFragment != null && contentView.getVisibility() == View.VISIBLE) {
            showAd = scanFragment.onBackRequested();
            if (!showAd) {
                return;
            }
            setCleanResult(0, true);
            finish();
            return;
        }
        closeWithAd(showAd);
    }

    private void setCleanResult(long cleanSize, boolean showInterstitialAd) {
        // The caller reads the result by these two keys; every call in this class passes 0 as
        // cleanSize.
        Intent intent = new Intent();
        intent.putExtra("extra_show_interstitial_ad", showInterstitialAd);
        intent.putExtra("extra_clean_data", cleanSize);
        setResult(RESULT_OK, intent);
    }
}
