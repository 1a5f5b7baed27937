/*
 * Runs the memory boost screen. initData puts MemoryCleanFragment in fl_content. When the page
 * calls showResultFragment with the freed size as text, the ResultInfo header takes over
 * fl_result. Back presses ask the fragment first.
 */
package app.clean.ui;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseFragmentActivity;
import com.hopenebula.obf.ResultInfo;

/**
 * Hosts the memory boost: the boost page with the caller's extras as its arguments, then the
 * result header with the freed memory. Back waits while the page says it may not leave.
 */
public class MemoryCleanActivity extends BaseFragmentActivity {
    public MemoryCleanFragment memoryCleanFragment;
    public ResultInfo resultInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_boost;
    }

    @Override
    public void initData() {
        memoryCleanFragment = new MemoryCleanFragment();
        memoryCleanFragment.setArguments(getIntent().getExtras());
        switchFragment(R.id.fl_content, null, memoryCleanFragment, MemoryCleanFragment.TAG);
    }

    public void showResultFragment(String resultContent) {
        if (resultInfo == null) {
            // The header is built once; later calls only change its description.
            resultInfo = ResultInfo.newInstance(R.string.home_fun_speed, R.drawable.completed);
        }
        // The description is the freed label, a space, then resultContent exactly as given, so the
        // caller formats the size.
        resultInfo.setDescription(getString(R.string.freed) + " " + resultContent);
        switchFragment(R.id.fl_result, memoryCleanFragment, resultInfo, ResultInfo.TAG);
    }

    @Override
    public void onBackPressed() {
        // A false answer from the fragment keeps the screen open. With no fragment, back finishes
        // at once.
        if (memoryCleanFragment != null && !memoryCleanFragment.onBackPressed()) {
            return;
        }
        finish();
    }
}
