/*
 * Scans four file categories through ScanManager and shows each category's size with a tick box.
 * The user picks what to clear, confirms in a dialog, and a Lottie animation then plays. Each scan
 * result is converted to CleanData, posted to the main thread and stored in the static cleanCache
 * under its category id; categorySizes and selectedSize hold the selected bytes in categoryIds
 * order. Once all four ids are cached, scanFinished is set, the result rows replace the progress
 * wheels, and refreshSizeViews rebuilds every label from the cache. Tick boxes rewrite the
 * selection inside the cached CleanData, the animation start passes the cached items to
 * ScanManager, and SizeUpdateRunnable with SizeAnimListener move the big counter toward
 * selectedSize through displayedSize.
 */
package com.belnodex.king.clean.qqclean;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
import com.hopenebula.obf.AdManager;
import com.hopenebula.obf.AppLogger;
import com.hopenebula.obf.BaseCleanFragment;
import com.hopenebula.obf.BasePresenter;
import com.hopenebula.obf.CleanConfirmDialog;
import com.hopenebula.obf.CleanData;
import com.hopenebula.obf.CleanDataConverter;
import com.hopenebula.obf.CleanEntry;
import com.hopenebula.obf.CleanGroup;
import com.hopenebula.obf.CleanItem;
import com.hopenebula.obf.FileSizeFormatter;
import com.hopenebula.obf.PermissionChecker;
import com.hopenebula.obf.ScanCallbacks;
import com.hopenebula.obf.ScanManager;
import com.hopenebula.obf.ScanResult;
import com.hopenebula.obf.StatisticsReporter;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.PWheel;
import com.belnodex.king.clean.widget.RiseNumberTextView;

import java.util.List;

/**
 * The fragment is its own confirm-dialog listener, Lottie animator listener and AdManager
 * listener, so dialog, animation and ad callbacks all act on the state fields below.
 */
public class CleanQQFragment extends BaseCleanFragment implements CleanConfirmDialog.CleanDialogListener, Animator.AnimatorListener, AdManager.AdListener {

    /**
     * Key passed to AdManager for preload, show and unregister, so those three calls must share
     * this value.
     */
    public static final String TAG = CleanQQFragment.class.getSimpleName();
    /**
     * 10 * 1024 * 1024 = 10,485,760; once the running selectedSize passes it during the scan, the
     * background switches to the danger theme.
     */
    public static final int SIZE_THRESHOLD = 10 * 1024 * 1024;

    @BindView(R.id.clean_bg)
    public View mCleanBG;
    @BindView(R.id.clean_anim_image)
    public ImageView mAnimImage;
    @BindView(R.id.wait_clean_size)
    public RiseNumberTextView mWaitCleanSize;
    @BindView(R.id.wait_clean_unit)
    public TextView mWaitCleanUnit;
    @BindView(R.id.fast_clean)
    public View mFastClean;

    @BindView(R.id.clean_head_progress)
    public PWheel cleanHeadProgress;
    @BindView(R.id.clean_image_progress)
    public PWheel cleanImageProgress;
    @BindView(R.id.clean_video_progress)
    public PWheel cleanVideoProgress;
    @BindView(R.id.clean_rubbish_progress)
    public PWheel cleanRubbishProgress;
    @BindView(R.id.clean_total_progress)
    public PWheel cleanTotalProgress;

    @BindView(R.id.clean_qq_rubbish_size)
    public TextView mRubbishSize;
    @BindView(R.id.clean_qq_head_size)
    public TextView mHeadSize;
    @BindView(R.id.clean_qq_image_size)
    public TextView mImageSize;
    @BindView(R.id.clean_qq_video_size)
    public TextView mVideoSize;
    @BindView(R.id.clean_qq_totals_size)
    public TextView mTotalSizeView;

    @BindView(R.id.clean_qq_rubbish_check)
    public CheckBox mRubbishCheck;
    @BindView(R.id.clean_qq_head_check)
    public CheckBox mHeadCheck;
    @BindView(R.id.clean_qq_image_check)
    public CheckBox mImageCheck;
    @BindView(R.id.clean_qq_video_check)
    public CheckBox mVideoCheck;
    @BindView(R.id.clean_qq_totals_check)
    public CheckBox mTotalCheckView;

    @BindView(R.id.animation_view)
    public View mAnimationView;
    @BindView(R.id.lottie_animation_view)
    public LottieAnimationView mLottieAnimationView;
    @BindView(R.id.clean_qq_header)
    public HeaderView mHeaderView;

    /**
     * Selected size of each category, in the same order as categoryIds. It is allocated in
     * loadCleanData, so it is null until the first scan starts.
     */
    public long[] categorySizes;

