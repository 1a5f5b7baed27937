/*
 * Scans four WeChat cleanup categories, shows each category's size as its result arrives, lets the
 * user pick which categories to clean, and cleans them while a Lottie animation plays. startScan
 * asks ScanManager for each entry of cleanTypes and posts every result to the main thread. There
 * the result is stored in the static scanResults, keyed by type, added to totalSize and handed to
 * SizeAnimatorTask for the rolling number. Once all four results are in, scanFinished is set and
 * refreshSizeViews rebuilds the labels from each category's selected size. Check box clicks adjust
 * totalSize and push the choice into the data through selectCategory. Confirming the dialog starts
 * the animation: its start callback performs the clean and its end shows an ad, and canStop blocks
 * cancelScan from the confirm until three seconds after the end.
 */
package com.belnodex.king.clean.wxclean;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.clean.ui.FileTypes;

import com.airbnb.lottie.LottieAnimationView;
import com.hopenebula.obf.CleanDataConverter;
import com.hopenebula.obf.ScanCallbacks;
import com.hopenebula.obf.PermissionChecker;
import com.hopenebula.obf.AppLogger;
import com.hopenebula.obf.ScanResult;
import com.hopenebula.obf.ScanManager;
import com.hopenebula.obf.CleanItem;
import com.hopenebula.obf.CleanConfirmDialog;
import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.BaseCleanFragment;
import com.hopenebula.obf.CleanEntry;
import com.hopenebula.obf.FileSizeFormatter;
import com.hopenebula.obf.BasePresenter;
import com.hopenebula.obf.CleanGroup;
import com.hopenebula.obf.StatisticsReporter;
import com.hopenebula.obf.CleanData;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.qqclean.CleanContentFragment;
import com.belnodex.king.clean.qqclean.CleanDeepActivity;
import com.belnodex.king.clean.qqclean.CleanDetailsActivity;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.PWheel;
import com.belnodex.king.clean.widget.RiseNumberTextView;

import java.util.List;

/**
 * 微信清理界面
 */

public class CleanWXFragment extends BaseCleanFragment implements CleanConfirmDialog.CleanDialogListener, AdManager.AdListener {

    /**
     * Key for AdManager preload, show and release, and tag for the log lines.
     */
    public static final String TAG = CleanWXFragment.class.getSimpleName();

    /**
     * Static, so it is shared by every instance; initView replaces it, which drops the results of
     * any earlier scan.
     */
    public static SparseArray<CleanData> scanResults;
    /**
     * Filled by the header's right button; it is replaced before each deep scan, so its size
     * counts only that run's results.
     */
    public static SparseArray<CleanData> deepScanResults;

    /**
     * Set at the end of onDestroyView; onError, close, the loop animation and SizeAnimatorListener
     * check it so they don't touch views after teardown.
     */
    public boolean destroyed = false;
    // 依次对应 rubbish、cache、other、friend 四个分类
    public int[] cleanTypes = new int[]{3, 8, 4, 5};

    /**
     * Becomes true once every type in cleanTypes has a result; until then refreshSizeViews returns
     * at once and later results are not ignored.
     */
    public boolean scanFinished = false;
    /**
     * While scanning this is the sum of every category's total size; after the scan,
     * refreshSizeViews resets it to the sum of the selected sizes and the check box clicks adjust
     * it.
     */
    public long totalSize;
    /**
     * Parallel to cleanTypes, holding each category's selected size; startScan allocates it.
     */
    public long[] categorySizes;
    /**
     * The byte count the rolling number was last told to reach; SizeAnimatorTask and
     * SizeAnimatorListener compare it with their target to decide whether to animate again.
     */
    public long displayedSize = 0;
    /**
     * True when a completed scan found zero bytes; onError and close pass it to finishClean.
     */
    public boolean trashEmpty = false;
    /**
     * False from onConfirmClean until three seconds after the clean animation ends; cancelScan
     * refuses to act while it is false.
     */
    public boolean canStop = true;
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes. When the running totalSize exceeds it, the background
     * switches to the danger theme.
     */
    public static final int DANGER_SIZE = 1024 * 1024 * 10;

    @BindView(R.id.clean_wx_header)
    public HeaderView mHeaderView;

    @BindView(R.id.clean_bg)
    public View mCleanBG;

