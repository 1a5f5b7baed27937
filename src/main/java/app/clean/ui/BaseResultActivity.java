/*
 * Base screen that shows a result page after a task, optionally preceded by content pages that a
 * subclass supplies, and ties the ad lifecycle into that switch. initView reads the launch extra,
 * builds and shows the result fragment, then places the first content page and makes its frame
 * visible. A finished ad, a closed ad and an ad error all go through onAdFinished back to
 * showResultFragment. Leaving through back or closeWithAd puts a boolean extra into the result
 * Intent, and finish then releases the interstitial entry keyed by TAG.
 */
package app.clean.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.belnodex.king.clean.R;

import java.util.List;

import com.belnodex.king.clean.base.BaseAdFunFragmentActivity;
import com.fentalix.inland.sdk.element.IAdElementFullScreenImg;
import com.hopenebula.obf.ResultFragment;
import com.hopenebula.obf.ResultPage;

public abstract class BaseResultActivity extends BaseAdFunFragmentActivity {
    @Override
    public IAdElementFullScreenImg getElementAd(){
        return mAdElementFullScreenImg;
    }
    @Override
    public FrameLayout getSplashLayout(){return mSplashLayoutAd;}
    /**
     * TAG is the runtime simple class name, so each subclass gets its own value; it serves as
     * fragment tag, as a bundle argument and as the release key in finish.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Replaced in initView by the intent extra, which is null when the launching Intent lacks that
     * extra.
     */
    public String from = "";
    public ResultFragment mNewsResultFragment;
    public List<ResultPage> mContentFragments;
    @BindView(R.id.rl_container)
    public RelativeLayout rlContainer;
    @BindView(R.id.header_view)
    public HeaderView headerView;
    @BindView(R.id.fl_content)
    public FrameLayout flContent;
    @BindView(R.id.fl_result)
    public FrameLayout flResult;
    @BindView(R.id.layout_splash_ad)
    public FrameLayout mSplashLayoutAd;
    @BindView(R.id.ad_full_img)
    public IAdElementFullScreenImg mAdElementFullScreenImg;
    @Override
    public int getLayoutId() {
        return R.layout.activity_base_result;
    }

    public abstract List<ResultPage> getContentFragment();

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        from = getIntent().getStringExtra(StringCipher.decrypt(""));
        initResultFragment();
        // Needs initResultFragment to have run first, since showResultFragment calls into
        // mNewsResultFragment.
        showResultFragment("");
        showContentFragment();

    }

    /**
     * Returns early for a null or empty list. Otherwise every page receives the same Bundle
     * holding TAG, but only the first page is switched into fl_content; the rest are kept for back
     * handling and for showResultFragment.
     */
    private void showContentFragment() {
        mContentFragments = getContentFragment();
        if (mContentFragments == null || mContentFragments.size() <= 0) {
            return;
        }
        Bundle b = new Bundle();
        b.putString(StringCipher.decrypt(""), TAG);
        for (ResultPage contentFragment : mContentFragments) {
            contentFragment.setArguments(b);
        }
        switchFragment(R.id.fl_content, null, mContentFragments.get(0), TAG);
        flContent.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the fragment only on the first call; later calls keep the existing instance, so the
     * subclass title and drawable ids are read just once.
     */
    public final void initResultFragment() {
        if (mNewsResultFragment == null) {
            mNewsResultFragment = ResultFragment.newInstance(getNewsResultTitleId(),
                    getNewsResultDrawableId(),
                    false,
                    false,
                    false,
                    true
            );
            mNewsResultFragment.setResultType(10);
        }

    }

    @StringRes
    public abstract int getNewsResultTitleId();

    public abstract String getNewsResultLabel(boolean isEmpty);

    @DrawableRes
    public abstract int getNewsResultDrawableId();

    /**
     * A true result from handleBackPress ends handling. While the content frame is visible, pages
     * are asked in order and the first false stops further asking: with pages returning true,
     * false, true, the third is never queried and the screen stays open. If all non-null pages
     * return true, the result extra is false and the screen finishes. Otherwise it leaves through
     * closeWithAd(true).
     */
    @Override
    public final void onBackPressed() {
        if (handleBackPress()) return;
        if (mContentFragments != null && mContentFragments.size() > 0 && flContent.getVisibility() == View.VISIBLE) {
            boolean canFinish = true;
            for (ResultPage contentFragment : mContentFragments) {
                if (contentFragment == null) continue;
                if (canFinish) {
                    canFinish = contentFragment.isHandlingBack();
                } else {
                    canFinish = false;
                }
            }
            if (canFinish) {
                setCleanResult(false);
                finish();
            }
            // Back is consumed here whether or not the screen finished.
            return;
        }
        closeWithAd(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish path, including back handling and closeWithAd, after the superclass
        // finish.
        InterstitialAdManager.getInstance().release(TAG);
    }

    @Override
    public void closeWithAd(boolean promptNotification) {
        // Only ScanActivity instances record this stats tag; other subclasses skip it.
        if (this instanceof ScanActivity) {
            StatsTracker.onTag(this, 190003);
        }
        // The flag must be set before finish so the caller receives it together with RESULT_OK.
        setCleanResult(promptNotification);
        finish();
    }

    private void setCleanResult(boolean isShowToast) {
        Intent intent = new Intent();
        intent.putExtra(StringCipher.decrypt(""), isShowToast);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onAdFinished() {
        if (this instanceof ScanActivity) {
            StatsTracker.onTag(this, 190002);
        }
        // pendingPlacementId is inherited, not declared in this class, and becomes the result
        // text.
        showResultFragment(pendingPlacementId);
    }

    @Override
    public void close() {

        try {
            // Skips the fragment switch once the activity is finishing; any exception is printed
            // and swallowed.
            if (isFinishing()) {
                return;
            }
            onAdFinished();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An ad error takes the same path as a close, so the result page still appears when the ad
     * fails.
     */
    @Override
    public void onError(int code, String msg) {

        try {
            if (isFinishing()) {
                return;
            }
            onAdFinished();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {

    }

    /**
     * Hides the content frame, shows the result frame and sets the text before switching. With no
     * content pages only the result fragment is passed; otherwise the last page is also passed, so
     * with three pages the third goes to switchFragment.
     */
    public final void showResultFragment(String resultContent) {
        flContent.setVisibility(View.GONE);
        flResult.setVisibility(View.VISIBLE);
        mNewsResultFragment.setResultText(resultContent);
        if (mContentFragments == null || mContentFragments.size() < 1) {
            switchFragment(R.id.fl_result, null, mNewsResultFragment, ResultFragment.TAG);
        } else {
            switchFragment(R.id.fl_result, mContentFragments.get(mContentFragments.size() - 1), mNewsResultFragment, ResultFragment.TAG);
        }

    }


    /**
     * This and the next two methods each count a local to a fixed limit and touch no field.
     */
    public void idleTick() {
        int idleCycle = 0;
        while (idleCycle < 51) {
            idleCycle = idleCycle + 1;
        }
    }

    public void idleTock() {
        int idleLoop = 0;
        for (idleLoop = 0; idleLoop < 29; idleLoop++) {
        }
    }

    public void idleTack() {
        int pause = 0;
        while (pause < 33) {
            pause = pause + 1;
        }
    }
}
