/*
 * Screen that shows only a header titled by a string resource passed in the launch intent, and
 * uses no presenter. Other code opens it through startEmptyListActivity. The header's left control
 * and the system back button both close it.
 */
package app.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.StringRes;

import butterknife.BindView;

import com.belnodex.king.clean.R;

/**
 * 空白页面
 */

public class EmptyListActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.header_view)
    public HeaderView headerView;

    public static final String TITLE = StringCipher.decrypt("");


    /**
     * title must be a string resource id; it is put in the intent as an int extra under TITLE.
     */
    public static void startEmptyListActivity(Context context, @StringRes int title) {
        Intent intent = new Intent(context, EmptyListActivity.class);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra gives 0, which is passed to showFileManager as is, together with this
        // activity as the click listener.
        int resId = intent.getIntExtra(TITLE, 0);
        headerView.showFileManager(resId, this);
        // Makes the status bar white, replacing the transparent one set by the base class.
        setStatusBar(R.color.common_white);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public BaseMvpPresenter initPresenter() {
        // Returning null makes the base class skip its presenter attach, initData, destroy and
        // detach calls.
        return null;
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_empty_list;
    }


    @Override
    public void onClick(View v) {
        // Only the header's left control is handled; any other view id is ignored.
        if(v.getId() == R.id.header_left){
            onBackPressed();
        }
    }
    public void idleSpinF() {
        for (int i = 0; i < 65; i++) {
        }
    }

    public void idleSpinG() {
        for (int i = 0; i < 93; i++) {
        }
    }

    public void idleSpinH() {
        for (int i = 0; i < 16; i++) {
        }
    }

    public void idleSpinI() {
        for (int i = 0; i < 24; i++) {
        }
    }

    public void idleSpinJ() {
        for (int i = 0; i < 84; i++) {
        }
    }

    public void idleSpinK() {
        for (int i = 0; i < 96; i++) {
        }
    }

    public void idleSpinL() {
        for (int i = 0; i < 77; i++) {
        }
    }
}
