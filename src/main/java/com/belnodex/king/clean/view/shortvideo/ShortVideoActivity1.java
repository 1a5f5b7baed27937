/*
 * Hosts the short-video cleaning screen: a ShortVideoFragment in the content container and a
 * ResultInfo fragment in the result container. The visibility of contentView is the shared state:
 * visible while the fragment scans or cleans, gone once showResult has swapped in the result. The
 * fragment calls showResult when it is done, and back presses are routed through the fragment's
 * tryClose or, on the result screen, through an ad before finishing.
 */
package com.belnodex.king.clean.view.shortvideo;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hopenebula.obf.ResultInfo;
import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.StatisticsReporter;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseFragmentActivity;

@Route(path = "/clean/short/video/old")
public class ShortVideoActivity1 extends BaseFragmentActivity {

    /**
     * Read from the launching intent and passed on to the fragment in its arguments.
     */
    public String whereEnter = "";

    @BindView(R.id.fl_short_video_content)
    public View contentView;
    public ShortVideoFragment shortVideoFragment;
    public ResultInfo resultInfo;

    public static final String TAG = ShortVideoActivity1.class.getSimpleName();

    /**
     * Created once and reused, so later showResult calls only change its description.
     */
    private void initResult() {
        if(resultInfo == null){
            resultInfo = ResultInfo.newInstance(R.string.shortvideo, R.drawable.completed);
        }
    }

    @Override
    public void initData() {
        whereEnter = getIntent().getStringExtra("whereEnter");
        initResult();
        // Places the result fragment first, then showFragment makes the content container visible
        // again, so the user sees the scanning fragment.
        showResult(false);
        showFragment();
    }

    public void showFragment(){
        contentView.setVisibility(View.VISIBLE);
        if(shortVideoFragment == null){
            shortVideoFragment = new ShortVideoFragment();
        }
        Bundle args = new Bundle();
        args.putString("whereEnter",whereEnter);
        shortVideoFragment.setArguments(args);
        switchFragment(R.id.fl_short_video_content, null, shortVideoFragment, ShortVideoFragment.TAG);
    }

    /**
     * The report fires only if the fragment exists and contentView is hidden, that is, when
     * leaving from the result screen.
     */
    @Override
    public void finish() {
        super.finish();
        if(shortVideoFragment != null && contentView.getVisibility() != View.VISIBLE){
            StatisticsReporter.report(this, 106027);
        }
    }

    public void showResult(boolean noData){
        contentView.setVisibility(View.GONE);
        // noData true gives the "nothing found" text; false gives the freed text.
        String freedStr = (noData) ? getString(R.string.shortvideo_nodata) : getString(R.string.freed);
        resultInfo.setDescription(freedStr);
        switchFragment(R.id.fl_short_video_result, shortVideoFragment, resultInfo, ResultInfo.TAG);
    }

    @Override
    public void onBackPressed() {
        // While the fragment is on screen it can veto back: tryClose returns false during
        // animations and for three seconds after an ad request.
        if(shortVideoFragment != null && contentView.getVisibility() == View.VISIBLE){
            if(!shortVideoFragment.tryClose()){
                return;
            }
        } else {
            // On the result screen, if the fragment never got an ad show callback and an ad is
            // ready, the ad is shown and the activity finishes when it closes or fails.
            if(!shortVideoFragment.isShown() && AdManager.getInstance().isAdReady()){
                AdManager.getInstance().showAd(new AdManager.AdListener() {

                    @Override
                    public void show() {

                    }

                    @Override
                    public void onAdFailed(int errCode, String errmsg) {
                        ShortVideoActivity1.this.finish();
                    }

                    @Override
                    public void close() {
                        ShortVideoActivity1.this.finish();
                    }
                }, TAG);
                return;
            }
        }
        finish();
    }

    /**
     * The fragment requests permissions through this activity, so results arrive here and are
     * forwarded to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(shortVideoFragment != null){
            shortVideoFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video;
    }

    @Override
    public void initView() {
    }
}
