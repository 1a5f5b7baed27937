/*
 * Runs the CPU cooler screen. initData places CpuCoolerFragment in fl_content; when the page calls
 * showResultFragment, the ResultInfo header takes over fl_result. Back presses go to the fragment
 * first.
 */
package app.clean.ui;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseFragmentActivity;
import com.hopenebula.obf.ResultInfo;

/**
 * Hosts the CPU cooler: the cooler page with the caller's extras as its arguments, then the
 * result header. Back waits while the page says it may not leave.
 */
public class CpuCoolerActivity extends BaseFragmentActivity {
    public CpuCoolerFragment cpuCoolerFragment;
    public ResultInfo resultInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_boost;
    }

    @Override
    public void initData() {
        cpuCoolerFragment = new CpuCoolerFragment();
        cpuCoolerFragment.setArguments(getIntent().getExtras());
        switchFragment(R.id.fl_content, null, cpuCoolerFragment, CpuCoolerFragment.TAG);
    }

    public void showResultFragment() {
        // The header is built once and reused, so a second call only resets its description.
        if (resultInfo == null) {
            resultInfo = ResultInfo.newInstance(R.string.header_title_cup_cooler, R.drawable.completed);
        }
        resultInfo.setDescription(getString(R.string.health_cpu_degree_label));
        switchFragment(R.id.fl_result, cpuCoolerFragment, resultInfo, ResultInfo.TAG);
    }

    @Override
    public void onBackPressed() {
        // A false answer from the fragment keeps the screen open. With no fragment yet, back
        // finishes at once.
        if (cpuCoolerFragment != null && !cpuCoolerFragment.onBackPressed()) {
            return;
        }
        finish();
    }
}
