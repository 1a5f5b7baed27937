/*
 * Hosts CleanQQFragment and later swaps it for a ResultInfo page through exitWithResult, with both
 * pages shown through switchFragment in one container. resultInfo stays null until that swap. Back
 * presses depend on that state, and permission results are passed on to the clean page.
 */
package com.belnodex.king.clean.qqclean;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseFragmentActivity;
import com.hopenebula.obf.ResultInfo;

/** Hosts the QQ clean page ("whereEnter" handed on) and then shows its result. */
public class CleanQQActivity extends BaseFragmentActivity {
    public CleanQQFragment cleanFragment;
    public ResultInfo resultInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_host;
    }

    @Override
    public void initView() {
        // Created in initView, which BaseFragmentActivity.onCreate runs, so cleanFragment is set
        // before the back and permission handlers below can use it.
        cleanFragment = new CleanQQFragment();
        Bundle args = new Bundle();
        args.putString("whereEnter", getIntent().getStringExtra("whereEnter"));
        cleanFragment.setArguments(args);
        switchFragment(R.id.clean_container, null, cleanFragment, CleanQQFragment.TAG);
    }

    /** trashEmpty: the scan found nothing, so nothing was cleaned. */
    public void exitWithResult(boolean trashEmpty) {
        resultInfo = ResultInfo.newInstance(R.string.clean_qq, R.drawable.completed);
        resultInfo.setDescription(getString(trashEmpty ? R.string.clean_result_empty : R.string.clean_result_done));
        // The clean page is hidden, not removed, so it stays in the fragment manager under its tag
        // while the result is shown.
        switchFragment(R.id.clean_container, cleanFragment, resultInfo, ResultInfo.TAG);
    }

    /** While the clean runs the page refuses to stop, and back waits. */
    @Override
    public void onBackPressed() {
        // Once resultInfo exists, back always proceeds. Before that, back proceeds only when
        // tryStopAnimation returns true.
        if (resultInfo == null && !cleanFragment.tryStopAnimation()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on to the page, so its own permission handling sees the results that arrive at
        // the activity.
        cleanFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
