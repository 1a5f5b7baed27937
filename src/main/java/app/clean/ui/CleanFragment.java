/*
 * Scans four categories of files in one of two modes, shows each category's size in a row with a
 * checkbox, and cleans the scanned files behind a two-stage Lottie animation. initView picks the
 * mode and the types array through initParams, then either requests permissions or calls bindData,
 * whose scanTypes starts one ScanManager scan per type. Each result reaches loadBindData, which on
 * the main thread stores it in the static sCleanListDataSparseArray keyed by type and sets
 * mIsInitData once every type has arrived. Checkbox clicks go through updateSizeForCheck into
 * updateSize, which rebuilds mCleanSize and mTotalSize from the stored list data, keeping
 * mCleanSize[i] paired with types[i]. Confirming the dialog plays the animation, whose first start
 * cleans the stored data and whose second run ends in the stars and end ad; the header's right
 * button runs a separate deep scan that opens CleanDeepActivity once every entry of deeps has
 * reported.
 */
package app.clean.ui;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseAdFunFragmentActivity;
import com.belnodex.king.clean.qqclean.CleanDeepActivity;
import com.belnodex.king.clean.qqclean.CleanDetailsActivity;
import com.hopenebula.obf.AppLogger;
import com.hopenebula.obf.CleanConfirmDialog;
import com.hopenebula.obf.CleanData;
import com.hopenebula.obf.CleanDataConverter;
import com.hopenebula.obf.CleanItem;
import com.hopenebula.obf.PermissionChecker;
import com.hopenebula.obf.PermissionConfig;
import com.hopenebula.obf.ReportParams;
import com.hopenebula.obf.ScanCallbacks;
import com.hopenebula.obf.ScanManager;
import com.hopenebula.obf.ScanResult;

import java.util.List;

/**
 * Serves as the presenter's CleanDataView, receiving scan results through loadBindData and
 * loadCleanFileData. It is also the confirm dialog's listener, through cancel and agree.
 */
public class CleanFragment extends BasePresenterFragment<CleanPresenter, CleanDataView> implements CleanDataView, CleanConfirmDialog.CleanDialogListener {
    public static final String TAG = CleanFragment.class.getSimpleName();
    /**
     * Each row is a checkbox, a progress view and a size label. Index 3 of types and mCleanSize
     * belongs to this row, index 1 to the cache row, index 2 to the other row and index 0 to the
     * rubbish row. updateSizeView and showRowSize swap the progress view for the label and
     * checkbox.
     */
    @BindView(R.id.clean_last_check)
    public CheckBox mFriendCheck;
    @BindView(R.id.clean_last_progress)
    public CleanProgressView cleanFriendProgress;
    @BindView(R.id.clean_last_size)
    public TextView mFriendSize;
    @BindView(R.id.clean_tc_cache_check)
    public CheckBox mCacheCheck;
    @BindView(R.id.clean_cache_progress)
    public CleanProgressView cleanCacheProgress;
    @BindView(R.id.clean_tc_cache_size)
    public TextView mCacheSize;
    @BindView(R.id.clean_tc_other_check)
    public CheckBox mOtherCheck;
    @BindView(R.id.clean_other_progress)
    public CleanProgressView cleanOtherProgress;
    @BindView(R.id.clean_tc_other_size)
    public TextView mOtherSize;
    @BindView(R.id.clean_tc_rubbish_check)
    public CheckBox mRubbishCheck;
    @BindView(R.id.clean_rubbish_progress)
    public CleanProgressView cleanRubbishProgress;
    @BindView(R.id.clean_tc_rubbish_size)
    public TextView mRubbishSize;
    /**
     * Mirrors whether any row is selected (see setHaveSelect), and onViewClicked opens the clean
     * dialog only while it is checked.
     */
    @BindView(R.id.clean_tc_totals_check)
    public CheckBox mTotalCheckView;
    @BindView(R.id.clean_total_progress)
    public CleanProgressView cleanTotalProgress;
    @BindView(R.id.clean_tc_totals_size)
    public TextView mTotalSizeView;
    @BindView(R.id.fast_clean)
    public View mFastClean;
    @BindView(R.id.clean_tc_header)
    public HeaderView mHeaderView;
    /**
     * Receives only the number part of a formatted size from updateSize and setSizeAnim;
     * mWaitCleanUnit holds the unit.
     */
    @BindView(R.id.wait_clean_size)
    public AnimatedNumberView mWaitCleanSize;
    @BindView(R.id.wait_clean_unit)
    public TextView mWaitCleanUnit;
    @BindView(R.id.clean_anim_image)
    public ImageView mAnimImage;
    @BindView(R.id.clean_bg)
    public View mCleanBG;
    @BindView(R.id.animation_view)
    public View mAnimationView;
    @BindView(R.id.clean_over_text)
    public TextView mCleanOverText;
    @BindView(R.id.lottie_animation_stars)
    public LottieAnimationView mLottieAnimationStars;
    @BindView(R.id.tv_four_item_content)
    public TextView mLastContentView;
    @BindView(R.id.img_four_item_head)
    public ImageView mLastItemImg;
    @BindView(R.id.tv_four_item_title)
    public TextView mLastTitleView;
    @BindView(R.id.tv_three_item_content)
    public TextView mThreeContentView;
    @BindView(R.id.img_three_item_head)
    public ImageView mThreeItemImg;
    @BindView(R.id.tv_three_item_title)
    public TextView mThreeTitleView;
    @BindView(R.id.tv_two_item_content)
    public TextView mTwoItemContentView;
    @BindView(R.id.img_two_item_head)
    public ImageView mTwoItemImg;
    @BindView(R.id.tv_two_item_title)
    public TextView mTwoItemTitleView;

