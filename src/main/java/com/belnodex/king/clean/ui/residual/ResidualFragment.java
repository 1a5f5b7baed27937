/*
 * Scans for residual data, lets the user untick items and deletes the ticked ones, acting as the
 * presenter's ResidualScanView callback target. Found items accumulate in residualItems, while
 * totalSize and totalCount track the ticked subset. The header checkbox, per-item ticks and
 * refreshSummary keep these totals in step with the views. Pressing fast clean plays a Lottie
 * animation: its start deletes the files and its end shows an ad. The ad's close or failure calls
 * notifyResult, which switches the host activity to its result page. canExit blocks leaving during
 * cleaning, and destroyed stops posted UI work once the view is gone.
 */
package com.belnodex.king.clean.ui.residual;

import android.Manifest;
import android.animation.Animator;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.BaseCleanFragment;
import com.hopenebula.obf.FileHelper;
import com.hopenebula.obf.FileSizeFormatter;
import com.hopenebula.obf.ResidualAdapter;
import com.hopenebula.obf.ResidualItem;
import com.hopenebula.obf.ResidualPresenter;
import com.hopenebula.obf.ResidualScanView;
import com.hopenebula.obf.StatisticsReporter;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.PWheel;
import com.belnodex.king.clean.widget.RiseNumberTextView;

import java.util.ArrayList;
import java.util.List;