    // rubbish, head, image, video
    public int[] categoryIds = {FileTypes.TYPE_QQ_RUBBISH, FileTypes.TYPE_QQ_HEAD, FileTypes.TYPE_QQ_IMAGE,
            FileTypes.TYPE_QQ_VIDEO};
    /**
     * Created once in initView with this fragment as its listener; fast_clean shows it only when
     * the totals box is ticked.
     */
    public CleanConfirmDialog confirmDialog;
    /**
     * Scan results keyed by category id and written only on the main thread. Being static, the map
     * outlives this instance, so initView replaces it each time the view is built.
     */
    public static SparseArray<CleanData> cleanCache;
    /**
     * Deep-scan results keyed by deep type; it is reset on each header-right tap so the
     * four-result check counts only that tap's scans.
     */
    public static SparseArray<CleanData> deepCleanCache;
    /**
     * Set once all four categories are cached. Later scan results are ignored, the blink animation
     * stops on its next repeat, and refreshSizeViews starts doing work.
     */
    public boolean scanFinished = false;

    /**
     * Bytes currently selected across the four categories. Clicks adjust it step by step, and
     * refreshSizeViews rebuilds it from the cache.
     */
    public long selectedSize;
    /**
     * The value the big counter was last animated to; the size animators compare it with
     * selectedSize to decide whether another run is needed.
     */
    public long displayedSize = 0L;

