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

import app.clean.ui.ElementAdView;

public abstract class BaseResultActivity extends AdHostActivity {
    @Override
    public ElementAdView getElementFullScreenImgAdView(){
        return mAdElementFullScreenImg;
    }
    @Override
    public FrameLayout getSplashAdView(){return mSplashLayoutAd;}
    public final String TAG = getClass().getSimpleName();
    public String from = "";
    public ResultFragment2 mNewsResultFragment;
    public List<ContentFragment> mContentFragments;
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
    public ElementAdView mAdElementFullScreenImg;
    @Override
    public int initLayoutId() {
        return R.layout.pcl_babal;
    }

    public abstract List<ContentFragment> getContentFragment();

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        from = getIntent().getStringExtra(StringCipher.decrypt(""));
        initResultFragment();
        showResultFragment("");
        showContentFragment();

    }

    private void showContentFragment() {
        mContentFragments = getContentFragment();
        if (mContentFragments == null || mContentFragments.size() <= 0) {
            return;
        }
        Bundle b = new Bundle();
        b.putString(StringCipher.decrypt(""), TAG);
        for (ContentFragment contentFragment : mContentFragments) {
            contentFragment.setArguments(b);
        }
        addFragment(R.id.fl_content, null, mContentFragments.get(0), TAG);
        flContent.setVisibility(View.VISIBLE);
    }

    public final void initResultFragment() {
        if (mNewsResultFragment == null) {
            mNewsResultFragment = ResultFragment2.newInstance(getNewsResultTitleId(),
                    getNewsResultDrawableId(),
                    false,
                    false,
                    false,
                    true
            );
            mNewsResultFragment.setActivityTypeCode(10);
        }

    }

    @StringRes
    public abstract int getNewsResultTitleId();

    public abstract String getNewsResultLabel(boolean isEmpty);

    @DrawableRes
    public abstract int getNewsResultDrawableId();

    @Override
    public final void onBackPressed() {
        if (backAd()) return;
        if (mContentFragments != null && mContentFragments.size() > 0 && flContent.getVisibility() == View.VISIBLE) {
            boolean canFinish = true;
            for (ContentFragment contentFragment : mContentFragments) {
                if (contentFragment == null) continue;
                if (canFinish) {
                    canFinish = contentFragment.onBackPressed();
                } else {
                    canFinish = false;
                }
            }
            if (canFinish) {
                setCleanResult(false);
                finish();
            }
            return;
        }
        backButton(true);
    }

    @Override
    public void finish() {
        super.finish();
        InterstitialAdManager.getInstance().release(TAG);
    }

    @Override
    public void backButton(boolean promptNotification) {
        if (this instanceof ScanActivity) {
            StatsTracker.onTag(this, 190003);
        }
        setCleanResult(promptNotification);
        finish();
    }

    private void setCleanResult(boolean isShowToast) {
        Intent intent = new Intent();
        intent.putExtra(StringCipher.decrypt(""), isShowToast);
        setResult(-1, intent);
    }

    @Override
    public void turnResult() {
        if (this instanceof ScanActivity) {
            StatsTracker.onTag(this, 190002);
        }
        showResultFragment(mResultString);
    }

    @Override
    public void close() {

        try {
            if (isFinishing()) {
                return;
            }
            turnResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int code, String msg) {

        try {
            if (isFinishing()) {
                return;
            }
            turnResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {

    }

    public final void showResultFragment(String resultContent) {
        flContent.setVisibility(View.GONE);
        flResult.setVisibility(View.VISIBLE);
        mNewsResultFragment.setResultText(resultContent);
        if (mContentFragments == null || mContentFragments.size() < 1) {
            addFragment(R.id.fl_result, null, mNewsResultFragment, ResultFragment2.TAG);
        } else {
            addFragment(R.id.fl_result, mContentFragments.get(mContentFragments.size() - 1), mNewsResultFragment, ResultFragment2.TAG);
        }

    }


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
