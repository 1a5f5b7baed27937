/*
 * Hosts the residual-data cleaning flow in two containers: a ResidualFragment scan list in
 * fl_residual_content and a ResultInfo result page in fl_residual_result. Whether contentView is
 * visible is the shared state that tells back handling and finish which page is current. The
 * fragment later calls showResult once its ad closes or fails.
 */
package com.belnodex.king.clean.ui.residual;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.ResultInfo;
import com.hopenebula.obf.StatisticsReporter;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseFragmentActivity;

@Route(path = "/clean/residual/old")
public class ResidualActivity1 extends BaseFragmentActivity {

    public static final String TAG = ResidualActivity1.class.getSimpleName();

    public @BindView(R.id.fl_residual_content)
    View contentView;

    public ResidualFragment residualFragment;
    public ResultInfo resultInfo;

    /**
     * Read from the whereEnter extra and handed to the fragment under the same key. getStringExtra
     * yields null when the extra is absent.
     */
    public String enterSource = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_residual;
    }

    @Override
    public void onPrepare() {
    }

    private void initResultInfo() {
        // Created once, so later showResult calls reuse the same page and only change its message.
        if (resultInfo == null) {
            resultInfo = ResultInfo.newInstance(R.string.uninstall_data_title, R.drawable.completed);
        }
    }

    @Override
    public void initData() {
        enterSource = getIntent().getStringExtra("whereEnter");

        // Order matters. showResult dereferences resultInfo, so resultInfo must exist first.
        // showResult then hides the content and installs the result page, and showResidualFragment
        // makes the scan list visible again on top.
        initResultInfo();
        showResult(false);
        showResidualFragment();
    }


    public void showResidualFragment() {
        contentView.setVisibility(View.VISIBLE);
        if (residualFragment == null) {
            residualFragment = new ResidualFragment();
        }

        // A fresh Bundle replaces any earlier arguments, so the fragment sees the current
        // enterSource.
        Bundle args = new Bundle();
        args.putString("whereEnter", enterSource);
        residualFragment.setArguments(args);

        switchFragment(R.id.fl_residual_content, null, residualFragment, ResidualFragment.TAG);

    }

    @Override
    public void finish() {
        super.finish();

        // Hidden content means the result page is showing, so this report fires only for exits
        // from the result page.
        if (residualFragment != null && contentView.getVisibility() != View.VISIBLE) {
            StatisticsReporter.report(ResidualActivity1.this, 120004);
        }
    }


    /**
     * Hides the scan content and shows resultInfo in fl_residual_result. Passing true selects the
     * no-data message; false selects the freed message.
     */
    public void showResult(boolean nothingFound) {
        contentView.setVisibility(View.GONE);

        String message;
        if (nothingFound) {
            message = getString(R.string.shortvideo_nodata);
        } else {
            message = getString(R.string.freed);
        }
        resultInfo.setMessage(message);

        switchFragment(R.id.fl_residual_result, residualFragment, resultInfo, ResultInfo.TAG);
    }

    @Override
    public void onBackPressed() {
        // While the scan list is visible the fragment decides. tryExit returns false during
        // cleaning, which swallows the back press.
        if (residualFragment != null && contentView.getVisibility() == View.VISIBLE) {
            if (!residualFragment.tryExit()) {
                return;
            }
        } else if (!residualFragment.isAdShown() && AdManager.getInstance().isReady()) {
            AdManager.getInstance().show(new AdManager.AdListener() {
                @Override
                public void show() {
                }

                @Override
                public void onAdFailed(int errorCode, String message) {
                    finish();
                }

                @Override
                public void close() {
                    finish();
                }
            }, TAG);
            return;
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ActivityCompat.requestPermissions on the activity delivers results here rather than to
        // the fragment, so they are forwarded. The fragment itself checks for code 1001.
        if (residualFragment != null) {
            residualFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