    @BindView(R.id.lottie_animation_view)
    public LottieAnimationView mLottieAnimationView;
    /**
     * Set in onDestroyView and checked by the number and rotation animation callbacks so they stop
     * touching views after teardown.
     */
    public boolean mIsDestroy = false;
    /**
     * Becomes true in loadBindData once a result for every entry of types is stored. After that
     * further scan results are ignored, updateSize runs from onResume, and the rotating image in
     * startAnim hides itself.
     */
    public boolean mIsInitData = false;
    /**
     * Selected size per row, in the same length and order as types. It is allocated in bindData,
     * so the handlers that index it rely on bindData having run.
     */
    public long[] mCleanSize;
    /**
     * While results arrive it sums each type's full size; from the first updateSize on it is the
     * sum of the currently selected sizes.
     */
    public long mTotalSize;
    /**
     * Value the big number last animated to; setSizeAnim skips a request for this same value.
     */
    public long mLastSize = 0;
    /**
     * Type keys scanned in the wx mode, in row order; showRowSize switches on these same four
     * values.
     */
    public final int[] wx_types = {3, 8, 4, 5};
    public final int[] qq_types = {FileTypes.TYPE_QQ_RUBBISH, FileTypes.TYPE_QQ_HEAD, FileTypes.TYPE_QQ_IMAGE,
            FileTypes.TYPE_QQ_VIDEO};
    /**
     * Points at wx_types or qq_types after initParams. It decides scan order, row index and how
     * many results loadBindData waits for.
     */
    public int[] types;
    /**
     * Types for the deep scan, set from the presenter in initData; loadCleanFileData compares its
     * result count against this length.
     */
    public int[] deeps;
    public CleanConfirmDialog mCleanConfirmDialog;
    public String cleanType;
    /**
     * True only when the argument string matches the wx value; every mode branch in this class
     * reads it.
     */
    public boolean isCleanWx;
    /**
     * Set when the finished scan totals zero; it picks the no-data tip for the end ad.
     */
    public boolean mNoData = false;
    /**
     * Cleared when the clean animation starts, so onBackPressed refuses to leave mid-clean.
     */
    public boolean mCanBack = true;
    /**
     * True while the Lottie view plays its first, cleaning pass; the listener uses it to tell that
     * pass from the follow-up one.
     */
    public boolean mFirstAnim = true;
    public boolean mIsPause = false;
    /**
     * Running sum of every onScanProgress size across all types together, fed to the big number
     * while scanning.
     */
    public long mLoadingSize;

    @Override
    public CleanPresenter initPresenter() {
        return new CleanPresenter(this);
    }