    @BindView(R.id.clean_wx_rubbish_size)
    public TextView mRubbishSize;
    @BindView(R.id.clean_wx_rubbish_check)
    public CheckBox mRubbishCheck;
    @BindView(R.id.clean_wx_cache_size)
    public TextView mCacheSize;
    @BindView(R.id.clean_wx_cache_check)
    public CheckBox mCacheCheck;
    @BindView(R.id.clean_wx_other_size)
    public TextView mOtherSize;
    @BindView(R.id.clean_wx_other_check)
    public CheckBox mOtherCheck;
    @BindView(R.id.clean_wx_friend_size)
    public TextView mFriendSize;
    @BindView(R.id.clean_wx_friend_check)
    public CheckBox mFriendCheck;
    @BindView(R.id.clean_wx_totals_size)
    public TextView mTotalSizeView;
    @BindView(R.id.clean_wx_totals_check)
    public CheckBox mTotalCheckView;

    @BindView(R.id.clean_rubbish_progress)
    public PWheel cleanRubbishProgress;
    @BindView(R.id.clean_cache_progress)
    public PWheel cleanCacheProgress;
    @BindView(R.id.clean_other_progress)
    public PWheel cleanOtherProgress;
    @BindView(R.id.clean_friend_progress)
    public PWheel cleanFriendProgress;
    @BindView(R.id.clean_total_progress)
    public PWheel cleanTotalProgress;

    @BindView(R.id.fast_clean)
    public View mFastClean;
    @BindView(R.id.animation_view)
    public View mAnimationView;

    @BindView(R.id.lottie_animation_view)
    public LottieAnimationView mLottieAnimationView;

    @BindView(R.id.clean_anim_image)
    public ImageView mAnimImage;

    @BindView(R.id.wait_clean_size)
    public RiseNumberTextView mWaitCleanSize;
    @BindView(R.id.wait_clean_unit)
    public TextView mWaitCleanUnit;

    /**
     * Created in initView with this fragment as listener, so onConfirmClean, cancel, close and
     * show come back here.
     */
    public CleanConfirmDialog cleanDialog;

