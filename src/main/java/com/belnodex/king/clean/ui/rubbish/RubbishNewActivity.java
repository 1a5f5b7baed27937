/*
 * Runs the junk-clean screen. On creation it reads the entry flags and the size from the launching
 * intent, builds a result header once, and puts that header into the result container. It then
 * shows the cleaning fragment in the content container, passing the same flags as arguments. When
 * the fragment is done it calls showResult, which hides the content container so the result screen
 * is left. Back handling and finish both use that container's visibility to tell whether the
 * result screen is showing.
 */
package com.belnodex.king.clean.ui.rubbish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.ResultInfo;
import com.hopenebula.obf.StatisticsReporter;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseFragmentActivity;

/**
 * ARouter path under which this screen is opened.
 */
@Route(path = "/clean/rubbish")
public class RubbishNewActivity extends BaseFragmentActivity {
    public static final String TAG = RubbishNewActivity.class.getSimpleName() ;
    public static final String EXTRA_RUBBISH_SIZE = "extra_rubbish_size";

    @BindView(R.id.fl_rubbish_content)
    public View contentView;
    public RubbishNewFragment fragment;
    /**
     * Created once by initResultHeader and reused on every showResult call.
     */
    public ResultInfo resultHeader ;
    /**
     * Size text passed in by the caller; the result shows it only when auto clean is on.
     */
    public String rubbishSize;
    
    public String enterSource = "" ;
    public boolean bestState = false;
    public boolean autoClean = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rubbish;
    }

    private void initResultHeader() {
        if(resultHeader == null) {
            resultHeader = ResultInfo.newInstance(R.string.header_title_rubbish_result,R.drawable.completed) ;
        }
    }

    @Override
    public void initData() {
        // When extras are absent the strings become null and both flags stay false.
        enterSource = getIntent().getStringExtra("whereEnter") ;
        bestState = getIntent().getBooleanExtra("IS_BEST_STATE", false);
        autoClean = getIntent().getBooleanExtra("IS_AUTO_CLEAN", false);
        rubbishSize = getIntent().getStringExtra(EXTRA_RUBBISH_SIZE) ;
        initResultHeader() ;
        // Order matters here. showResult needs resultHeader from the line above, and it hides the
        // content container, which showFragment then makes visible again.
        showResult("");
        showFragment();

    }

    @Override
    public void initView() { }

    public void showFragment() {
        contentView.setVisibility(View.VISIBLE);
        // Reuses an existing fragment but gives it fresh arguments on each call.
        if (fragment == null) {
            fragment = new RubbishNewFragment();
        }
        Bundle arguments = new Bundle();
        arguments.putBoolean("IS_BEST_STATE", bestState);
        arguments.putBoolean("IS_AUTO_CLEAN", autoClean);
        arguments.putString(EXTRA_RUBBISH_SIZE, rubbishSize);
        fragment.setArguments(arguments);
        switchFragment(R.id.fl_rubbish_content, null, fragment, RubbishNewFragment.TAG);
    }

    /**
     * With auto clean, the caller's rubbishSize is used, or the base-state label if it is empty.
     * Otherwise bestState gives the base-state label, and anything else formats the size passed
     * in. For example, autoClean false, bestState false and size "12.3MB" give
     * label_rubbish_result filled with "12.3MB".
     */
    public void showResult(String size) {
        contentView.setVisibility(View.GONE);
        String info;
        if (autoClean) {
            if(TextUtils.isEmpty(rubbishSize)) {
                info = getResources().getString(R.string.label_base_state) ;
            } else {
                info = getResources().getString(R.string.label_rubbish_result, rubbishSize);
            }
        }else{
            if(bestState) {
                info = getResources().getString(R.string.label_base_state) ;
            } else {
                info = getResources().getString(R.string.label_rubbish_result, size);
            }
        }
        resultHeader.setDescription(info);
        switchFragment(R.id.fl_rubbish_result, fragment, resultHeader, ResultInfo.TAG);

    }

    @Override
    public void finish() {
        super.finish();
        // Reports only when leaving from the result screen, that is, when the content container is
        // not visible.
        if (fragment != null && contentView.getVisibility() != View.VISIBLE) {
            StatisticsReporter.report(this, 180004);
        }
    }


    @Override
    public void onBackPressed() {
        // While the clean view is visible, back does nothing if the fragment refuses to cancel. It
        // refuses from the start of the clean animation until 3 seconds after it ends.
        if (fragment != null && contentView.getVisibility() == View.VISIBLE) {
            if (!fragment.cancelCleanAnimation()) {
                return;
            }
        } else {
            // On the result screen an ad is shown unless the fragment already showed one. The
            // activity then finishes when the ad closes or fails, not right away.
            if(!fragment.isShown() && AdManager.getInstance().hasAd()) {
                AdManager.getInstance().showAd(new AdManager.AdListener() {
                    @Override
                    public void show() {

                    }

                    @Override
                    public void onError(int code, String message) {
                        finish() ;
                    }

                    @Override
                    public void close() {
                        finish() ;
                    }
                },TAG);
                return ;
            }
        }

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy() ;
    }
}