    /**
     * Set when the finished scan found nothing. exitPage passes it to the activity on leaving.
     */
    public boolean trashEmpty = false;
    public boolean isDestroyed = false;
    /**
     * False from the confirmed clean until three seconds after the animation ends; while it is
     * false, tryStopAnimation does nothing.
     */
    public boolean exitable = true;
    /**
     * Set by the show callback and read through isDialogShown.
     */
    public boolean dialogShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qq_clean;
    }

    /**
     * No presenter is used; scanning and selection are handled inside this fragment.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Dialog callback. The overlay and Lottie animation start here, and the animation's start
     * callback passes the cached items to ScanManager. Clearing exitable keeps tryStopAnimation
     * from cancelling the run.
     */
    @Override
    public void onConfirm() {
        StatisticsReporter.report(getContext(), 106006);
        mAnimationView.setVisibility(View.VISIBLE);
        mLottieAnimationView.playAnimation();
        exitable = false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Fresh maps for this view. Leftover entries would make the size-equals-count checks in
        // the scan callbacks fire before this scan's results arrive.
        cleanCache = new SparseArray<>();
        deepCleanCache = new SparseArray<>();
        mHeaderView.init(R.string.clean_qq, R.string.clean_deep_qq, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.header_left: {
                        // Finishes the activity whatever tryStopAnimation returns; the return
                        // value only decides whether the ad and animation were stopped.
                        tryStopAnimation();
                        getActivity().finish();
                    }
                    break;
                    case R.id.header_right: {
                        // Four deep types, each scanned separately; the deep page opens only after
                        // all four have reported.
                        int[] types = {FileTypes.TYPE_QQ_DEEP_IMAGE, FileTypes.TYPE_QQ_DEEP_VIDEO,
                                FileTypes.TYPE_QQ_DEEP_AUDIO, FileTypes.TYPE_QQ_DEEP_FILE};
                        deepCleanCache = new SparseArray<>();
                        for (int type : types) {
                            ScanManager.getInstance().scanCategory(type, new ScanCallbacks.ScanCallback() {
                                @Override
                                public void onScanResult(int category, List<CleanItem> items, long size) {
                                    // A result that arrives after the host activity is gone or
                                    // finishing is dropped, and its category stays registered.
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        ScanResult result = new ScanResult(category, items, null);
                                        CleanData data = CleanDataConverter.convert(result.items);
                                        // SparseArray.append on a key already present replaces
                                        // that entry, so a repeated result for one type does not
                                        // count twice toward the four.
                                        deepCleanCache.append(result.categoryId, data);
                                        // Results may arrive in any order; whichever arrives
                                        // fourth opens the deep page.
                                        if (deepCleanCache.size() == types.length) {
                                            Intent intent = new Intent(getContext(), CleanDeepActivity.class);
                                            intent.putExtra("extra_from_type", CleanContentFragment.FROM_TYPE_QQ);
                                            startActivity(intent);
                                        }
                                        // Drops this type's registration with ScanManager once its
                                        // result has been stored.
                                        ScanManager.getInstance().unregister(category);
                                    }
                                }

                                @Override
                                public void onProgress(int category, long size) {
                                }

                                @Override
                                public void onFinish() {
                                }
                            });
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        // Lottie loads from assets. Registering this fragment as animator listener lets the start
        // and end callbacks drive item removal, the ad and exit.
        mLottieAnimationView.setAnimation("special/data.json");
        mLottieAnimationView.setImageAssetsFolder("special/images/");
        mLottieAnimationView.addAnimatorListener(this);
        confirmDialog = new CleanConfirmDialog(getContext(), false);
        confirmDialog.setDialogListener(this);

        // While scanning, all five progress wheels show and the size texts and tick boxes stay
        // hidden.
        setResultViewsVisible(false);
        // The scan image blinks until scanFinished; see startBlinkAnimation.
        startBlinkAnimation(mAnimImage, R.anim.clean_anim);

        // Preloaded under TAG so that onAnimationEnd can show it.
        AdManager.getInstance().preload(TAG);

        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Request code 1001 is matched in onRequestPermissionsResult, which starts the scan once
        // access is granted. If both permissions are already held, the scan starts now.
        if (!PermissionChecker.hasPermissions(getContext(), permissions)) {
            ActivityCompat.requestPermissions(getActivity(), permissions, 1001);
        } else {
            loadCleanData();
        }
    }

    /**
     * Starts one scan per category id and collects the results on the main thread. selectedSize
     * starts at zero and grows by each category's total as it arrives, so the counter climbs
     * during the scan.
     */
    private void loadCleanData() {
        trashEmpty = false;
        categorySizes = new long[categoryIds.length];
        selectedSize = 0;
        for (final int id : categoryIds) {
            ScanManager.getInstance().scanCategory(id, new ScanCallbacks.ScanCallback() {
                @Override
                public void onScanResult(int category, List<CleanItem> items, long size) {
                    final ScanResult result = new ScanResult(category, items, null);
                    // Checked on the callback's own thread, so conversion to CleanData happens off
                    // the main thread and results after the scan has finished are skipped before
                    // any posting.
                    if (!scanFinished) {
                        AppLogger.log("CleanManager", "subscribe cleanListData....");
                        final CleanData data = CleanDataConverter.convert(result.items);
                        // Cache, sums and views are touched only inside this posted Runnable,
                        // which keeps every write to them on the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                cleanCache.append(category, data);
                                // Example: rubbish reports 2,000,000 and then image 9,000,000.
                                // selectedSize becomes 11,000,000, which exceeds 10,485,760, so
                                // the danger background is set.
                                selectedSize += data.getTotalSize();
                                showCategoryViews(category);
                                updateCategorySize(category, data.getTotalSize());
                                if (selectedSize > SIZE_THRESHOLD) {
                                    mCleanBG.setBackgroundResource(R.drawable.danger_theme_bg);
                                }
                                animateSizeTo(selectedSize, 500);
                                // Four keys in the cache means every category has reported. The
                                // rows are swapped in and refreshSizeViews rebuilds the totals
                                // from the cache.
                                if (cleanCache.size() == categoryIds.length) {
                                    StatisticsReporter.report(getActivity(), 106031);
                                    scanFinished = true;
                                    setResultViewsVisible(selectedSize != 0);
                                    refreshSizeViews(scanFinished);
                                    // Nothing to clean: trashEmpty is recorded for the exit, and
                                    // the animation plays at once without the confirm dialog.
                                    if (selectedSize == 0) {
                                        trashEmpty = true;
                                        mAnimationView.setVisibility(View.VISIBLE);
                                        mLottieAnimationView.playAnimation();
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onProgress(int category, long size) {
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * Each row's size text and tick box are the reverse of its progress wheel. show=true reveals
     * all five result rows and hides every wheel; false does the opposite.
     */
    private void setResultViewsVisible(boolean show) {
        mRubbishSize.setVisibility(show ? View.VISIBLE : View.GONE);
        mRubbishCheck.setVisibility(show ? View.VISIBLE : View.GONE);
        cleanRubbishProgress.setVisibility(show ? View.GONE : View.VISIBLE);

        mTotalSizeView.setVisibility(show ? View.VISIBLE : View.GONE);
        mTotalCheckView.setVisibility(show ? View.VISIBLE : View.GONE);
        cleanTotalProgress.setVisibility(show ? View.GONE : View.VISIBLE);

        mHeadSize.setVisibility(show ? View.VISIBLE : View.GONE);
        mHeadCheck.setVisibility(show ? View.VISIBLE : View.GONE);
        cleanHeadProgress.setVisibility(show ? View.GONE : View.VISIBLE);

        mImageSize.setVisibility(show ? View.VISIBLE : View.GONE);
        mImageCheck.setVisibility(show ? View.VISIBLE : View.GONE);
        cleanImageProgress.setVisibility(show ? View.GONE : View.VISIBLE);

        mVideoSize.setVisibility(show ? View.VISIBLE : View.GONE);
        mVideoCheck.setVisibility(show ? View.VISIBLE : View.GONE);
        cleanVideoProgress.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Reveals a single row as its result arrives. Any id outside the four cases changes nothing.
     */
    private void showCategoryViews(int category) {
        switch (category) {
            case FileTypes.TYPE_QQ_RUBBISH: {
                mRubbishSize.setVisibility(View.VISIBLE);
                mRubbishCheck.setVisibility(View.VISIBLE);
                cleanRubbishProgress.setVisibility(View.GONE);
                break;
            }
            case FileTypes.TYPE_QQ_HEAD: {
                mHeadSize.setVisibility(View.VISIBLE);
                mHeadCheck.setVisibility(View.VISIBLE);
                cleanHeadProgress.setVisibility(View.GONE);
                break;
            }
            case FileTypes.TYPE_QQ_IMAGE: {
                mImageSize.setVisibility(View.VISIBLE);
                mImageCheck.setVisibility(View.VISIBLE);
                cleanImageProgress.setVisibility(View.GONE);
                break;
            }
            case FileTypes.TYPE_QQ_VIDEO: {
                mVideoSize.setVisibility(View.VISIBLE);
                mVideoCheck.setVisibility(View.VISIBLE);
                cleanVideoProgress.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Stores the category's selected size in categorySizes and writes that row. The label shows
     * the selected bytes, or the total when nothing in the category is selected. Example: selected
     * 0 and total 3,000,000 shows 3,000,000 in text_light with the box unticked.
     */
    private void updateCategorySize(int category, long size) {
        final CleanData data = cleanCache.get(category);
        if (data != null) {
            int index = indexOfCategory(category);
            categorySizes[index] = data.getSelectedSize();
            switch (index) {
                case 0: {
                    size += categorySizes[0];
                    mRubbishSize.setText(FileSizeFormatter.format(categorySizes[index] == 0 ? data.getTotalSize() : categorySizes[index]).toString());
                    setSizeTextColor(mRubbishSize, categorySizes[index] > 0, categorySizes[index] == 0);
                    // setChecked fires onCategoryCheckedChanged when the state changes, which
                    // recolours the row once more.
                    mRubbishCheck.setChecked(categorySizes[index] > 0);
                    break;
                }
                case 1: {
                    mHeadSize.setText(FileSizeFormatter.format(categorySizes[index] == 0 ? data.getTotalSize() : categorySizes[index]).toString());
                    setSizeTextColor(mHeadSize, categorySizes[index] > 0, categorySizes[index] == 0);
                    mHeadCheck.setChecked(categorySizes[index] > 0);
                    break;
                }
                case 2: {
                    mImageSize.setText(FileSizeFormatter.format(categorySizes[index] == 0 ? data.getTotalSize() : categorySizes[index]).toString());
                    setSizeTextColor(mImageSize, categorySizes[index] > 0, categorySizes[index] == 0);
                    mImageCheck.setChecked(categorySizes[index] > 0);
                    break;
                }
                case 3: {
                    mVideoSize.setText(FileSizeFormatter.format(categorySizes[index] == 0 ? data.getTotalSize() : categorySizes[index]).toString());
                    setSizeTextColor(mVideoSize, categorySizes[index] > 0, categorySizes[index] == 0);
                    mVideoCheck.setChecked(categorySizes[index] > 0);
                    break;
                }
            }
        }
        // The totals row and the button reflect only the size value here; refreshSizeViews
        // rewrites them from the whole cache once every category has arrived.
        FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.format(size);
        mTotalSizeView.setText(formattedSize.toString());
        mTotalCheckView.setChecked(size > 0);
        updateFastCleanButton(size > 0);
    }

    /**
     * Picks one of three colours: highlight when enable is true, otherwise text_light when
     * selectable is true, otherwise color_666666. Row callers pass size > 0 and size == 0, so they
     * only ever get the first two; the totals box passes false, so it turns color_666666 when
     * unticked.
     */
    private void setSizeTextColor(TextView textView, boolean enable, boolean selectable) {
        textView.setTextColor(ContextCompat.getColor(getContext(),
                enable ? R.color.common_highlight_text_color : (selectable ? R.color.text_light : R.color.color_666666)));
    }

    /**
     * Does nothing until every id in categoryIds has an entry in cleanCache. It rebuilds
     * selectedSize from the cache, replacing any running total kept by the click handlers.
     */
    private void refreshSizeViews(boolean finished) {
        if (!finished || cleanCache.size() < categoryIds.length) {
            return;
        }
        selectedSize = 0;
        long totalSize = 0;
        // Walks in categoryIds order, so categorySizes[i] and each row stay aligned with the ids.
        for (int i = 0; i < categoryIds.length; i++) {
            CleanData data = cleanCache.get(categoryIds[i]);
            categorySizes[i] = data.getSelectedSize();
            totalSize += data.getTotalSize();
            selectedSize += categorySizes[i];
        }
        FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.format(selectedSize);
        mTotalSizeView.setText(formattedSize.toString());
        // Same label rule as updateCategorySize: selected bytes, or the category total when none
        // are selected.
        mRubbishSize.setText(FileSizeFormatter.format(categorySizes[0] == 0 ? cleanCache.get(categoryIds[0]).getTotalSize() : categorySizes[0]).toString());
        mHeadSize.setText(FileSizeFormatter.format(categorySizes[1] == 0 ? cleanCache.get(categoryIds[1]).getTotalSize() : categorySizes[1]).toString());
        mImageSize.setText(FileSizeFormatter.format(categorySizes[2] == 0 ? cleanCache.get(categoryIds[2]).getTotalSize() : categorySizes[2]).toString());
        mVideoSize.setText(FileSizeFormatter.format(categorySizes[3] == 0 ? cleanCache.get(categoryIds[3]).getTotalSize() : categorySizes[3]).toString());
        // These setChecked calls fire onCategoryCheckedChanged for every box whose state changes,
        // so row colours follow.
        mTotalCheckView.setChecked(selectedSize > 0);
        mRubbishCheck.setChecked(categorySizes[0] > 0);
        mHeadCheck.setChecked(categorySizes[1] > 0);
        mImageCheck.setChecked(categorySizes[2] > 0);
        mVideoCheck.setChecked(categorySizes[3] > 0);
        setSizeTextColor(mRubbishSize, categorySizes[0] > 0, categorySizes[0] == 0);
        setSizeTextColor(mHeadSize, categorySizes[1] > 0, categorySizes[1] == 0);
        setSizeTextColor(mImageSize, categorySizes[2] > 0, categorySizes[2] == 0);
        setSizeTextColor(mVideoSize, categorySizes[3] > 0, categorySizes[3] == 0);
        updateFastCleanButton(selectedSize > 0);
        // The big counter gets the total of everything found, not the selection, and only its text
        // is set here.
        FileSizeFormatter.FormattedSize totalFormattedSize = FileSizeFormatter.format(totalSize);
        mWaitCleanSize.setText(totalFormattedSize.text);
    }

    /**
     * Re-reads the cached CleanData, so selections changed there while the page was hidden show up
     * again. It does nothing before the scan finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshSizeViews(scanFinished);
    }

    /**
     * Also drives the totals box, which fast_clean checks before opening the dialog.
     */
    private void updateFastCleanButton(boolean anySelected) {
        if (anySelected) {
            mTotalCheckView.setChecked(true);
            mFastClean.setBackgroundResource(R.drawable.default_button_press);
        } else {
            mTotalCheckView.setChecked(false);
            mFastClean.setBackgroundResource(R.drawable.default_button_normal);
        }
    }

    /**
     * Runs on user taps and on programmatic setChecked alike. It only recolours; the sums are kept
     * by onViewClicked and refreshSizeViews.
     */
    @OnCheckedChanged({
            R.id.clean_qq_rubbish_check,
            R.id.clean_qq_head_check,
            R.id.clean_qq_image_check,
            R.id.clean_qq_video_check,
            R.id.clean_qq_totals_check
    })
    public void onCategoryCheckedChanged(CompoundButton button, boolean checked) {
        if (button == null) {
            return;
        }
        switch (button.getId()) {
            case R.id.clean_qq_rubbish_check: {
                // categorySizes[0] == 0 selects text_light instead of color_666666 when the box is
                // unticked.
                setSizeTextColor(mRubbishSize, checked, categorySizes[0] == 0);
                break;
            }
            case R.id.clean_qq_head_check: {
                setSizeTextColor(mHeadSize, checked, categorySizes[1] == 0);
                break;
            }
            case R.id.clean_qq_image_check: {
                setSizeTextColor(mImageSize, checked, categorySizes[2] == 0);
                break;
            }
            case R.id.clean_qq_video_check: {
                setSizeTextColor(mVideoSize, checked, categorySizes[3] == 0);
                break;
            }
            case R.id.clean_qq_totals_check: {
                setSizeTextColor(mTotalSizeView, checked, false);
                break;
            }
        }
    }

    /**
     * A CheckBox toggles before its click listener runs, so isChecked below already gives the new
     * state.
     */
    @OnClick({
            R.id.clean_qq_rubbish_check,
            R.id.clean_qq_head_check,
            R.id.clean_qq_image_check,
            R.id.clean_qq_video_check,
            R.id.clean_qq_totals_check,
            R.id.qq_clean_head,
            R.id.qq_clean_image,
            R.id.qq_clean_video,
            R.id.fast_clean,
            R.id.animation_view,
            R.id.clean_bg
    })
    public void onViewClicked(View view) {
        Intent intent = new Intent(getContext(), CleanDetailsActivity.class);
        boolean checked = false;
        switch (view.getId()) {
            case R.id.clean_qq_rubbish_check: {
                checked = mRubbishCheck.isChecked();
                // Adds or removes this category's stored size. Example: 4,000,000 stored and the
                // box is unticked, so 4,000,000 is subtracted. setCategoryChecked then rebuilds
                // the sum through refreshSizeViews.
                selectedSize += checked ? categorySizes[0] : -categorySizes[0];
                mTotalSizeView.setText(FileSizeFormatter.format(selectedSize).toString());
                // The button stays active while any one of the four boxes is ticked.
                updateFastCleanButton(checked || mHeadCheck.isChecked() || mImageCheck.isChecked() || mVideoCheck.isChecked());
                setCategoryChecked(FileTypes.TYPE_QQ_RUBBISH, checked);
                break;
            }
            case R.id.clean_qq_head_check: {
                checked = mHeadCheck.isChecked();
                selectedSize += checked ? categorySizes[1] : -categorySizes[1];
                mTotalSizeView.setText(FileSizeFormatter.format(selectedSize).toString());
                updateFastCleanButton(checked || mRubbishCheck.isChecked() || mImageCheck.isChecked() || mVideoCheck.isChecked());
                setCategoryChecked(FileTypes.TYPE_QQ_HEAD, checked);
                break;
            }
            case R.id.clean_qq_image_check: {
                checked = mImageCheck.isChecked();
                selectedSize += checked ? categorySizes[2] : -categorySizes[2];
                mTotalSizeView.setText(FileSizeFormatter.format(selectedSize).toString());
                updateFastCleanButton(checked || mHeadCheck.isChecked() || mRubbishCheck.isChecked() || mVideoCheck.isChecked());
                setCategoryChecked(FileTypes.TYPE_QQ_IMAGE, checked);
                break;
            }
            case R.id.clean_qq_video_check: {
                checked = mVideoCheck.isChecked();
                selectedSize += checked ? categorySizes[3] : -categorySizes[3];
                mTotalSizeView.setText(FileSizeFormatter.format(selectedSize).toString());
                updateFastCleanButton(checked || mHeadCheck.isChecked() || mImageCheck.isChecked() || mRubbishCheck.isChecked());
                setCategoryChecked(FileTypes.TYPE_QQ_VIDEO, checked);
                break;
            }
            case R.id.clean_qq_totals_check: {
                checked = mTotalCheckView.isChecked();
                if (checked) {
                    // Adds only categories not yet ticked, so sizes already in the sum are not
                    // counted twice. Unticking clears the sum.
                    selectedSize += mRubbishCheck.isChecked() ? 0 : categorySizes[0];
                    selectedSize += mHeadCheck.isChecked() ? 0 : categorySizes[1];
                    selectedSize += mImageCheck.isChecked() ? 0 : categorySizes[2];
                    selectedSize += mVideoCheck.isChecked() ? 0 : categorySizes[3];
                } else {
                    selectedSize = 0;
                }
                mTotalSizeView.setText(FileSizeFormatter.format(selectedSize).toString());
                // Programmatic setChecked recolours the rows but does not call this handler, so
                // each category's cached selection is updated explicitly below.
                mRubbishCheck.setChecked(checked);
                mHeadCheck.setChecked(checked);
                mImageCheck.setChecked(checked);
                mVideoCheck.setChecked(checked);
                updateFastCleanButton(checked);
                setCategoryChecked(FileTypes.TYPE_QQ_RUBBISH, checked);
                setCategoryChecked(FileTypes.TYPE_QQ_HEAD, checked);
                setCategoryChecked(FileTypes.TYPE_QQ_IMAGE, checked);
                setCategoryChecked(FileTypes.TYPE_QQ_VIDEO, checked);
                break;
            }
            // Opens the details screen for the head (0), image (1) or video (2) row; the rubbish
            // row has no case here.
            case R.id.qq_clean_head: {
                intent.putExtra("extra_from_type", CleanContentFragment.FROM_TYPE_QQ);
                intent.putExtra("extra_index", 0);
                startActivity(intent);
                break;
            }
            case R.id.qq_clean_image: {
                intent.putExtra("extra_from_type", CleanContentFragment.FROM_TYPE_QQ);
                intent.putExtra("extra_index", 1);
                startActivity(intent);
                break;
            }
            case R.id.qq_clean_video: {
                intent.putExtra("extra_from_type", CleanContentFragment.FROM_TYPE_QQ);
                intent.putExtra("extra_index", 2);
                startActivity(intent);
                break;
            }
            case R.id.fast_clean: {
                // The totals box is ticked only when something is selected, as set by
                // updateFastCleanButton, so the dialog never opens for an empty selection.
                if (mTotalCheckView.isChecked()) {
                    confirmDialog.setSelectedCount(countSelectedItems());
                    confirmDialog.show();
                }
                break;
            }
            // animation_view and clean_bg are bound too but land here with no action.
            default:
                break;
        }
    }

    /**
     * Writes the choice into the cached CleanData: the category, each group and every entry become
     * fully selected or fully cleared. A category not yet cached is skipped.
     */
    private void setCategoryChecked(int type, boolean checked) {
        CleanData cleanData = cleanCache.get(type);
        if (cleanData == null) {
            return;
        }
        if (checked) {
            cleanData.setSelectedSize(cleanData.getTotalSize());
        } else {
            cleanData.setSelectedSize(0);
        }
        for (int i = 0; i < cleanData.getGroups().size(); i++) {
            CleanGroup group = cleanData.getGroups().valueAt(i);
            if (checked) {
                group.setSelectedSize(group.getTotalSize());
            } else {
                group.setSelectedSize(0);
            }
            for (CleanEntry item : group.getItems()) {
                item.setSelect(checked);
            }
        }
        // Passes true, but refreshSizeViews still does nothing until every category is cached.
        refreshSizeViews(true);
    }

    /**
     * Leaves through exitPage with the recorded trashEmpty, unless the view has already been
     * destroyed.
     */
    @Override
    public void close() {
        if (isDestroyed) {
            return;
        }
        exitPage(trashEmpty);
    }

    /**
     * Handled the same way as close: leave the page with trashEmpty unless destroyed.
     */
    @Override
    public void onError(int type, String result) {
        if (isDestroyed) {
            return;
        }
        exitPage(trashEmpty);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void show() {
        dialogShown = true;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    /**
     * For each cached category, converts its data back to CleanItems, passes them to
     * ScanManager.removeItems and unregisters the category. This runs both after a confirmed clean
     * and when an empty scan plays the animation.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        for (int i = 0; i < categoryIds.length; i++) {
            if (cleanCache != null) {
                CleanData data = cleanCache.get(categoryIds[i]);
                if (data != null) {
                    List<CleanItem> items = CleanDataConverter.toItems(data);
                    ScanManager.getInstance().removeItems(items, categoryIds[i]);
                    ScanManager.getInstance().unregister(categoryIds[i]);
                }
            }
        }
    }

    /**
     * Shows the ad preloaded under TAG, then allows stopping again after a 3000 ms delay.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (isDestroyed) {
            return;
        }
        StatisticsReporter.report(getActivity(), 106020);
        AdManager.getInstance().show(this, TAG);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitable = true;
            }
        }, 3000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Posted rather than run inline, so the counter update runs after the current main-thread
     * work; duration is in milliseconds.
     */
    private void animateSizeTo(long sizeTo, long duration) {
        new Handler(Looper.getMainLooper()).post(new SizeUpdateRunnable(this, duration, sizeTo));
    }

    /**
     * The host must be a CleanQQActivity, otherwise the cast throws ClassCastException. The result
     * reaches the activity only while it is not finishing.
     */
    private void exitPage(boolean trashEmpty) {
        tryStopAnimation();
        getArguments().getString("whereEnter");
        CleanQQActivity activity = (CleanQQActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            StatisticsReporter.report(activity, 106021);
            activity.exitWithResult(trashEmpty);
        }
    }

    /**
     * Returns false and leaves everything running while exitable is false. Otherwise it
     * unregisters the ad and cancels a running Lottie animation.
     */
    public boolean tryStopAnimation() {
        if (!exitable) {
            return false;
        }
        AdManager.getInstance().unregister(TAG);
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }
        return true;
    }

    /**
     * Counts the selected entries across cached categories for the dialog. Missing categories and
     * null item lists are skipped, and any exception is printed while the count reached so far is
     * returned.
     */
    private int countSelectedItems() {
        int count = 0;
        try {
            for (int i = 0; i < categoryIds.length; i++) {
                CleanData data = cleanCache.get(categoryIds[i]);
                if (data != null) {
                    SparseArray<CleanGroup> groups = data.getGroups();
                    // The reverse walk over groups does not change the count.
                    for (int j = groups.size() - 1; j >= 0; j--) {
                        List<CleanEntry> items = groups.valueAt(j).getItems();
                        if (items != null) {
                            for (CleanEntry item : items) {
                                if (item.isSelect()) {
                                    count++;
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

    /**
     * Repeats forever. After scanFinished, the next repeat cancels the animation and hides the
     * view, so it can stay visible for up to one more cycle.
     */
    public void startBlinkAnimation(final View view, int anim) {
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (isDestroyed) {
                    return;
                }
                if (scanFinished) {
                    animation.cancel();
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Clears the listener that SizeUpdateRunnable set on the counter before the views go.
     * isDestroyed then makes the later callbacks that check it return early.
     */
    @Override
    public void onDestroyView() {
        if (mWaitCleanSize != null) {
            mWaitCleanSize.setOnEnd(null);
        }
        super.onDestroyView();
        isDestroyed = true;
    }

    /** The category's place in categoryIds, which categorySizes and the rows follow. */
    private int indexOfCategory(int category) {
        int index = 0;
        // Example: TYPE_QQ_IMAGE sits third in categoryIds, so this returns 2.
        while (categoryIds[index] != category) {
            index++;
        }
        return index;
    }

    /** The scan starts once storage is granted; a denial closes the page. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 1001) {
            return;
        }
        // A single denial closes the page. An empty grantResults array skips the loop and the scan
        // starts.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                tryStopAnimation();
                getActivity().finish();
                return;
            }
        }
        loadCleanData();
    }

    /**
     * Starts one counter run from displayedSize to targetSize, unless a run is already going or
     * the target is already shown. Both ends are FileSizeFormatter text parsed with Float.valueOf,
     * so that text must be a plain number. displayedSize is set to the target as the run starts.
     */
    private static class SizeUpdateRunnable implements Runnable {

        private final CleanQQFragment fragment;
        private final long duration;
        private final long targetSize;

        public SizeUpdateRunnable(CleanQQFragment fragment, long duration, long targetSize) {
            this.fragment = fragment;
            this.duration = duration;
            this.targetSize = targetSize;
        }

        @Override
        public void run() {
            if (fragment.mWaitCleanSize != null) {
                fragment.mWaitCleanSize.setDuration(duration);
                if (!fragment.mWaitCleanSize.isAnimating()) {
                    if (fragment.displayedSize != targetSize) {
                        FileSizeFormatter.FormattedSize formattedSizeNext = FileSizeFormatter.format(targetSize);
                        FileSizeFormatter.FormattedSize formattedSizeCurrent = FileSizeFormatter.format(fragment.displayedSize);
                        fragment.mWaitCleanSize.setStartValue(Float.valueOf(formattedSizeCurrent.text));
                        if (!fragment.mWaitCleanUnit.getText().toString().equals(formattedSizeNext.unit.label)) {
                            // Passes 0 while the unit label is still empty, which is the first
                            // run, and 1 after that.
                            fragment.mWaitCleanSize.setUnitIndex(TextUtils.isEmpty(fragment.mWaitCleanUnit.getText().toString()) ? 0 : 1);
                            fragment.mWaitCleanUnit.setText(formattedSizeNext.unit.label);
                        }
                        fragment.mWaitCleanSize.setText(formattedSizeNext.text);
                        fragment.mWaitCleanSize.setEndValue(Float.valueOf(formattedSizeNext.text));
                        // The listener lets a later change to selectedSize start a follow-up run,
                        // since run() skips while the counter is animating.
                        fragment.mWaitCleanSize.setOnEnd(new SizeAnimListener(this));
                        fragment.mWaitCleanSize.start();
                        fragment.displayedSize = targetSize;
                    }
                }
            }
        }
    }

    /**
     * Follow-up for SizeUpdateRunnable. When onValueChanged is called and selectedSize differs
     * from displayedSize, it starts a new run toward selectedSize with the same duration. Example:
     * a run toward 5,000,000 is going when another result lifts selectedSize to 8,000,000; run()
     * skipped that update, and this call moves the counter to 8,000,000.
     */
    private static class SizeAnimListener implements RiseNumberTextView.NumberAnimationListener {

        private final SizeUpdateRunnable runnable;

        public SizeAnimListener(SizeUpdateRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onValueChanged(float value) {
            if (runnable.fragment.isDestroyed) {
                return;
            }
            // Once displayedSize has caught up with selectedSize, no further run is started.
            if (runnable.fragment.displayedSize != runnable.fragment.selectedSize) {
                FileSizeFormatter.FormattedSize formattedSizeNext = FileSizeFormatter.format(runnable.fragment.selectedSize);
                FileSizeFormatter.FormattedSize formattedSizeCurrent = FileSizeFormatter.format(runnable.fragment.displayedSize);
                runnable.fragment.mWaitCleanSize.setStartValue(Float.valueOf(formattedSizeCurrent.text));
                if (!runnable.fragment.mWaitCleanUnit.getText().toString().equals(formattedSizeNext.unit.label)) {
                    // Here the unit index is always 1, unlike the empty-label case in run().
                    runnable.fragment.mWaitCleanSize.setUnitIndex(1);
                    runnable.fragment.mWaitCleanUnit.setText(formattedSizeNext.unit.label);
                }
                runnable.fragment.mWaitCleanSize.setText(formattedSizeNext.text);
                runnable.fragment.mWaitCleanSize.setEndValue(Float.valueOf(formattedSizeNext.text));
                runnable.fragment.mWaitCleanSize.setDuration(runnable.duration);
                runnable.fragment.mWaitCleanSize.start();
                runnable.fragment.displayedSize = runnable.fragment.selectedSize;
            }
        }

        @Override
        public void onRangeChanged(float v1, float v2) {

        }
    }
}