    /**
     * Set by the dialog's show callback and read through isDialogShown.
     */
    public boolean dialogShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wx_clean;
    }

    @Override
    public void initView(View rootView) {
        // Both arrays are made fresh before the scan starts, so each fragment view begins with no
        // results.
        scanResults = new SparseArray<>();
        deepScanResults = new SparseArray<>();
        // The left header button cancels and finishes the activity. The right one deep-scans four
        // file types and opens CleanDeepActivity once all four have answered.
        mHeaderView.init(R.string.clean_wx, R.string.clean_deep_wx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.header_left:
                        cancelScan();
                        getActivity().finish();
                        break;
                    case R.id.header_right:
                        final int[] deepTypes = new int[]{FileTypes.TYPE_WX_FILE_IMAGE, FileTypes.TYPE_WX_FILE_VIDEO,
                                FileTypes.TYPE_WX_FILE_AUDIO, FileTypes.TYPE_WX_FILE_RECEIVE};
                        // A fresh array is needed so that the size check below counts only this
                        // run's answers.
                        deepScanResults = new SparseArray<>();
                        for (final int cleanType : deepTypes) {
                            ScanManager.getInstance().scan(cleanType, new ScanCallbacks.ScanCallback() {
                                @Override
                                public void onResult(int type, List<CleanItem> list, long allSize) {
                                    ScanResult result = new ScanResult(type, list, null);
                                    CleanData data = CleanDataConverter.toCleanData(result.items);
                                    // SparseArray keeps one entry per key, so the size reaches
                                    // deepTypes.length only when each of the four distinct types
                                    // has answered.
                                    deepScanResults.append(result.type, data);
                                    // The getActivity check keeps a result that arrives after the
                                    // fragment has detached from starting an activity.
                                    if (deepScanResults.size() == deepTypes.length && getActivity() != null) {
                                        Intent intent = new Intent(getContext(), CleanDeepActivity.class);
                                        intent.putExtra("extra_from_type", CleanContentFragment.FROM_TYPE_WX);
                                        startActivity(intent);
                                    }
                                    // Each type's scan is released once its result has been copied
                                    // into deepScanResults.
                                    ScanManager.getInstance().release(type);
                                }

                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onProgress(int type, long allSize) {

                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Preloading here lets show, at the end of the clean animation, use the ad under the same
        // TAG.
        AdManager.getInstance().preload(TAG);

        mLottieAnimationView.setAnimation("special/data.json");
        mLottieAnimationView.setImageAssetsFolder("special/images/");
        // The clean runs when the animation starts, not when it ends. This covers both a confirmed
        // clean and the empty-scan case, which plays the same animation.
        mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Each category that has scan data is turned back into items, cleaned under its
                // type and then released; categories without data are skipped.
                for (int i = 0; i < cleanTypes.length; i++) {
                    if (scanResults != null) {
                        final CleanData data = scanResults.get(cleanTypes[i]);
                        if (data != null) {
                            List<CleanItem> items = CleanDataConverter.toCleanItems(data);
                            ScanManager.getInstance().clean(items, cleanTypes[i]);
                            ScanManager.getInstance().release(cleanTypes[i]);
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                StatisticsReporter.report(getContext(), 106018);
                // 动画结束，显示广告
                AdManager.getInstance().show(CleanWXFragment.this, TAG);
                // canStop is restored three seconds after the animation ends, so cancelScan keeps
                // refusing for that long.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canStop = true;
                    }
                }, 3 * 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        cleanDialog = new CleanConfirmDialog(getContext(), false);
        cleanDialog.setListener(this);
        // Starts with the progress wheels showing and the size and check views hidden until
        // results arrive.
        setResultVisible(false);
        // This rotation stops itself at the first repeat after scanFinished becomes true.
        playLoopAnimation(mAnimImage, R.anim.clean_anim);
        // Without both storage permissions the scan is deferred. onRequestPermissionsResult
        // handles request code 1001 and either starts the scan or finishes the activity.
        if (!PermissionChecker.hasPermissions(getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        } else {
            startScan();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; all logic lives in this fragment.
        return null;
    }

    /**
     * Sets a category's selected size, every group's selected size and every entry's select flag
     * to all-or-nothing. It does nothing for a category that has not been scanned. Once the scan
     * has finished, refreshSizeViews then recomputes totalSize from the data. Any change the
     * caller made to totalSize beforehand is replaced by that sum.
     */
    private void selectCategory(int category, boolean select) {
        // Only types already returned by the scan have data; others return here unchanged.
        CleanData data = scanResults.get(category);
        if (data == null) {
            return;
        }
        if (select) {
            data.setSelectedSize(data.getTotalSize());
        } else {
            data.setSelectedSize(0);
        }
        // The loop checks getGroups for null on every pass, so a category with no groups only gets
        // its top-level selected size set.
        for (int i = 0; data.getGroups() != null && i < data.getGroups().size(); i++) {
            CleanGroup group = data.getGroups().valueAt(i);
            if (select) {
                group.setSelectedSize(group.getTotalSize());
            } else {
                group.setSelectedSize(0);
            }
            List<CleanEntry> items = group.getItems();
            for (CleanEntry item : items) {
                item.setSelect(select);
            }
        }
        // Before the scan finishes, refreshSizeViews returns at once, so only the data changes.
        refreshSizeViews(scanFinished);
    }

    private void startScan() {
        // Resets the empty flag, the per-category sizes and the running total before any callback
        // can add to them.
        trashEmpty = false;
        categorySizes = new long[cleanTypes.length];
        totalSize = 0L;
        for (int type : cleanTypes) {
            ScanManager.getInstance().scan(type, new ScanCallbacks.ScanCallback() {
                @Override
                public void onResult(int type, List<CleanItem> list, long allSize) {
                    final ScanResult result = new ScanResult(type, list, null);

                    // Once all categories have reported, any further result for this scan is
                    // dropped.
                    if (scanFinished) {
                        return;
                    }
                    AppLogger.d(TAG, "subscribe cleanListData...." + result.type);
                    final CleanData data = CleanDataConverter.toCleanData(result.items);
                    // All state changes and view updates happen in this posted runnable on the
                    // main looper, so scanResults, totalSize and the views are changed only on
                    // that thread.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A result that arrives after the activity has gone or is finishing is
                            // discarded.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            scanResults.append(type, data);
                            // For example, results of 2 MB and then 9 MB give totalSize 11 MB. The
                            // second result passes DANGER_SIZE and switches the background.
                            totalSize += data.getTotalSize();
                            showCategoryViewsFor(type);
                            updateCategorySize(type, data.getTotalSize());
                            if (totalSize > DANGER_SIZE) {
                                mCleanBG.setBackgroundResource(R.drawable.danger_theme_bg);
                            }
                            // The 500 is passed on as the rolling number's duration, and totalSize
                            // is the target.
                            animateTotal(totalSize, 500);
                            AppLogger.d(TAG, "subscribe cleanListData s...." + scanResults.size());
                            // SparseArray holds one entry per type, so this is true only when all
                            // four distinct types have reported.
                            if (scanResults.size() == cleanTypes.length) {
                                StatisticsReporter.report(getActivity(), 106030);
                                scanFinished = true;
                                // The size and check views are shown only if something was found;
                                // with zero bytes the wheels stay up.
                                setResultVisible(totalSize != 0);
                                refreshSizeViews(scanFinished);
                                AppLogger.d(TAG, "subscribe cleanListData mTotalSize...." + totalSize);
                                // With nothing to clean, the clean animation plays at once. Its
                                // callbacks then clean nothing, show the ad and restore canStop.
                                if (totalSize == 0) {
                                    trashEmpty = true;
                                    mAnimationView.setVisibility(View.VISIBLE);
                                    mLottieAnimationView.playAnimation();
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onProgress(int type, long allSize) {
                }

            });
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Ignored after the view is destroyed; otherwise the fragment leaves through
        // exitWithResult with the current empty flag.
        if (destroyed) {
            return;
        }
        exitWithResult(trashEmpty);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void close() {
        if (destroyed) {
            return;
        }
        exitWithResult(trashEmpty);
    }

    @Override
    public void show() {
        dialogShown = true;
    }

    /**
     * Counts the selected entries across all four categories for the confirm dialog. An exception,
     * such as a category with a null group array, is caught and the count gathered so far is
     * returned.
     */
    private int countSelectedItems() {
        int count = 0;
        try {
            for (int i = 0; i < cleanTypes.length; i++) {
                final CleanData data = scanResults.get(cleanTypes[i]);
                if (data != null) {
                    SparseArray<CleanGroup> groupArray = data.getGroups();
                    // Groups are walked from the last index down; the order does not change the
                    // count.
                    for (int j = groupArray.size() - 1; j >= 0; j--) {
                        CleanGroup group = groupArray.valueAt(j);
                        List<CleanEntry> items = group.getItems();
                        if (items != null) {
                            for (CleanEntry item : items) {
                                if (item.isSelect()) {
                                    count += 1;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    @Override
    public void onConfirmClean() {
        StatisticsReporter.report(getContext(), 106001);
        // 播放清理动画，动画结束后显示广告
        mAnimationView.setVisibility(View.VISIBLE);
        mLottieAnimationView.playAnimation();
        // Stays false until three seconds after the animation ends, so cancelScan does nothing
        // during the clean.
        canStop = false;
    }

    @Override
    public void initData() {
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    /**
     * Returns a new instance with no arguments set.
     */
    public CleanWXFragment newInstance() {
        CleanWXFragment fragment = new CleanWXFragment();
        return fragment;
    }

    /**
     * The static accessors below give SizeAnimatorTask and SizeAnimatorListener access to the size
     * and destroyed state; this one also returns the value it stored.
     */
    public static long setDisplayedSize(CleanWXFragment fragment, long displayedSize) {
        fragment.displayedSize = displayedSize;
        return displayedSize;
    }

    public static long getDisplayedSize(CleanWXFragment fragment) {
        return fragment.displayedSize;
    }

    public static long getTotalSize(CleanWXFragment fragment) {
        return fragment.totalSize;
    }

    public static boolean isDestroyed(CleanWXFragment fragment) {
        return fragment.destroyed;
    }

    @Override
    public void onDestroyView() {
        if (mWaitCleanSize != null) {
            mWaitCleanSize.setOnEnd(null);
        }
        super.onDestroyView();
        // Set only after super.onDestroyView returns.
        destroyed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1001:
                boolean cancelled = false;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        cancelled = true;
                        break;
                    }
                }
                if (!cancelled) {
                    startScan();
                } else {
                    cancelScan();
                    getActivity().finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the selected sizes from scanResults on each resume; it does nothing until the
        // scan has finished.
        refreshSizeViews(scanFinished);
    }

    /**
     * Swaps the progress wheel for the size and check box of one category. Types outside the four
     * cases are ignored, and the total row is not handled here.
     */
    private void showCategoryViewsFor(int type) {
        switch (type) {
            case 3:
                mRubbishSize.setVisibility(View.VISIBLE);
                mRubbishCheck.setVisibility(View.VISIBLE);
                cleanRubbishProgress.setVisibility(View.GONE);
                break;
            case 8:
                mCacheSize.setVisibility(View.VISIBLE);
                mCacheCheck.setVisibility(View.VISIBLE);
                cleanCacheProgress.setVisibility(View.GONE);
                break;
            case 4:
                mOtherSize.setVisibility(View.VISIBLE);
                mOtherCheck.setVisibility(View.VISIBLE);
                cleanOtherProgress.setVisibility(View.GONE);
                break;
            case 5:
                mFriendSize.setVisibility(View.VISIBLE);
                mFriendCheck.setVisibility(View.VISIBLE);
                cleanFriendProgress.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds categorySizes from each category's selected size and sets totalSize to their sum.
     * Each label shows the selected size, or the category's total when nothing is selected. For
     * example, rubbish with 3 MB total and nothing selected shows 3 MB, an unchecked box and the
     * light color. Cache with 2 MB selected shows 2 MB and a checked box. Any exception is caught
     * and printed.
     */
    private void refreshSizeViews(boolean scanFinished) {
        if (!scanFinished) {
            return;
        }
        try {
            totalSize = 0;
            long waitCleanSize = 0;
            for (int i = 0; i < cleanTypes.length; i++) {
                CleanData data = scanResults.get(cleanTypes[i]);
                if (data != null) {
                    // A category without data keeps its earlier value in categorySizes, and that
                    // value is still added to totalSize.
                    categorySizes[i] = data.getSelectedSize();
                    // The big number sums every category's total size, whatever is selected.
                    waitCleanSize += data.getTotalSize();
                }
                totalSize += categorySizes[i];
            }

            CleanData data = scanResults.get(cleanTypes[0]);
            if (data != null) {
                FileSizeFormatter.FormattedSize convertedSize = FileSizeFormatter.format(categorySizes[0] == 0 ? data.getTotalSize()
                        : categorySizes[0]);
                mRubbishSize.setText(convertedSize.toString());
            }

            data = scanResults.get(cleanTypes[1]);
            if (data != null) {
                FileSizeFormatter.FormattedSize convertedSize = FileSizeFormatter.format(categorySizes[1] == 0 ? data.getTotalSize()
                        : categorySizes[1]);
                mCacheSize.setText(convertedSize.toString());
            }

            data = scanResults.get(cleanTypes[2]);
            if (data != null) {
                FileSizeFormatter.FormattedSize convertedSize = FileSizeFormatter.format(categorySizes[2] == 0 ? data.getTotalSize()
                        : categorySizes[2]);
                mOtherSize.setText(convertedSize.toString());
            }

            data = scanResults.get(cleanTypes[3]);
            if (data != null) {
                FileSizeFormatter.FormattedSize convertedSize = FileSizeFormatter.format(categorySizes[3] == 0 ? data.getTotalSize()
                        : categorySizes[3]);
                mFriendSize.setText(convertedSize.toString());
            }

            FileSizeFormatter.FormattedSize convertedSize = FileSizeFormatter.format(totalSize);
            mTotalSizeView.setText(convertedSize.toString());
            mTotalCheckView.setChecked(totalSize > 0);

            mRubbishCheck.setChecked(categorySizes[0] > 0);
            mCacheCheck.setChecked(categorySizes[1] > 0);
            mOtherCheck.setChecked(categorySizes[2] > 0);
            mFriendCheck.setChecked(categorySizes[3] > 0);

            setSizeTextColor(mRubbishSize, categorySizes[0] > 0, categorySizes[0] == 0);
            setSizeTextColor(mCacheSize, categorySizes[1] > 0, categorySizes[1] == 0);
            setSizeTextColor(mOtherSize, categorySizes[2] > 0, categorySizes[2] == 0);
            setSizeTextColor(mFriendSize, categorySizes[3] > 0, categorySizes[3] == 0);

            updateFastCleanButton(totalSize > 0);

            FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.format(waitCleanSize);
            // Only the number is set; the unit label is left as SizeAnimatorTask last set it.
            mWaitCleanSize.setText(formattedSize.number);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows either the size and check box or the progress wheel for each of the four rows and the
     * total row.
     */
    private void setResultVisible(boolean visible) {
        mRubbishSize.setVisibility(visible ? View.VISIBLE : View.GONE);
        mRubbishCheck.setVisibility(visible ? View.VISIBLE : View.GONE);
        cleanRubbishProgress.setVisibility(visible ? View.GONE : View.VISIBLE);

        mTotalSizeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTotalCheckView.setVisibility(visible ? View.VISIBLE : View.GONE);
        cleanTotalProgress.setVisibility(visible ? View.GONE : View.VISIBLE);

        mCacheSize.setVisibility(visible ? View.VISIBLE : View.GONE);
        mCacheCheck.setVisibility(visible ? View.VISIBLE : View.GONE);
        cleanCacheProgress.setVisibility(visible ? View.GONE : View.VISIBLE);

        mOtherSize.setVisibility(visible ? View.VISIBLE : View.GONE);
        mOtherCheck.setVisibility(visible ? View.VISIBLE : View.GONE);
        cleanOtherProgress.setVisibility(visible ? View.GONE : View.VISIBLE);

        mFriendSize.setVisibility(visible ? View.VISIBLE : View.GONE);
        mFriendCheck.setVisibility(visible ? View.VISIBLE : View.GONE);
        cleanFriendProgress.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked here is the new
     * state.
     */
    @OnClick({R.id.clean_wx_totals_check, R.id.clean_wx_rubbish_check, R.id.clean_wx_cache_check,
            R.id.clean_wx_other_check, R.id.clean_wx_friend_check, R.id.wx_clean_cache, R.id.wx_clean_other,
            R.id.wx_clean_friend, R.id.fast_clean, R.id.animation_view, R.id.clean_bg})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getActivity(), CleanDetailsActivity.class);
        switch (view.getId()) {
            case R.id.clean_wx_rubbish_check:
                // For example, with 3 MB of rubbish selected and the box now checked, 3 MB is
                // added and the label updated at once. After the scan, selectCategory then
                // recomputes totalSize from the data.
                totalSize += mRubbishCheck.isChecked() ? categorySizes[0] : -categorySizes[0];
                mTotalSizeView.setText(FileSizeFormatter.format(totalSize).toString());
                // The fast clean button stays enabled while any one category remains checked.
                boolean enabled = mRubbishCheck.isChecked() || mCacheCheck.isChecked() || mOtherCheck.isChecked() || mFriendCheck.isChecked();
                updateFastCleanButton(enabled);
                selectCategory(3, mRubbishCheck.isChecked());
                break;
            case R.id.clean_wx_cache_check:
                totalSize += mCacheCheck.isChecked() ? categorySizes[1] : -categorySizes[1];
                mTotalSizeView.setText(FileSizeFormatter.format(totalSize).toString());
                enabled = mRubbishCheck.isChecked() || mCacheCheck.isChecked() || mOtherCheck.isChecked() || mFriendCheck.isChecked();
                updateFastCleanButton(enabled);
                selectCategory(8, mCacheCheck.isChecked());
                break;
            case R.id.clean_wx_other_check:
                totalSize += mOtherCheck.isChecked() ? categorySizes[2] : -categorySizes[2];
                mTotalSizeView.setText(FileSizeFormatter.format(totalSize).toString());
                enabled = mRubbishCheck.isChecked() || mCacheCheck.isChecked() || mOtherCheck.isChecked() || mFriendCheck.isChecked();
                updateFastCleanButton(enabled);
                selectCategory(4, mOtherCheck.isChecked());
                break;
            case R.id.clean_wx_friend_check:
                totalSize += mFriendCheck.isChecked() ? categorySizes[3] : -categorySizes[3];
                mTotalSizeView.setText(FileSizeFormatter.format(totalSize).toString());
                enabled = mRubbishCheck.isChecked() || mCacheCheck.isChecked() || mOtherCheck.isChecked() || mFriendCheck.isChecked();
                updateFastCleanButton(enabled);
                selectCategory(5, mFriendCheck.isChecked());
                break;
            // Checking the total adds the sizes of the categories not yet checked, and unchecking
            // it zeroes the total. All four boxes then follow the total; their setChecked calls
            // fire onCategoryCheckedChanged for the colors but not this click handler.
            case R.id.clean_wx_totals_check:
                enabled = mTotalCheckView.isChecked();
                if (enabled) {
                    totalSize += !mRubbishCheck.isChecked() ? categorySizes[0] : 0;
                    totalSize += !mCacheCheck.isChecked() ? categorySizes[1] : 0;
                    totalSize += !mOtherCheck.isChecked() ? categorySizes[2] : 0;
                    totalSize += !mFriendCheck.isChecked() ? categorySizes[3] : 0;
                } else {
                    totalSize = 0;
                }
                mTotalSizeView.setText(FileSizeFormatter.format(totalSize).toString());
                mRubbishCheck.setChecked(enabled);
                mCacheCheck.setChecked(enabled);
                mOtherCheck.setChecked(enabled);
                mFriendCheck.setChecked(enabled);
                updateFastCleanButton(enabled);
                selectCategory(3, enabled);
                selectCategory(8, enabled);
                selectCategory(4, enabled);
                selectCategory(5, enabled);
                break;
            // The three detail rows open CleanDetailsActivity with index 0, 1 or 2; animation_view
            // and clean_bg reach default and do nothing.
            case R.id.wx_clean_cache:
                intent.putExtra("extra_from_type", CleanContentFragment.FROM_TYPE_WX);
                intent.putExtra("extra_index", 0);
                startActivity(intent);
                break;
            case R.id.wx_clean_other:
                intent.putExtra("extra_from_type", CleanContentFragment.FROM_TYPE_WX);
                intent.putExtra("extra_index", 1);
                startActivity(intent);
                break;
            case R.id.wx_clean_friend:
                intent.putExtra("extra_from_type", CleanContentFragment.FROM_TYPE_WX);
                intent.putExtra("extra_index", 2);
                startActivity(intent);
                break;
            case R.id.fast_clean:

                // The dialog opens only while the total box is checked, and it shows the number of
                // selected entries.
                if (mTotalCheckView.isChecked()) {
                    int selectCount = countSelectedItems();
                    cleanDialog.setSelectCount(selectCount);
                    cleanDialog.show();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Keeps the total check box and the fast clean button background in step with one flag.
     */
    private void updateFastCleanButton(boolean enabled) {
        if (enabled) {
            mTotalCheckView.setChecked(true);
            mFastClean.setBackgroundResource(R.drawable.default_button_press);
        } else {
            mTotalCheckView.setChecked(false);
            mFastClean.setBackgroundResource(R.drawable.default_button_normal);
        }
    }

    @OnCheckedChanged({R.id.clean_wx_totals_check, R.id.clean_wx_rubbish_check, R.id.clean_wx_cache_check,
            R.id.clean_wx_other_check, R.id.clean_wx_friend_check})
    public void onCategoryCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // Runs for user toggles and for programmatic setChecked calls alike, and only recolors the
        // matching size label.
        if (checkBox == null) {
            return;
        }
        switch (checkBox.getId()) {
            case R.id.clean_wx_rubbish_check:
                setSizeTextColor(mRubbishSize, isChecked, categorySizes[0] == 0);
                break;
            case R.id.clean_wx_cache_check:
                setSizeTextColor(mCacheSize, isChecked, categorySizes[1] == 0);
                break;
            case R.id.clean_wx_other_check:
                setSizeTextColor(mOtherSize, isChecked, categorySizes[2] == 0);
                break;
            case R.id.clean_wx_friend_check:
                setSizeTextColor(mFriendSize, isChecked, categorySizes[3] == 0);
                break;
            case R.id.clean_wx_totals_check:
                // The total label is never given the light color, because isZero is always false
                // here.
                setSizeTextColor(mTotalSizeView, isChecked, false);
                break;
            default:
                break;
        }
    }

    /**
     * Checked gives the highlight color. Unchecked with a zero selection gives the light color,
     * and unchecked with a nonzero selection gives color_666666.
     */
    private void setSizeTextColor(TextView view, boolean checked, boolean isZero) {
        view.setTextColor(ContextCompat.getColor(getContext(), checked ?
                R.color.common_highlight_text_color : isZero ? R.color.text_light : R.color.color_666666));
    }

    /**
     * index is the type's place in cleanTypes. size is written to the total label and drives the total check and
     * button.
     */
    private void updateCategorySize(int type, long size) {
        CleanData data = scanResults.get(type);
        if (data != null) {
            final int index = indexOfType(type);
            // categorySizes takes the category's selected size as the converter produced it, not
            // the total passed in as size.
            categorySizes[index] = data.getSelectedSize();

            switch (type) {
                case 3:
                    mRubbishSize.setText(FileSizeFormatter.format(
                            categorySizes[index] == 0 ? data.getTotalSize() : categorySizes[index]).toString());
                    setSizeTextColor(mRubbishSize, categorySizes[index] > 0, categorySizes[index] == 0);
                    mRubbishCheck.setChecked(categorySizes[index] > 0);
                    size += categorySizes[0];
                    break;
                case 8:
                    mCacheSize.setText(FileSizeFormatter.format(
                            categorySizes[index] == 0 ? data.getTotalSize() : categorySizes[index]).toString());
                    setSizeTextColor(mCacheSize, categorySizes[index] > 0, categorySizes[index] == 0);
                    mCacheCheck.setChecked(categorySizes[index] > 0);
                    break;
                case 4:
                    mOtherSize.setText(FileSizeFormatter.format(
                            categorySizes[index] == 0 ? data.getTotalSize() : categorySizes[index]).toString());
                    setSizeTextColor(mOtherSize, categorySizes[index] > 0, categorySizes[index] == 0);
                    mOtherCheck.setChecked(categorySizes[index] > 0);
                    break;
                case 5:
                    mFriendSize.setText(FileSizeFormatter.format(
                            categorySizes[index] == 0 ? data.getTotalSize() : categorySizes[index]).toString());
                    setSizeTextColor(mFriendSize, categorySizes[index] > 0, categorySizes[index] == 0);
                    mFriendCheck.setChecked(categorySizes[index] > 0);
                    break;
                default:
                    break;
            }
        }

        FileSizeFormatter.FormattedSize convertedSize = FileSizeFormatter.format(size);
        mTotalSizeView.setText(convertedSize.toString());
        mTotalCheckView.setChecked(size > 0);
        updateFastCleanButton(size > 0);
    }

    /** The type's place in cleanTypes, which categorySizes follows. */
    private int indexOfType(int type) {
        // The type must be one of cleanTypes; any other value runs past the end and throws
        // ArrayIndexOutOfBoundsException. For example, 4 gives index 2.
        int index = 0;
        while (cleanTypes[index] != type) {
            index++;
        }
        return index;
    }

    /**
     * The task is posted to the main looper even when already on it, so it runs after the current
     * work finishes. It is skipped when the activity is gone or finishing.
     */
    private void animateTotal(long totalSize, long value) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Handler mainHandler = new Handler(getActivity().getMainLooper());
        mainHandler.post(new SizeAnimatorTask(this, value, totalSize));
    }

    /**
     * Returns false and does nothing while a clean is in progress. Otherwise it releases the ad
     * under TAG and cancels a running Lottie animation.
     */
    public boolean cancelScan() {
        if (!canStop) {
            return false;
        }
        AdManager.getInstance().release(TAG);
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }
        return true;
    }

    private void exitWithResult(boolean handled) {
        cancelScan();
        getArguments().getString("whereEnter");
        // The hosting activity must be a CleanWXActivity, or this cast throws ClassCastException.
        CleanWXActivity mActivty = (CleanWXActivity) getActivity();
        if (mActivty != null && !mActivty.isFinishing()) {
            StatisticsReporter.report(mActivty, 106019);
            mActivty.finishClean(handled);
        }
    }

    /**
     * Starts an endless linear animation from resId on the view. It cancels itself and hides the
     * view at the first repeat after scanFinished, so the view disappears at a cycle boundary.
     */
    public void playLoopAnimation(final View view, int resId) {
        view.setVisibility(View.VISIBLE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), resId);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        view.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // After onDestroyView the animation is left alone and no view is touched.
                if (destroyed) {
                    return;
                }
                if (scanFinished) {
                    animation.cancel();
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }
}
