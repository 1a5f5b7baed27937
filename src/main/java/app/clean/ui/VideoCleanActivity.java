/*
 * Screen that lists video files from VideoCleanPresenter, lets the user select and delete them,
 * and returns a result to its caller. initView reads the intent flag, requests permissions and
 * attaches CleanSelectAdapter over mDatas. initData then starts the optional loading overlay and
 * asks the presenter for data, which comes back through the VideoCleanView methods. Selection
 * changes flow from the adapter's listener into highlightDeleteOrNot, which keeps the delete
 * button and select-all icon in step with the adapter.
 */
package app.clean.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.PWheel;
import com.hopenebula.obf.ScanManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class VideoCleanActivity extends BaseMvpActivity<VideoCleanPresenter, VideoCleanView> implements VideoCleanView, View.OnClickListener {

    @BindView(R.id.audio_manager_header)
    public HeaderView audioManagerHeader;
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.pb_junk)
    public PWheel pbJunk;
    public CleanSelectAdapter mCommonAdapter;
    public List<AudioItem> mDatas = new ArrayList<>();
    @BindView(R.id.lev_empty_view)
    public EmptyView levEmptyView;
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.delete)
    public TextView tvDelete;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    /**
     * Set only when the user confirms a delete; onBackPressed then attaches the presenter's delete
     * data to the result intent.
     */
    public boolean isDeleteFile;
    @BindView(R.id.view_header_divider)
    public View viewHeaderDivider;

    /**
     * Read in initView from a boolean intent extra, default false; both starting and stopping the
     * loading overlay depend on it.
     */
    public boolean isShowLoadingAnim; //是否显示loadding动画
    @BindView(R.id.ll_loading)
    public LinearLayout mLoadingLayout;
    @BindView(R.id.lav_loading)
    public LottieAnimationView mLoadingAnimView;
    @BindView(R.id.tv_loading_desc)
    public TextView mLoadingDescView;
    /**
     * Set in initView; setAdapterData compares the milliseconds elapsed since then against
     * TIME_STAMP.
     */
    public long startTime;
    public final long TIME_STAMP = 2000;

    /**
     * Cleared only when the first non-empty result arrives, so an empty first load keeps the
     * automatic select-all for a later load.
     */
    public boolean isFirst = true;

    /**
     * Called by the presenter with the current video list; removeSucessUpdate starts another load
     * through initVideoInfo.
     */
    @Override
    public void setAdapterData(List<AudioItem> values) {

        // Example: data arriving 500 ms after startTime is under TIME_STAMP, so the overlay stops
        // 1000 ms later, about 1500 ms after start; data arriving at 2500 ms stops it at once.
        // While isFirst stays true after empty results, this check runs again on each call.
        if (isFirst && isShowLoadingAnim) {
            if (System.currentTimeMillis() - startTime < TIME_STAMP) {
                new Handler().postDelayed(() -> stopLoadingAnim(), TIME_STAMP / 2);
            } else {
                stopLoadingAnim();
            }
        }

        // mDatas is the same list object handed to CleanSelectAdapter in initView, so it is
        // refilled in place and the adapter is told to redraw.
        mDatas.clear();
        mDatas.addAll(values);
        mCommonAdapter.notifyDataSetChanged();

        // Non-empty results animate the rows in and hide the empty view; the toggling selectAll
        // runs only once, on the first non-empty load.
        if (mDatas.size() > 0) {
            runRecyclerViewLayoutAnimation();
            showEmptyView(false);
            if (isFirst) {
                selectAll();
                isFirst = false;
            }
        } else {
            showEmptyView(true);
        }
    }

    /**
     * Sets the slide-from-right layout animation and schedules it, so it plays on the next layout
     * pass of the refreshed rows.
     */
    private void runRecyclerViewLayoutAnimation() {
        LayoutAnimationController shortLayoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_right);
        rvContent.setLayoutAnimation(shortLayoutAnimation);
        rvContent.scheduleLayoutAnimation();
    }

    /**
     * Shows exactly one of the empty view and the list.
     */
    private void showEmptyView(boolean show) {
        levEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        rvContent.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Enables the delete button only while the adapter's choose list is non-empty, and mirrors
     * hasSelectAll onto the select-all icon.
     */
    private void highlightDeleteOrNot() {
        if (mCommonAdapter.getChooseList().size() > 0) {
            highlightDeleteOrNot(R.drawable.default_button_press, true);
        } else {
            highlightDeleteOrNot(R.drawable.default_button_normal, false);
        }

        if (mCommonAdapter.hasSelectAll()) {
            ivSelect.setSelected(true);
        } else {
            ivSelect.setSelected(false);
        }
    }

    private void highlightDeleteOrNot(int resId, boolean enable) {
        tvDelete.setBackgroundResource(resId);
        tvDelete.setEnabled(enable);
    }

    /**
     * Enables the delete button when the state is animating or enabled; only when both are false
     * is the button greyed out and disabled.
     */
    @Override
    public void setShowButtonView(DeleteButtonState buttonState) {
        if (buttonState.isAnimateUpdate() || buttonState.isEnable()) {
            highlightDeleteOrNot(R.drawable.default_button_press, true);
        } else {
            if (!buttonState.isAnimateUpdate() && !buttonState.isEnable()) {
                highlightDeleteOrNot(R.drawable.default_button_normal, false);
            }

        }

    }


    @Override
    public int initLayoutId() {
        return R.layout.activity_media_list;
    }


    /**
     * Depends on isShowLoadingAnim and startTime, which initView sets, so it must run after
     * initView.
     */
    @Override
    public void initData() {
        if (isShowLoadingAnim) {
            initLoadingAnim();
            startLoadingAnim();
        }
        mPresenter.initVideoInfo();
    }

    /**
     * Builds the list with CleanSelectAdapter over mDatas and routes its callbacks: item clicks go
     * to the presenter by path, selection changes to highlightDeleteOrNot, and an emptied list to
     * the empty view.
     */
    @Override
    public void initView() {
        isShowLoadingAnim = getIntent().getBooleanExtra(StringCipher.decrypt(""), false);
        startTime = System.currentTimeMillis();

        // Permission results come back to this activity under request code 1001.
        initPermissions();
        setStatusBar(R.color.common_white);
        // Passes this as the click listener, so header taps land in onClick.
        audioManagerHeader.showFileManager(R.string.wx_clean_video_clean, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(linearLayoutManager);
        mCommonAdapter = new CleanSelectAdapter(this, R.layout.item_media_file, mDatas);
        mCommonAdapter.setListSelectListener(new CleanSelectAdapter.ListSelectListener() {
            @Override
            public void onItemClick(AudioItem item) {
                mPresenter.onItemClick(item.getPath());
            }


            @Override
            public void selected(boolean cancelAll) {
                highlightDeleteOrNot();
            }

            @Override
            public void empty() {
                showEmptyView(true);
            }
        });
        rvContent.setAdapter(mCommonAdapter);

        // Sets the initial delete button and select-all icon state before any data arrives.
        highlightDeleteOrNot();
    }

    private void initPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{StringCipher.decrypt(""), StringCipher.decrypt("")}, 1001);
    }

    private void initLoadingAnim() {
        mLoadingAnimView.setAnimation(StringCipher.decrypt(""));
        mLoadingAnimView.setImageAssetsFolder(StringCipher.decrypt(""));
        mLoadingAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Makes the status bar transparent while the loading overlay covers the screen;
     * stopLoadingAnim restores the white bar.
     */
    private void startLoadingAnim() {
        setStatusBar(R.color.common_transparent);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingAnimView.playAnimation();
    }

    private void stopLoadingAnim() {
        setStatusBar(R.color.common_white);
        if (mLoadingAnimView != null && mLoadingAnimView.isAnimating()) {
            mLoadingAnimView.cancelAnimation();
        }
        mLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public VideoCleanPresenter initPresenter() {
        return new VideoCleanPresenter(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Cancels the video scan and posts ClearCacheEvent, then finishes with RESULT_OK in both
     * branches; delete data is attached only if a delete was confirmed.
     */
    @Override
    public void onBackPressed() {


        ScanManager.getInstance().cancelScan(FileTypes.TYPE_PHONE_VIDEO_FILE);
        AppEventBus.getDefault().post(new ClearCacheEvent());

        if (isDeleteFile) {
            Intent intent = new Intent();
            intent.putExtra(StringCipher.decrypt(""), mPresenter.getDeleteData());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_left) {
            onBackPressed();
        } else if (v.getId() == R.id.header_title) {
            onBackPressed();
        }
    }

    /**
     * Called after a delete. The deleted items came from a non-empty load, so isFirst is already
     * false and the reload through initVideoInfo does not auto-select.
     */
    @Override
    public void removeSucessUpdate(HashSet<String> allSize) {
        pbJunk.setVisibility(View.GONE);
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getString(R.string.manager_delete))
                .setContentText(getString(R.string.imaginary_delete))
                .setConfirmText(getString(R.string.OK))
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null).show();
        // Resets the button and select-all icon directly instead of reading them back from the
        // adapter's selection.
        highlightDeleteOrNot(R.drawable.default_button_normal, false);
        ivSelect.setSelected(false);
        mPresenter.initVideoInfo();

        AppEventBus.getDefault().post(StringCipher.decrypt(""));
    }

    @OnClick({R.id.delete, R.id.iv_select})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.delete:
                // Deletion starts only from the dialog's confirm action; cancel leaves the
                // selection untouched.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.are_you_sure))
                        .setContentText(getString(R.string.recover_this_file))
                        .setCancelText(getString(R.string.cancel_it))
                        .setConfirmText(getString(R.string.delete_it))
                        .showCancelButton(true)
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            pbJunk.setVisibility(View.VISIBLE);

                            // Set before the removal call, so onBackPressed reports delete data
                            // from this point on.
                            isDeleteFile = true;
                            // Hands the presenter the adapter's current choose list.
                            mPresenter.removeSelectVideo(mCommonAdapter.getChooseList());
                        }).show();
                break;
            case R.id.iv_select:
                if (mCommonAdapter.hasSelectAll()) {
                    mCommonAdapter.unSelectAll();
                } else {
                    mCommonAdapter.selectAll();
                }
                highlightDeleteOrNot();
                break;
        }
    }

    /**
     * Same toggle as the select-all icon; it is called on the first non-empty load.
     */
    private void selectAll() {
        if (mCommonAdapter.hasSelectAll()) {
            mCommonAdapter.unSelectAll();
        } else {
            mCommonAdapter.selectAll();
        }
        highlightDeleteOrNot();
    }

    public void busyWaitOne() {
        for (int i = 0; i < 90; i++) {}
    }

    public void busyWaitTwo() {
        for (int i = 0; i < 61; i++) {}
    }
}
