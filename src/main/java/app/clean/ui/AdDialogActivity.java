/*
 * Shows a dialog-style ad screen whose content is driven by AdDialogPresenter through the
 * AdDialogContract callbacks. initView takes a ListItem from the launching Intent and finishes at
 * once when it is absent. Otherwise it passes the item to the presenter only after the dialog
 * container's first layout pass. The presenter then adds or removes views, sets the title, and
 * either reveals the ad content or closes the screen. The close icon, background tap, back press
 * and presenter-requested closes all end in closeActivity, and pause and destroy are forwarded to
 * the presenter.
 */
package app.clean.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnodex.king.clean.R;

public class AdDialogActivity extends BaseMvpActivity<AdDialogPresenter, AdDialogContract> implements AdDialogContract {

    @BindView(R.id.mBaseLinearLayout)
    public LinearLayout mBaseLinearLayout;
    @BindView(R.id.close)
    public ImageView closeImageView;
    @BindView(R.id.mDialogLinearLayout)
    public LinearLayout mDialogLinearLayout;
    @BindView(R.id.mDialogTitleTextView)
    public TextView mDialogTitleTextView;
    @BindView(R.id.layout_ad_content)
    public LinearLayout mLayoutAdContent;
    @BindView(R.id.layout_ad)
    public RelativeLayout mLayoutAd;

    /**
     * Null until initView reads the Intent extra; the screen finishes rather than run with a null
     * item.
     */
    public ListItem appBean;
    /**
     * Bound to the main looper; onDestroy clears everything queued on it, so nothing runs against
     * a destroyed activity.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public AdDialogPresenter initPresenter() {
        return new AdDialogPresenter(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_ad_dialog;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        appBean = (ListItem) getIntent().getSerializableExtra(StringCipher.decrypt(""));
        if (appBean == null) {
            finish();
            // Returning right after finish keeps the layout listener and the click handler from
            // being registered for an empty screen.
            return;
        }

        // Zero means no enter animation, and page_in is used as the exit animation.
        overridePendingTransition(0, R.anim.page_in);

        mDialogLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself first
                // to deliver the item exactly once.
                mDialogLinearLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                mPresenter.setAppBean(appBean);
            }
        });

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @OnClick(R.id.mBaseLinearLayout)
    public void onClickBaseLinearLayout() {
        closeActivity();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public synchronized void addView(View view) {
        try {
            if (view != null && view.getParent() == null) {
                mDialogLinearLayout.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeDialog() {
        closeActivity();
    }

    @Override
    public void setAdVisibility(boolean isAdVisible) {
        if (isAdVisible) {
            mLayoutAdContent.setVisibility(View.VISIBLE);
        } else {
            // An absent ad closes the whole screen instead of just hiding the container.
            closeDialog();
        }
    }

    @Override
    public ViewGroup getAdLayout() {
        return mLayoutAd;
    }

    @Override
    public ViewGroup getAdContentLayout() {
        return mLayoutAdContent;
    }


    @Override
    public void removeView(View view) {
        if (view != null && view.getParent() != null) {
            mDialogLinearLayout.removeView(view);
        }
    }

    @Override
    public void setDialogTitleTextViewValue(String value) {
        // Guards against calls made after the binding's unbind has nulled the field.
        if (mDialogTitleTextView != null) {
            mDialogTitleTextView.setText(value);
        }
    }

    /**
     * This method and the five after it each only run an empty loop of the count in their names
     * and touch no field.
     */
    public void idleLoopThirtyTwo() {
        for (int i = 0; i < 32; i++) {}
    }
    public void idleLoopTwentyOne() {
        for (int i = 0; i < 21; i++) {}
    }
    public void idleLoopFiftyThree() {
        for (int i = 0; i < 53; i++) {}
    }
    public void idleLoopTwentyOneAlt() {
        for (int i = 0; i < 21; i++) {}
    }
    public void idleLoopEightyTwo() {
        for (int i = 0; i < 82; i++) {}
    }
    public void idleLoopFortyEight() {
        for (int i = 0; i < 48; i++) {}
    }
}