public class ResidualFragment extends BaseCleanFragment<ResidualPresenter, ResidualScanView>
        implements ResidualScanView, ResidualAdapter.OnItemCheckedListener, AdManager.AdListener {

    public static final String TAG = ResidualFragment.class.getSimpleName();

    @BindView(R.id.residual_header)
    public HeaderView mHeaderView;
    @BindView(R.id.clean_total_progress)
    public PWheel cleanTotalProgress;

    @BindView(R.id.residual_bg)
    public View mCleanBG;
    @BindView(R.id.clean_totals_size)
    public TextView mTotalSizeView;
    @BindView(R.id.clean_totals_check)
    public CheckBox mTotalCheckView;
    @BindView(R.id.fast_clean)
    public View mFastClean;

    @BindView(R.id.lottie_animation_view)
    public LottieAnimationView mLottieAnimationView;
    @BindView(R.id.animation_view)
    public View mAnimationView;

    @BindView(R.id.wait_clean_text)
    public TextView mWaitCleanText;
    @BindView(R.id.wait_clean_size)
    public RiseNumberTextView mWaitCleanSize;
    @BindView(R.id.wait_clean_unit)
    public TextView mWaitCleanUnit;
    @BindView(R.id.clean_anim_image)
    public ImageView mAnimImage;

    @BindView(R.id.residual_app_list)
    public ListView mListView;

    /**
     * Set only when a non-empty scan completes. The rotating image stops on its next repeat after
     * this turns true.
     */
    public boolean scanDone = false;
    public List<ResidualItem> residualItems = new ArrayList<>();
    public ResidualAdapter adapter = null;
    public boolean destroyed = false;
    /**
     * Set for an empty scan, so that the ad callbacks later ask the activity for the no-data
     * message.
     */
    public boolean emptyResult = false;
    /**
     * False from the fast clean press until 3000 ms after the clean animation ends. tryExit
     * refuses while it is false.
     */
    public boolean canExit = true;
    /**
     * The number of ticked items; every found item starts ticked.
     */
    public long totalCount;
    /**
     * Running sum of getSize() over ticked items. Every found item adds to it, and unticking an
     * item subtracts.
     */
    public long totalSize;
    /**
     * 5 * 1024 * 1024 = 5,242,880.
     */
    public static final int SIZE_THRESHOLD = 5 * 1024 * 1024;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_residual;
    }

    @Override
    public ResidualPresenter createPresenter() {
        return new ResidualPresenter(this);
    }

    @Override
    public void initView(View view) {
        // The header's left button leaves at once. tryExit cancels the pending ad only when exit
        // is allowed, and the activity finishes whatever it returns.
        mHeaderView.initHeader(R.string.uninstall_data_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.header_left) {
                    tryExit();
                    getActivity().finish();
                }
            }
        });

        AdManager.getInstance().preload(TAG);

        mLottieAnimationView.setAnimation("special/data.json");
        //设置image的资源文件夹
        mLottieAnimationView.setImageAssetsFolder("special/images/");
        mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Files are deleted as soon as the animation starts, not when it ends.
                cleanSelected();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                StatisticsReporter.report(getActivity(), 120002);

                // The ad's close or failure reaches close or onAdFailed below, which move the
                // activity to the result page.
                AdManager.getInstance().show(ResidualFragment.this, TAG);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canExit = true;
                    }
                }, 3000);


            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // The progress wheel stays visible and the totals stay hidden until refreshSummary runs
        // after the scan.
        showTotals(false);
        startRotateAnimation(mAnimImage, R.anim.clean_anim);
        // The adapter is set before the scan starts, so that early scan callbacks find it.
        adapter = new ResidualAdapter(getContext(), this);
        mListView.setAdapter(adapter);
        // The scan starts here when storage access is held; otherwise under request code 1001.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(getContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            presenter.startScan();
        } else {
            ActivityCompat.requestPermissions(getActivity(), permissions, 1001);
        }
    }


    @Override
    public void onScanStart() {
    }

    @Override
    public void onResidualAdded(final ResidualItem item) {
        residualItems.add(item);
        // Every item arrives ticked, so it counts toward both totals at once.
        totalSize += item.getSize();
        totalCount += 1;
        if (adapter != null) {
            adapter.setItems(residualItems);
            // The refresh is posted to the main looper so it runs on the UI thread whichever
            // thread delivers this callback. It is skipped once the view is destroyed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (destroyed) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onScanComplete() {
        StatisticsReporter.report(getActivity(), 120005);
        if (residualItems.size() == 0) {
            // With nothing found the totals are never filled in. The ad is shown directly, and its
            // close or failure produces the no-data result.
            emptyResult = true;
            AdManager.getInstance().show(this, TAG);
            return;
        }
        if (adapter != null) {
            adapter.setItems(residualItems);
            adapter.notifyScanFinished();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (destroyed) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                        // The formatted value string is parsed to a float, and the number rises
                        // from 0 to it over 2000 ms. The unit label comes alongside. If the value
                        // does not parse, Float.valueOf throws, the exception is caught below, and
                        // the rest of this block does not run.
                        FileSizeFormatter.FormattedSize fileSize = FileSizeFormatter.format(totalSize);
                        mWaitCleanSize.setDuration(2000);
                        mWaitCleanSize.setStartNumber(0);
                        float temp = Float.valueOf(fileSize.value);
                        mWaitCleanSize.setEndNumber(temp);
                        mWaitCleanSize.setText(fileSize.value);
                        mWaitCleanUnit.setText(fileSize.unit.label);
                        mWaitCleanSize.start();
                        mWaitCleanText.setText(R.string.wait_clean);

                        mWaitCleanSize.setVisibility(View.VISIBLE);
                        mWaitCleanUnit.setVisibility(View.VISIBLE);
                        refreshSummary();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        scanDone = true;
    }

    @Override
    public void onDestroyView() {
        // The end callback is detached first so the number animation cannot call back after the
        // view is torn down.
        if (mWaitCleanSize != null) {
            mWaitCleanSize.setOnEnd(null);
        }
        super.onDestroyView();
        // Posted runnables, animation repeats and ad callbacks check this flag and do nothing once
        // it is set.
        destroyed = true;
    }

    public void startRotateAnimation(final View view, int res) {
        view.setVisibility(View.VISIBLE);
        Animation myanimation = AnimationUtils.loadAnimation(getContext(), res);
        myanimation.setInterpolator(new LinearInterpolator());
        myanimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(myanimation);
        myanimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

                // Rotation stops at the first repeat after scanDone is set, so it can outlast the
                // scan by up to one cycle.
                if (destroyed) {
                    return;
                }
                if (scanDone) {
                    animation.cancel();
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * highlighted wins over light: for example, highlighted true with light true still gives the
     * highlight color.
     */
    private void setTextColor(TextView view, boolean highlighted, boolean light) {
        view.setTextColor(ContextCompat.getColor(getContext(),
                highlighted ? R.color.common_highlight_text_color : light ? R.color.text_light : R.color.color_666666));
    }

    // Shows the totals once the scan has finished, the progress wheel before that.
    private void showTotals(boolean scanFinished) {
        mTotalSizeView.setVisibility(scanFinished ? View.VISIBLE : View.GONE);
        mTotalCheckView.setVisibility(scanFinished ? View.VISIBLE : View.GONE);
        cleanTotalProgress.setVisibility(scanFinished ? View.GONE : View.VISIBLE);
    }

    private void refreshSummary() {
        cleanTotalProgress.setVisibility(View.GONE);
        mTotalSizeView.setText(getString(R.string.residual_item_num, Long.valueOf(totalCount)));
        // This check state is provisional, because updateFastCleanButton then overrides it from
        // totalSize. So one ticked item of size 0 leaves the box unchecked and the button on its
        // normal background.
        mTotalCheckView.setChecked(totalCount > 0);

        mTotalSizeView.setVisibility(View.VISIBLE);
        mTotalCheckView.setVisibility(View.VISIBLE);
        updateFastCleanButton(totalSize > 0);
    }

    private void updateFastCleanButton(boolean cleanable) {
        if (cleanable) {
            mTotalCheckView.setChecked(true);
            mFastClean.setBackgroundResource(R.drawable.default_button_press);
        } else {
            mTotalCheckView.setChecked(false);
            mFastClean.setBackgroundResource(R.drawable.default_button_normal);
        }
    }

    @OnClick({R.id.clean_totals_check, R.id.fast_clean, R.id.residual_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean_totals_check:
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state. Totals are rebuilt from scratch: items of 10, 20 and 30 give
                // totalSize 60 and totalCount 3 when ticked, and 0 and 0 when unticked.
                totalSize = 0;
                for (int i = 0; i < residualItems.size(); i++) {
                    residualItems.get(i).setChecked(mTotalCheckView.isChecked());
                    if (mTotalCheckView.isChecked()) {
                        totalSize += residualItems.get(i).getSize();
                    }
                }

                if (mTotalCheckView.isChecked()) {
                    totalCount = residualItems.size();
                } else {
                    totalCount = 0;
                }

                mTotalSizeView.setText(getString(R.string.residual_item_num, Long.valueOf(totalCount)));

                refreshSummary();
                adapter.notifyDataSetChanged();
                break;
            case R.id.fast_clean:
                // After refreshSummary the box is checked only while totalSize is above zero, so
                // cleaning starts only when there is something to free.
                if (mTotalCheckView.isChecked()) {
                    StatisticsReporter.report(getContext(), 120001);
                    mAnimationView.setVisibility(View.VISIBLE);
                    mLottieAnimationView.playAnimation();
                    // Makes tryExit refuse until 3000 ms after the animation ends.
                    canExit = false;
                }
                break;
            case R.id.residual_bg:
                break;
        }
    }

    @Override
    public void onAdFailed(int errorCode, String message) {
        if (destroyed)
            return;
        notifyResult(emptyResult);
    }

    @Override
    public void onItemChecked(int position, boolean checked) {

        if (checked) {
            // position indexes residualItems directly, which holds because the adapter was given
            // this same list.
            totalSize += residualItems.get(position).getSize();
            totalCount += 1;
        } else {
            totalSize -= residualItems.get(position).getSize();
            totalCount -= 1;
        }

        refreshSummary();
    }

    public void cleanSelected() {
        for (ResidualItem residualItem : residualItems) {
            if (residualItem.isChecked()) {
                for (String path : residualItem.getPaths()) {
                    FileHelper.deleteFile(path);
                }
                // The item's size is zeroed after deletion. totalSize itself is not changed here.
                residualItem.setSize(0L);
            }
        }
    }

    @Override
    public void show() {
        // Lets the activity skip a second ad on back press once this one has displayed.
        adShown = true;
    }

    @Override
    public void close() {
        if (destroyed) {
            return;
        }

        notifyResult(emptyResult);
    }

    private void notifyResult(boolean emptyResult) {
        String sentryId = getArguments().getString("whereEnter");


        ResidualActivity1 activity = (ResidualActivity1) getActivity();
        // Without a live activity the result switch is dropped, for example when the ad closes
        // after the user has left.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        StatisticsReporter.report(activity, 120003);

        activity.showResult(emptyResult);
    }

    public boolean adShown = false;

    public boolean isAdShown() {
        return adShown;
    }

    public boolean tryExit() {
        if (!canExit) {
            return false;
        }
        // Cancels the ad request under TAG before exit is allowed.
        AdManager.getInstance().cancel(TAG);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults (an interrupted request) or any single denial exits.
        if (requestCode == 1001) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                presenter.startScan();
            } else {
                tryExit();
                getActivity().finish();
            }
        }
    }
}