    @Override
    public void initView(View view) {
        // initParams must run first because the header, the row texts and the scan all read
        // isCleanWx and types.
        initParams();
        //初始化列表数据
        sCleanListDataSparseArray = new SparseArray<>();
        sDeepCleanListDataSparseArray = new SparseArray<>();

        initHeadView();
        initItemView();
        // The managed ad is requested only while the host activity is alive and is a
        // BaseAdFunFragmentActivity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity() instanceof BaseAdFunFragmentActivity) {
                ((BaseAdFunFragmentActivity)getActivity()).maybeShowManagedAd();
            }
        }
        initLottieAnimationView();
        mCleanConfirmDialog = new CleanConfirmDialog(getContext(), false);
        mCleanConfirmDialog.setDialogListener(this);
        // Rows start in the progress state until their results arrive.
        updateSizeView(false);
        // The image rotates until mIsInitData turns true; see startAnim.
        startAnim(mAnimImage, R.anim.clean_anim);
        // Request code 1001 is matched in onRequestPermissionsResult, which calls bindData when
        // granted, so scanning only starts once the permissions are held.
        if (!PermissionChecker.hasPermissions(getContext(), PermissionConfig.PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PermissionConfig.PERMISSIONS, 1001);
        } else {
            bindData();
        }
    }

    private void bindData() {
        // Resets the per-scan state before scanTypes; mCleanSize gets one slot per type, which is
        // four for either array.
        mNoData = false;
        mCleanSize = new long[types.length];
        mTotalSize = 0;
        scanTypes(types);
    }

    private void initParams() {
        // Requires an arguments bundle. A missing or empty string becomes "", so the equals call
        // below never runs on null and the mode falls to qq_types.
        cleanType = getArguments().getString(StringCipher.decrypt(""));
        if (TextUtils.isEmpty(cleanType)) {
            cleanType = "";
        }

        Log.e(TAG, StringCipher.decrypt("") + cleanType);


        isCleanWx = cleanType.equals(StringCipher.decrypt(""));

        types =  isCleanWx ? wx_types : qq_types;
    }


    /**
     * 更新大小显示隐藏
     */
    private void updateSizeView(boolean isVisible) {
        mRubbishSize.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mRubbishCheck.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        cleanRubbishProgress.setVisibility(isVisible ? View.GONE : View.VISIBLE);

        mTotalSizeView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTotalCheckView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        cleanTotalProgress.setVisibility(isVisible ? View.GONE : View.VISIBLE);

        mCacheSize.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mCacheCheck.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        cleanCacheProgress.setVisibility(isVisible ? View.GONE : View.VISIBLE);

        mOtherSize.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mOtherCheck.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        cleanOtherProgress.setVisibility(isVisible ? View.GONE : View.VISIBLE);

        mFriendSize.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mFriendCheck.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        cleanFriendProgress.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    private void initHeadView() {
        // These defaults are overwritten by both branches below.
        int titleId = R.string.clean_wx;
        int caTitleId = R.string.clean_deep_wx;
        if (isCleanWx) {
            titleId = R.string.clean_wx;
            caTitleId = R.string.clean_deep_wx;
        } else {
            titleId = R.string.clean_qq;
            caTitleId = R.string.clean_deep_qq;
        }

        // Left and title leave only when onBackPressed allows it. Right rebuilds the deep array
        // and asks the presenter to scan deeps; the results come back one type at a time through
        // loadCleanFileData.
        mHeaderView.showWXClean(titleId, caTitleId, v -> {
            switch (v.getId()) {
                case R.id.header_left:
                case R.id.header_title:
                    if (onBackPressed()) {
                        getActivity().finish();
                    }
                    break;
                case R.id.header_right:
                    sDeepCleanListDataSparseArray = new SparseArray<>();
                    mPresenter.loadCleanFileData(deeps);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Sets the icon, title and description of the second to fourth rows to the mode's wording; the
     * first row keeps its layout values.
     */
    private void initItemView() {
        if (isCleanWx) {
            mTwoItemImg.setImageResource(R.drawable.clean_wx_cache_icon);
            mTwoItemTitleView.setText(getResources().getString(R.string.clean_wx_cache_title));
            mTwoItemContentView.setText(getResources().getString(R.string.clean_wx_cache_description));

            mThreeItemImg.setImageResource(R.drawable.clean_wx_other_icon);
            mThreeTitleView.setText(getResources().getString(R.string.clean_wx_other_title));
            mThreeContentView.setText(getResources().getString(R.string.clean_wx_other_description));

            mLastItemImg.setImageResource(R.drawable.clean_wx_friend_icon);
            mLastTitleView.setText(getResources().getString(R.string.clean_wx_friend_title));
            mLastContentView.setText(getResources().getString(R.string.clean_wx_friend_description));
        } else {
            mTwoItemImg.setImageResource(R.drawable.clean_qq_head_icon);
            mTwoItemTitleView.setText(getResources().getString(R.string.clean_qq_head_title));
            mTwoItemContentView.setText(getResources().getString(R.string.clean_qq_head_description));

            mThreeItemImg.setImageResource(R.drawable.clean_qq_img_icon);
            mThreeTitleView.setText(getResources().getString(R.string.clean_qq_img_title));
            mThreeContentView.setText(getResources().getString(R.string.clean_qq_img_description));

            mLastItemImg.setImageResource(R.drawable.clean_qq_video_icon);
            mLastTitleView.setText(getResources().getString(R.string.clean_qq_video_title));
            mLastContentView.setText(getResources().getString(R.string.clean_qq_video_description));
        }

    }

    private void initLottieAnimationView() {
        mLottieAnimationView.setAnimation(StringCipher.decrypt(""));
        mLottieAnimationView.setImageAssetsFolder(StringCipher.decrypt(""));
        mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Only the first pass cleans. It preloads the end ad, then, for each type with
                // stored list data, converts that data to CleanItem objects, hands them to
                // ScanManager.clean and cancels that type's scan. Types without stored data are
                // skipped.
                if (mFirstAnim) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (getActivity() instanceof BaseAdFunFragmentActivity) {
                            //加载清理完成广告
                            ((BaseAdFunFragmentActivity)getActivity()).loadCleanEndAd();
                        }
                    }
                    for (int i = 0; i < types.length; i++) {
                        CleanListData cleanListData = sCleanListDataSparseArray != null ? sCleanListDataSparseArray.get(types[i]) : null;
                        if (cleanListData != null) {
                            List<CleanItem> files = CleanDataConverter.toCleanItems((CleanData) cleanListData);
                            ScanManager.getInstance().clean(files, types[i]);
                            ScanManager.getInstance().cancelScan(types[i]);
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // When the first pass ends, this swaps in the second animation and plays it, so
                // this listener fires again with mFirstAnim false and takes the else branch.
                if (mFirstAnim) {
                    mFirstAnim = false;
                    // The message embeds whatever the total label shows at this moment.
                    mCleanOverText.setText(getString(R.string.clean_over_text, mTotalSizeView.getText()));
                    // After 1500 ms the message appears only if mTotalSize is non-zero; the null
                    // check covers views released in the meantime.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCleanOverText != null) {
                                mCleanOverText.setVisibility(mTotalSize == 0 ? View.GONE : View.VISIBLE);
                            }
                        }
                    }, 1500);
                    mLottieAnimationView.setAnimation(StringCipher.decrypt(""));
                    mLottieAnimationView.setImageAssetsFolder(StringCipher.decrypt(""));
                    mLottieAnimationView.playAnimation();
                } else {
                    // When the second pass ends, the stars play, a stats tag chosen by mode is
                    // sent, and the end ad shows with the no-data or freed tip.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (getActivity() instanceof BaseAdFunFragmentActivity) {
                        mLottieAnimationStars.setVisibility(View.VISIBLE);
                        mLottieAnimationStars.setAnimation(StringCipher.decrypt(""));
                        mLottieAnimationStars.setImageAssetsFolder(StringCipher.decrypt(""));
                        mLottieAnimationStars.playAnimation();
                        StatsTracker.onTag(getContext(), isCleanWx ? 106018 : 106020, ReportParams.from(getActivity()));
                       String tipText = mNoData ? getString(R.string.shortvideo_nodata) : getString(R.string.freed);
                        ((BaseAdFunFragmentActivity)getActivity()).showCleanEndAd(tipText);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void initData() {
        // Fetches the deep-scan types for cleanType, which the header's right button scans.
        deeps = mPresenter.getDeeps(cleanType);
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_clean;
    }

    @OnClick({R.id.fast_clean, R.id.clean_tc_rubbish_size, R.id.clean_tc_rubbish_check,
            R.id.clean_tc_other_size, R.id.clean_tc_other_check, R.id.clean_tc_cache_size, R.id.clean_tc_cache_check,
            R.id.clean_last_size, R.id.clean_last_check, R.id.clean_tc_totals_size, R.id.clean_tc_totals_check,
            R.id.ll_clean_last, R.id.tc_clean_cache, R.id.tc_clean_other, R.id.animation_view, R.id.clean_bg})
    public void onViewClicked(View view) {
        // One intent serves the detail rows; only those cases start it.
        boolean isSelect = false;
        Intent intent = new Intent(getActivity(), CleanDetailsActivity.class);
        switch (view.getId()) {

            // Opens the confirm dialog only when the totals box is checked, meaning some row is
            // selected, with a file count from the presenter.
            case R.id.fast_clean: // 弹框清理
                if (mTotalCheckView.isChecked()) {
                    mCleanConfirmDialog.setFileCount(mPresenter.getSelectCount(types, sCleanListDataSparseArray));
                    mCleanConfirmDialog.show();
                }
                break;
            // Tapping a size label toggles its checkbox, then falls through into the checkbox case
            // with no break. A direct checkbox tap arrives already toggled by the widget.
            case R.id.clean_tc_rubbish_size:
                mRubbishCheck.setChecked(!mRubbishCheck.isChecked());
            case R.id.clean_tc_rubbish_check:
                boolean isRCChecked = mRubbishCheck.isChecked();
                // Adjusts the total at once by this row's size: a total of 5,000 with
                // mCleanSize[0] of 2,000 shows 3,000 on uncheck. updateSizeForCheck then
                // recomputes everything from the list data through updateSize.
                mTotalSize += isRCChecked ? mCleanSize[0] : -mCleanSize[0];
                mTotalSizeView.setText(FileSizeFormatter.formatFileSize(mTotalSize).toString());
                isSelect = isRCChecked || mCacheCheck.isChecked() || mOtherCheck.isChecked() || mFriendCheck.isChecked();
                setHaveSelect(isSelect);
                updateSizeForCheck(types[0], isRCChecked);
                break;
            // Follows the rubbish row's pattern for index 1; the other and last cases below use
            // indexes 2 and 3.
            case R.id.clean_tc_cache_size:
                mCacheCheck.setChecked(!mCacheCheck.isChecked());
            case R.id.clean_tc_cache_check:
                boolean isChecked = mCacheCheck.isChecked();
                mTotalSize += isChecked ? mCleanSize[1] : -mCleanSize[1];
                mTotalSizeView.setText(FileSizeFormatter.formatFileSize(mTotalSize).toString());
                isSelect = isChecked || mRubbishCheck.isChecked() || mOtherCheck.isChecked() || mFriendCheck.isChecked();
                setHaveSelect(isSelect);
                int cacheType = types[1];
                updateSizeForCheck(cacheType, isChecked);
                break;
            case R.id.clean_tc_other_size:
                mOtherCheck.setChecked(!mOtherCheck.isChecked());
            case R.id.clean_tc_other_check:
                boolean isOCChecked = mOtherCheck.isChecked();
                mTotalSize += isOCChecked ? mCleanSize[2] : -mCleanSize[2];
                mTotalSizeView.setText(FileSizeFormatter.formatFileSize(mTotalSize).toString());
                isSelect = isOCChecked || mCacheCheck.isChecked() || mRubbishCheck.isChecked() || mFriendCheck.isChecked();
                setHaveSelect(isSelect);
                int otherType = types[2];
                updateSizeForCheck(otherType, isOCChecked);
                break;
            case R.id.clean_last_size:
                mFriendCheck.setChecked(!mFriendCheck.isChecked());
            case R.id.clean_last_check:
                boolean isFCChecked = mFriendCheck.isChecked();
                mTotalSize += isFCChecked ? mCleanSize[3] : -mCleanSize[3];
                mTotalSizeView.setText(FileSizeFormatter.formatFileSize(mTotalSize).toString());
                isSelect = isFCChecked || mCacheCheck.isChecked() || mOtherCheck.isChecked() || mRubbishCheck.isChecked();
                setHaveSelect(isSelect);
                int friendType = types[3];
                updateSizeForCheck(friendType, isFCChecked);
                break;
            // Select all: turning it on adds only the mCleanSize of rows not yet checked, so a
            // checked row is not counted twice; turning it off zeroes the total. Every row then
            // follows the totals box, and updateSizeForCheck runs once per type, the last call
            // leaving the recomputed totals.
            case R.id.clean_tc_totals_size:
                mTotalCheckView.setChecked(!mTotalCheckView.isChecked());
            case R.id.clean_tc_totals_check: // 全选
                boolean isTChecked = mTotalCheckView.isChecked();
                if (isTChecked) {
                    mTotalSize += !mRubbishCheck.isChecked() ? mCleanSize[0] : 0;
                    mTotalSize += !mCacheCheck.isChecked() ? mCleanSize[1] : 0;
                    mTotalSize += !mOtherCheck.isChecked() ? mCleanSize[2] : 0;
                    mTotalSize += !mFriendCheck.isChecked() ? mCleanSize[3] : 0;
                } else {
                    mTotalSize = 0;
                }
                mTotalSizeView.setText(FileSizeFormatter.formatFileSize(mTotalSize).toString());

                mRubbishCheck.setChecked(isTChecked);
                mCacheCheck.setChecked(isTChecked);
                mOtherCheck.setChecked(isTChecked);
                mFriendCheck.setChecked(isTChecked);

                setHaveSelect(isTChecked);
                for (int type : types) {
                    updateSizeForCheck(type, isTChecked);
                }
                break;

            // Detail screen: the first extra is 1 in wx mode and 0 otherwise, and the second is
            // the row index 0, 1 or 2 for the cache, other and last rows.
            case R.id.tc_clean_cache:
                intent.putExtra(StringCipher.decrypt(""), isCleanWx ? 1 : 0);
                intent.putExtra(StringCipher.decrypt(""), 0);
                startActivity(intent);
                break;
            case R.id.tc_clean_other:
                intent.putExtra(StringCipher.decrypt(""), isCleanWx ? 1 : 0);
                intent.putExtra(StringCipher.decrypt(""), 1);
                startActivity(intent);
                break;
            case R.id.ll_clean_last:
                intent.putExtra(StringCipher.decrypt(""), isCleanWx ? 1 : 0);
                intent.putExtra(StringCipher.decrypt(""), 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * 是否有选中的
     */
    private void setHaveSelect(boolean select) {
        if (select) {
            mTotalCheckView.setChecked(true);
            mFastClean.setBackgroundResource(R.drawable.default_button_press);
        } else {
            mTotalCheckView.setChecked(false);
            mFastClean.setBackgroundResource(R.drawable.default_button_normal);
        }
    }

    @OnCheckedChanged({R.id.clean_tc_rubbish_check, R.id.clean_tc_cache_check, R.id.clean_tc_other_check, R.id.clean_tc_totals_check,
            R.id.clean_last_check})
    public void onCategoryCheckedChanged(CompoundButton view, boolean isChecked) {
        if (view == null) {
            return;
        }

        // 设置选中或不选中的字体颜色
        switch (view.getId()) {
            case R.id.clean_tc_rubbish_check:
                setSizeTextColor(mRubbishSize, isChecked, mCleanSize[0] == 0);
                break;
            case R.id.clean_tc_cache_check:
                setSizeTextColor(mCacheSize, isChecked, mCleanSize[1] == 0);
                break;
            case R.id.clean_tc_other_check:
                setSizeTextColor(mOtherSize, isChecked, mCleanSize[2] == 0);
                break;
            case R.id.clean_tc_totals_check: // 全选
                setSizeTextColor(mTotalSizeView, isChecked, false);
                break;
            case R.id.clean_last_check:
                setSizeTextColor(mFriendSize, isChecked, mCleanSize[3] == 0);
                break;
        }
    }

    /**
     * Colour order: checked gives the highlight colour, unchecked with zero size the light colour,
     * and anything else the grey one.
     */
    private void setSizeTextColor(TextView sizeView, boolean isChecked, boolean isNoSelect) {
        sizeView.setTextColor(ContextCompat.getColor(getContext(), isChecked ? R.color.common_highlight_text_color : isNoSelect ? R.color.text_light : R.color.color_666666));
    }


    @Override
    public void cancel() {

    }

    @Override
    public void agree() {
        StatsTracker.onTag(getContext(), isCleanWx ? 106001 : 106006);
        mAnimationView.setVisibility(View.VISIBLE);
        mFirstAnim = true;
        mLottieAnimationView.playAnimation();
        mCanBack = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array leaves flag true and starts the scan; any denied entry backs
        // out and finishes the activity.
        boolean flag = true;
        switch (requestCode) {
            case 1001:
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    bindData();
                } else {
                    onBackPressed();
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Starts one scan per type; all of them share the one mLoadingSize counter and the same
     * callback logic.
     */
    public void scanTypes(int[] types) {
        // 获取要绑定的数据，扫描结果交给 {@link #loadBindData(int, ScanResult)}
        mLoadingSize = 0;
        for(int type : types) {
            ScanManager.getInstance().scan(type, new ScanCallbacks.ScanCallback() {
                @Override
                public void onProgress(int type, long length) {

                }

                @Override
                public void onScanProgress(int type, long size) {
                    Log.d(TAG, StringCipher.decrypt("") + type);
                    // Sums the progress sizes of every type: reports of 300 for one type and 200
                    // for another send the big number towards 500.
                    mLoadingSize += size;
                    setSizeAnim(mLoadingSize, 500);
                }

                @Override
                public void onResult(int type, List<CleanItem> files, long total) {
                    Log.d(TAG, StringCipher.decrypt("") + type);
                    // Wraps the files with their type and hands them on; loadBindData posts its
                    // view work to the main looper.
                    ScanResult list = new ScanResult(type, files, null);
                    loadBindData(type, list);
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * 绑定数据
     * 将发送过来的数据处理成CleanListData，再将数据更新到UI界面上去
     * @param cleanInfoList
     */
    @Override
    public void loadBindData(final int pos, ScanResult cleanInfoList) {
        // Results that arrive after all types have reported are dropped. Conversion runs on the
        // calling thread and the view work in the posted block.
        if (mIsInitData) {
            return;
        }
        final CleanListData listData = CleanDataConverter.toCleanData(cleanInfoList.items);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Keyed by type. Completion comes when the array holds as many keys as types: keys 3,
            // 8 and 4 give a size of 3 and keep waiting, and key 5 makes 4 and finishes.
            sCleanListDataSparseArray.append(pos, listData);
            mTotalSize += listData.getTotalSize();
            showRowSize(pos);
            updateTypeSize(pos, listData.getTotalSize());
            // Once the total passes DANGER_SIZE, the background switches to the danger theme.
            if (mTotalSize > DANGER_SIZE) {
                mCleanBG.setBackgroundResource(R.drawable.danger_theme_bg);
            }
            setSizeAnim(mTotalSize, 500);
            AppLogger.LogE(TAG, StringCipher.decrypt("") + sCleanListDataSparseArray.size());
            if (sCleanListDataSparseArray.size() == types.length) {
                StatsTracker.onTag(getActivity(), isCleanWx ? 106030 : 106031);
                mIsInitData = true;
                updateSizeView(mTotalSize != 0);
                updateSize(mIsInitData);
                AppLogger.LogE(TAG, StringCipher.decrypt("") + mTotalSize);
                // When nothing was found, the cleaning animation plays at once as if confirmed,
                // and mNoData picks the no-data tip at the end.
                if (mTotalSize == 0) {
                    mNoData = true;
                    mAnimationView.setVisibility(View.VISIBLE);
                    mFirstAnim = true;
                    mLottieAnimationView.playAnimation();
                    mCanBack = false;
                }
            }
        });
    }

    /**
     * Reveals a row as its result arrives, matching the wx_types values 3, 8, 4 and 5 to rows 0 to
     * 3; any other type value leaves the rows unchanged.
     */
    private void showRowSize(int pos) {
        switch (pos){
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

        }
    }

    /**
     * 选择后更新大小
     *
     * @param pos
     */
    private void updateSizeForCheck(int pos, boolean isChecked) {
        // Selecting sets the list's current size and each summary's to their totals and marks
        // every file selected; deselecting zeroes them and unmarks every file. A type with no
        // stored data returns before any view change.
        CleanListData listData = sCleanListDataSparseArray.get(pos);
        if (listData == null) {
            return;
        }
        if (isChecked) {
            listData.setCurSize(listData.getTotalSize());
        } else {
            listData.setCurSize(0);
        }

        for (int i = 0; listData.getCleanItemSparseArray() != null && i < listData.getCleanItemSparseArray().size(); i++) {
            CleanSummary summary = listData.getCleanItemSparseArray().valueAt(i);
            if (isChecked) {
                summary.setCurSize(summary.getTotalSize());
            } else {
                summary.setCurSize(0);
            }
            for (CleanFileData data : summary.getCleanDataList()) {
                data.setSelect(isChecked);
            }
        }

        updateSize(true);
    }

    public long getCleanSize() {
        return mTotalSize;
    }

    /**
     * Does nothing unless called with true. It rebuilds mCleanSize from each type's current size
     * and mTotalSize as their sum, while total sums the full sizes for the big number. For
     * example, with full sizes 3,000 and 1,000 and only the first selected, mTotalSize is 3,000,
     * the second row shows 1,000 in the light colour and the big number gets 4,000 formatted. Any
     * exception is printed and the rest of the refresh skipped.
     */
    private void updateSize(boolean isUpdate) {
        if (!isUpdate) {
            return;
        }
        try {
            mTotalSize = 0;
            long total = 0;
            for (int i = 0; i < types.length; i++) {
                final CleanListData listData = sCleanListDataSparseArray.get(types[i]);
                if (listData != null) {
                    // A type without data keeps its previous mCleanSize value, which still counts
                    // toward mTotalSize.
                    mCleanSize[i] = listData.getCurSize();
                    total += listData.getTotalSize();
                }
                mTotalSize += mCleanSize[i];
            }
            // 更新UI
            CleanListData data = sCleanListDataSparseArray.get(types[0]);
            // A row with nothing selected shows its full size instead of zero.
            if (data != null) {
                mRubbishSize.setText(FileSizeFormatter.formatFileSize(mCleanSize[0] == 0 ? data.getTotalSize() : mCleanSize[0]).toString());
            }

            CleanListData cacheData = sCleanListDataSparseArray.get(types[1]);
            if (cacheData != null) {
                mCacheSize.setText(FileSizeFormatter.formatFileSize(mCleanSize[1] == 0 ? cacheData.getTotalSize() : mCleanSize[1]).toString());
            }

            CleanListData otherData = sCleanListDataSparseArray.get(types[2]);
            if (otherData != null) {
                mOtherSize.setText(FileSizeFormatter.formatFileSize(mCleanSize[2] == 0 ? otherData.getTotalSize() : mCleanSize[2]).toString());
            }

            CleanListData friendData = sCleanListDataSparseArray.get(types[3]);
            if (friendData != null) {
                mFriendSize.setText(FileSizeFormatter.formatFileSize(mCleanSize[3] == 0 ? friendData.getTotalSize() : mCleanSize[3]).toString());
            }

            FileSizeFormatter.FileSize fileSize = FileSizeFormatter.formatFileSize(mTotalSize);

            mTotalSizeView.setText(fileSize.toString());
            mTotalCheckView.setChecked(mTotalSize > 0);

            mRubbishCheck.setChecked(mCleanSize[0] > 0);
            mCacheCheck.setChecked(mCleanSize[1] > 0);
            mOtherCheck.setChecked(mCleanSize[2] > 0);
            mFriendCheck.setChecked(mCleanSize[3] > 0);

            setSizeTextColor(mRubbishSize, mCleanSize[0] > 0, mCleanSize[0] == 0);
            setSizeTextColor(mCacheSize, mCleanSize[1] > 0, mCleanSize[1] == 0);
            setSizeTextColor(mOtherSize, mCleanSize[2] > 0, mCleanSize[2] == 0);
            setSizeTextColor(mFriendSize, mCleanSize[3] > 0, mCleanSize[3] == 0);
            setHaveSelect(mTotalSize > 0);
            FileSizeFormatter.FileSize waitFileSize = FileSizeFormatter.formatFileSize(total);
            mWaitCleanSize.setText(waitFileSize.mSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新sCleanSize大小
     *
     * @param index
     * @param totalSize
     */
    private void updateTypeSize(int index, long totalSize) {
        // Converts the type key to its index in types, stores that type's current size, and
        // refreshes the row's label, colour and checkbox. The total label and totals checkbox come
        // from the totalSize argument, which loadBindData passes as this type's full size.
        final CleanListData listData = sCleanListDataSparseArray.get(index);
        if (listData != null) {
            for (int i = 0; i < types.length; i++) {
                if (types[i] == index) {
                    index = i;
                    break;
                }
            }
            mCleanSize[index] = listData.getCurSize();
            FileSizeFormatter.FileSize fileSize;
            switch (index) {
                case 0:
                    totalSize += mCleanSize[0];
                    mRubbishSize.setText(FileSizeFormatter.formatFileSize(mCleanSize[index] == 0 ? listData.getTotalSize() : mCleanSize[index]).toString());
                    setSizeTextColor(mRubbishSize, mCleanSize[index] > 0, mCleanSize[index] == 0);
                    mRubbishCheck.setChecked(mCleanSize[index] > 0);
                    break;
                case 1:
                    fileSize = FileSizeFormatter.formatFileSize(mCleanSize[index] == 0 ? listData.getTotalSize() : mCleanSize[index]);
                    mCacheSize.setText(fileSize.toString());
                    setSizeTextColor(mCacheSize, mCleanSize[index] > 0, mCleanSize[index] == 0);
                    mCacheCheck.setChecked(mCleanSize[index] > 0);
                    break;
                case 2:
                    mOtherSize.setText(FileSizeFormatter.formatFileSize(mCleanSize[index] == 0 ? listData.getTotalSize() : mCleanSize[index]).toString());
                    setSizeTextColor(mOtherSize, mCleanSize[index] > 0, mCleanSize[index] == 0);
                    mOtherCheck.setChecked(mCleanSize[index] > 0);
                    break;
                case 3:
                    mFriendSize.setText(FileSizeFormatter.formatFileSize(mCleanSize[index] == 0 ? listData.getTotalSize() : mCleanSize[index]).toString());
                    setSizeTextColor(mFriendSize, mCleanSize[index] > 0, mCleanSize[index] == 0);
                    mFriendCheck.setChecked(mCleanSize[index] > 0);
                    break;
            }
        }

        FileSizeFormatter.FileSize fileSize = FileSizeFormatter.formatFileSize(totalSize);
        mTotalSizeView.setText(fileSize.toString());
        mTotalCheckView.setChecked(totalSize > 0);
        setHaveSelect(totalSize > 0);
    }


    @Override
    public void loadCleanFileData(int index, ScanResult cleanInfoList) {
        final CleanListData listData = CleanDataConverter.toCleanData(cleanInfoList.items);
        sDeepCleanListDataSparseArray.append(cleanInfoList.type, listData);
        if (sDeepCleanListDataSparseArray.size() == deeps.length) {
            Intent intent = new Intent(getContext(), CleanDeepActivity.class);
            intent.putExtra(StringCipher.decrypt(""), isCleanWx ? 1 : 0);
            startActivity(intent);
        }
        ScanManager.getInstance().cancelScan(index);
    }

    /**
     * 滚动的数字增加
     */
    private void setSizeAnim(final long newSize, long duration) {
        // Starts only when the number view is idle and the value differs from mLastSize. A value
        // that arrives while it runs is picked up by the end listener, which animates on to the
        // current mTotalSize if that has moved. When the formatted unit changes, the count
        // restarts from 1, or from 0 if no unit was shown: if the labels go from 900 KB to 1.2 MB
        // it counts 1 to 1.2 and the unit label changes.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mWaitCleanSize == null) {
            return;
        }
        mWaitCleanSize.setDuration(duration);
        Log.d(TAG, StringCipher.decrypt("") + newSize + StringCipher.decrypt("") + duration);
        if (!mWaitCleanSize.isRunning()) {
            if (mLastSize != newSize) {
                Log.d(TAG, StringCipher.decrypt("") + newSize + StringCipher.decrypt("") + duration);
                new Handler(getActivity().getMainLooper()).post(new Runnable() {
                    public void run() {
                        FileSizeFormatter.FileSize fileSize = FileSizeFormatter.formatFileSize(newSize);
                        FileSizeFormatter.FileSize lastFileSize = FileSizeFormatter.formatFileSize(mLastSize);
                        mWaitCleanSize.withFromNumber(Float.valueOf(lastFileSize.mSize));
                        if (!mWaitCleanUnit.getText().toString().equals(fileSize.mUnit.mShortValue)) {
                            mWaitCleanSize.withFromNumber(!TextUtils.isEmpty(mWaitCleanUnit.getText().toString()) ? 1 : 0);
                            mWaitCleanUnit.setText(fileSize.mUnit.mShortValue);
                        }
                        mWaitCleanSize.setText(fileSize.mSize);
                        mWaitCleanSize.withToNumber(Float.valueOf(fileSize.mSize));
                        mWaitCleanSize.setOnEnd(new AnimatedNumberView.EndListener() {
                            @Override
                            public void onEndFinish(float value) {
                                if (mIsDestroy) {
                                    return;
                                }
                                if (mLastSize != mTotalSize) {
                                    long finalSize = mTotalSize;
                                    FileSizeFormatter.FileSize fileSize = FileSizeFormatter.formatFileSize(finalSize);
                                    FileSizeFormatter.FileSize lastFileSize = FileSizeFormatter.formatFileSize(mLastSize);
                                    mWaitCleanSize.withFromNumber(Float.valueOf(lastFileSize.mSize));
                                    if (!mWaitCleanUnit.getText().toString().equals(fileSize.mUnit.mShortValue)) {
                                        mWaitCleanSize.withFromNumber(1);
                                        mWaitCleanUnit.setText(fileSize.mUnit.mShortValue);
                                    }

                                    mWaitCleanSize.setText(fileSize.mSize);
                                    mWaitCleanSize.withToNumber(Float.valueOf(fileSize.mSize));
                                    mWaitCleanSize.setDuration(duration);

                                    mWaitCleanSize.start();
                                    mLastSize = mTotalSize;
                                }
                            }

                            @Override
                            public void onAnimStart(float from, float to) {

                            }
                        });
                        mWaitCleanSize.start();
                        mLastSize = newSize;
                    }
                });
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
        // Once scanning has finished, refreshes the rows from the shared static list data, so
        // changes made to it while paused show up.
        updateSize(mIsInitData);
    }

    public static CleanFragment newInstance() {
        return new CleanFragment();
    }

    @Override
    public void onDestroyView() {
        // The end listener is cleared before the views go, and mIsDestroy then stops pending
        // callbacks.
        if (mWaitCleanSize != null) {
            mWaitCleanSize.setOnEnd(null);
        }
        super.onDestroyView();
        mIsDestroy = true;
    }

    public boolean onBackPressed() {
        // Returns false with a toast once cleaning has started. Otherwise it stops a running
        // Lottie animation, clearing mFirstAnim first so the listener no longer treats it as the
        // cleaning pass, and lets the caller leave.
        if (!mCanBack) {
            Toast.makeText(getContext(), R.string.clean_anim_back_tip, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
            mFirstAnim = false;
            mLottieAnimationView.cancelAnimation();
        }
        return true;
    }

    public void startAnim(final View view, int resId) {
        // Shows the view and spins it with a linear, endlessly repeating animation. On each repeat
        // it stops and hides the view once mIsInitData is true, so the spin lasts until scanning
        // completes.
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), resId);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

                if (mIsDestroy) {
                    return;
                }
                if (mIsInitData) {
                    animation.cancel();
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    public void warmUpLoopLong() {
        for (int i = 0; i < 98; i++) {
        }
    }

    public void warmUpLoopShort() {
        for (int i = 0; i < 50; i++) {
        }
    }

    /**
     * Public and static, so shared across instances; recreated in initView and keyed by type
     * value.
     */
    public static SparseArray<CleanListData> sCleanListDataSparseArray;
    public static SparseArray<CleanListData> sDeepCleanListDataSparseArray;
    /**
     * 10 × 1024 × 1024 = 10,485,760, compared against mTotalSize in loadBindData.
     */
    public static final int DANGER_SIZE = 10 * 1024 * 1024;

}
