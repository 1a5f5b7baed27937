/*
 * Scans for pictures, lists those not yet compressed in a three-column grid, lets the user select
 * them, and drives their compression through the presenter. The scan starts in initRecyclerView
 * and its result arrives in refreshImageData, which rebuilds mSimilarPictureBeans. Selection
 * changes arrive in onCheckedChanged, which keeps selectPicturesBeans in step with each bean's
 * selected flag. Pressing compress first checks free storage, then compresses one selected picture
 * on an IO thread for a before/after dialog; confirming hands the whole selection to
 * bitmapListCompress, whose progress returns through the onCompress callbacks and
 * onStorageLackings. The flags isCompressLoading and isCompressSuccess decide what the back button
 * does.
 */
package app.clean.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.bumptech.glide.Glide;
import com.hopenebula.obf.FileSizeFormatter;
import com.hopenebula.obf.ScanManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 执行图片压缩逻辑，完成UI及数据展示
 */
public class CompressPicturesActivity extends BaseMvpActivity<CompressPresenter, CompressView>
        implements CompressView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CompressUtils.StorageLackingsListener {


    /**
     * Serves as the log tag and also as the tag and back-stack name of the result fragment, so
     * popBackStack removes that fragment.
     */
    public static final String TAG = CompressPicturesActivity.class.getName();


    /**
     * 存储不足去清理文件
     */
    public static final int FILE_MANAGEMENT_REQUEST_CODE = 10001;

    /**
     * Share of the total size of uncompressed pictures shown as the expected saving: 10 MB of
     * pictures is described as 8 MB. It only affects the description text; the storage requirement
     * uses its own factor of 0.4.
     */
    public final double COMPRESSION_RATIO = 0.8;


    @BindView(R.id.header_compress_pictures)
    public HeaderView mHeaderView;

    /**
     * 标题
     * */
    @BindView(R.id.shl_compress_pictures)
    public StickyHeaderLayout mStickyHeaderLayout;

    /**
     * 预计包含大图个数
     * */
    @BindView(R.id.tv_pictures_big_size)
    public TextView mBigPicturesView;

    /**
     * 扫描所有图片总的个数
     * */
    @BindView(R.id.tv_pictures_size)
    public TextView mPicturesView;

    /**
     * 选中的图片总大小
     * */
    @BindView(R.id.tv_select_iamge_size)
    public TextView mSelectImageDataSizeView;

    /**
     * 描述文字，告知用户将压缩图片大小以及选中的大图数量
     * */
    @BindView(R.id.tv_compress_desc)
    public TextView mCompressDescView;

    /**
     * 压缩
     * */
    @BindView(R.id.btn_compress_pictures)
    public Button mCompressBtn;

    /**
     * 图片列表
     * */
    @BindView(R.id.rv_compress_pictures)
    public RecyclerView mCompressPictureRv;

    /**
     * Hidden whenever the scan leaves nothing to compress.
     */
    @BindView(R.id.button_bottom)
    public View mButtonBottom;

    /**
     * Shows the picture currently being compressed; updateCompressImage loads it with Glide.
     */
    @BindView(R.id.rv_content_iamge)
    public ContentImageView mContentImage;

    /**
     * Progress text built from the current number and the total.
     */
    @BindView(R.id.tv_compress_size)
    public TextView mCompressSizeView;

    /**
     * 展示压缩过程
     * */
    @BindView(R.id.view_compress_loading)
    public LinearLayout mCompressLayout;


    /**
     * Plays while the compress overlay is visible and is cancelled when it is hidden.
     */
    @BindView(R.id.lav_compress_loading)
    public LottieAnimationView mCompressAnim;

    /**
     * Holds the result fragment; shown by showResultView and hidden again on discard or in
     * updateMainUI.
     */
    @BindView(R.id.fl_compress_result)
    public FrameLayout mResultLayout;

    /**
     * 扫描等待view
     * */
    @BindView(R.id.ll_loading)
    public LinearLayout mLoadingLayout;

    @BindView(R.id.lav_loading)
    public LottieAnimationView mLoadingAnimView;

    /**
     * Shown in place of the list when no uncompressed pictures remain.
     */
    @BindView(R.id.no_clean_data_view)
    public View mNoDataView;

    @BindView(R.id.fl_compreess_loading)
    public View mCompressLoadingLayout;

    /**
     * Select-all box: checking it selects every listed picture when nothing is selected yet,
     * unchecking clears the selection, and onCheckedChanged re-sets it after 500 ms to match
     * whether anything is selected.
     */
    @BindView(R.id.iv_filter_checkbox)
    public CheckBox mSelectImageCb;

    @BindView(R.id.ll_picture_num)
    public LinearLayout mCompressNumLayout;


    /**
     * Grid adapter; it receives mSimilarPictureBeans after each scan, and selectAll toggles the
     * selection of every item.
     */
    public ImageGridAdapter mPicturesAdapter;

    /**
     * Built on the first preview and reused afterwards with new data.
     */
    public CompareDialog mCompareDialog;

    /**
     * Null whenever no result is on screen; every path that pops the result fragment resets it.
     */
    public ResultFragment mResultFragment;

    /**
     * Scanned pictures that are not yet marked as compressed; rebuilt on each refreshImageData and
     * used as the source for the grid, the select-all box and the result matching.
     */
    public List<PictureBean> mSimilarPictureBeans;

    /**
     * 选中的图片
     * */
    public List<PictureBean> selectPicturesBeans;

    /**
     * The first selected picture still on disk: the one compressed for the before/after preview.
     */
    public PictureBean topBean;

    /**
     * Builds the exit, save and storage dialogs; created in initView.
     */
    public DialogFactory dialogHelper;

    /**
     * 压缩所需的存储空间
     * */
    public long mNeedStorageSize;

    /**
     * True while the result view is showing; back then asks whether to keep or discard the result.
     */
    public boolean isCompressSuccess;

    /**
     * True from onCompressStart until completion, error or a stop from the back dialog; back then
     * asks whether to stop.
     */
    public boolean isCompressLoading;

    /**
     * Makes refreshImageData stop the scan animation only on its first call.
     */
    public boolean isFirst = true;

    /**
     * 没有选择图片
     */
    public boolean mIsNoSelect = true;

    /**
     * Set in initView; refreshImageData compares against it to keep the scan animation visible for
     * a minimum time.
     */
    public long startTime;

    public CompressPicturesActivity() {
    }

    @Override
    public CompressPresenter initPresenter() {
        // The presenter is bound to this view so it can report back through the CompressView
        // callbacks.
        return new CompressPresenter(this);
    }

    @Override
    public Activity getActivity() {
        return CompressPicturesActivity.this;
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_compress_pictures;
    }

    /**
     * The lists are created before the scan starts, because the scan result and the selection
     * callbacks write into them.
     */
    @Override
    public void initData() {
        mSimilarPictureBeans = new ArrayList<>();
        selectPicturesBeans = new ArrayList<>();
        initLoadingAnim();
        startLoadingAnim();
        initRecyclerView();
    }

    private void initLoadingAnim() {
        mLoadingAnimView.setAnimation(StringCipher.decrypt(""));
        mLoadingAnimView.setImageAssetsFolder(StringCipher.decrypt(""));
    }

    /**
     * Three columns with a spacing of 4; the scan starts only once the adapter is attached, so its
     * result always has a list to fill.
     */
    private void initRecyclerView() {
        mPicturesAdapter = new ImageGridAdapter(CompressPicturesActivity.this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CompressPicturesActivity.this, 3);
        mCompressPictureRv.setLayoutManager(gridLayoutManager);
        mCompressPictureRv.addItemDecoration(new GridSpaceDecoration(CompressPicturesActivity.this, 4));
        mCompressPictureRv.setAdapter(mPicturesAdapter);
        mPresenter.startScanImageData();
    }

    @Override
    public void initView() {
        mHeaderView.showHeader(R.string.cp_title, this);
        startTime = System.currentTimeMillis();
        setStatusBar(R.color.common_transparent);
        mCompressBtn.setOnClickListener(this);
        // The check branch acts only when nothing is selected, so the delayed setChecked(true)
        // from onCheckedChanged after a partial selection does not select everything else.
        mSelectImageCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (mIsNoSelect && mPicturesAdapter != null) {
                    mPicturesAdapter.selectAll(true);
                    selectPicturesBeans.clear();
                    selectPicturesBeans.addAll(mSimilarPictureBeans);
                }
            } else {
                // Unchecking clears the adapter and the selection list, then resets the size text
                // and the button to the default look.
                if (mPicturesAdapter != null) {
                    mPicturesAdapter.selectAll(false);
                    selectPicturesBeans.clear();
                    mIsNoSelect = true;
                    mSelectImageDataSizeView.setText(StringCipher.decrypt(""));
                    mCompressBtn.setBackgroundResource(R.drawable.default_button_bg);

                }
            }
        });
        dialogHelper = new DialogFactory(this);
    }

    /**
     * Shows the scan overlay and starts its animation; stopLoadingAnim reverses both.
     */
    private void startLoadingAnim() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingAnimView.playAnimation();
    }

    /**
     * Cancels only if the animation is running, but always hides the layout.
     */
    private void stopLoadingAnim() {
        if (mLoadingAnimView != null && mLoadingAnimView.isAnimating()) {
            mLoadingAnimView.cancelAnimation();
        }
        mLoadingLayout.setVisibility(View.GONE);
    }

    private void startCompressLoadingAnim() {
        mCompressLayout.setVisibility(View.VISIBLE);
        mCompressAnim.playAnimation();
    }

    /**
     * Cancels the compress animation only if it is running and always hides the overlay, so
     * calling it twice is harmless.
     */
    private void stopCompressLoadingAnim() {
        if (mCompressAnim != null && mCompressAnim.isAnimating()) {
            mCompressAnim.cancelAnimation();
        }
        mCompressLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the before/after preview. Its confirm callback, fixed when the dialog is first built,
     * records a stats event and starts batch compression of selectPicturesBeans; the field is read
     * at click time, so the current selection is used.
     */
    private void showCompareDialog(PictureBean src, PictureBean target) {
        if (mCompareDialog == null) {
            mCompareDialog = new CompareDialog(CompressPicturesActivity.this, src, target, () -> {
                StatsTracker.onTag(CompressPicturesActivity.this, 192007);
                mPresenter.bitmapListCompress(selectPicturesBeans, CompressPicturesActivity.this, CompressPicturesActivity.this);
            });
        } else {
            mCompareDialog.setData(src, target);
        }
        mCompareDialog.show();
    }


    /**
     * The progress text is always updated; a picture is loaded only when a path is given.
     */
    private void updateCompressImage(String loadPath, int number, int totalNumber) {
        if (TextUtils.isEmpty(loadPath)) {
            mCompressSizeView.setText(getResources().getString(R.string.cp_compress_size, String.valueOf(number), String.valueOf(totalNumber)));
            return;
        }
        Glide.with(CompressPicturesActivity.this).load(loadPath).placeholder(R.drawable.image_placeholder).into(mContentImage);
        mCompressSizeView.setText(getResources().getString(R.string.cp_compress_size, String.valueOf(number), String.valueOf(totalNumber)));
    }

    /**
     * The storage check comes first; if space is short, a dialog with no follow-up callback is
     * shown and nothing is compressed. Otherwise an empty selection does nothing.
     */
    private void toCompress() {
        if (isFinishing()) {
            return;
        }
        if (CompressUtils.isStorageLackings(mNeedStorageSize)) {
            showStorageLackingsDialog(null);
        } else {
            if (selectPicturesBeans == null || selectPicturesBeans.size() <= 0) {
                return;
            }
            // The subscribeOn call runs this block on an IO thread, and observeOn delivers its
            // result and errors on the main thread.
            Observable.create((ObservableOnSubscribe<PictureBean>) emitter -> {
                if (isFinishing()) {
                    return;
                }
                // Picks the first selected picture whose file still exists: with a selection of a
                // (deleted), b and c, b becomes the preview.
                topBean = null;
                if (selectPicturesBeans.size() > 0) {
                    for (PictureBean pictureBean : selectPicturesBeans) {
                        File file = new File(pictureBean.mPath);
                        if (file.exists()) {
                            topBean = pictureBean;
                            break;
                        }
                    }
                }
                // Both failures reach onError, which shows the throwable's message as a toast.
                if (topBean == null) {
                    emitter.onError(new Throwable(StringCipher.decrypt("")));
                } else {
                    // Only this one picture is compressed here, as a preview; the full batch
                    // starts when the dialog is confirmed.
                    PictureBean compressBitmap = CompressUtils.bitmapCompress(topBean, CompressPicturesActivity.this);
                    if (compressBitmap == null) {
                        emitter.onError(new Throwable(StringCipher.decrypt("")));
                    } else {
                        emitter.onNext(compressBitmap);
                        emitter.onComplete();
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<PictureBean>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull PictureBean pictureBean) {
                    // Prevents showing a dialog on an activity that is already finishing.
                    if (isFinishing()) {
                        return;
                    }
                    Log.e(TAG, pictureBean.mPath);
                    showCompareDialog(topBean, pictureBean);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    Toast.makeText(CompressPicturesActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    /**
     * Coming back from the phone's file management screen resumes batch compression of the current
     * selection, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_MANAGEMENT_REQUEST_CODE) {
            Log.e(StringCipher.decrypt(""), StringCipher.decrypt(""));
            mPresenter.bitmapListCompress(selectPicturesBeans, CompressPicturesActivity.this, CompressPicturesActivity.this);
        }
    }

    /**
     * Three states: compressing asks whether to stop, a shown result asks whether to keep it, and
     * otherwise the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (isCompressLoading) {
            dialogHelper.getCompressLoadingExitHintDialog(view -> {
            }, view -> {
                // The presenter flag and dispose stop the batch; updateCompressData with false
                // then restores the list as it was after the scan.
                mPresenter.isStopCompress = true;
                mPresenter.dispose();
                stopCompressLoadingAnim();
                // 还原扫描后的界面
                mPresenter.updateCompressData(mSimilarPictureBeans, false);
                isCompressLoading = false;
            }).show();
        } else if (isCompressSuccess) {
            dialogHelper.getCompressSaveHintDialog(v -> {
            }, v -> {
                // Discarding deletes the cached compressed files and pops the result fragment.
                mPresenter.deleteCacheFile(CompressPicturesActivity.this);
                mResultLayout.setVisibility(View.GONE);
                getSupportFragmentManager().popBackStack();
                mResultFragment = null;
                isCompressSuccess = false;
            }).show();
        } else {
            // finish also cancels the picture scan.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * On the first call the scan animation stops at once, unless under 2 s have passed since
     * initView; then the stop is delayed by 1 s, e.g. a result at 800 ms hides the animation at
     * about 1800 ms.
     */
    @Override
    public void refreshImageData(long reducingSize, List<PictureBean> pictureBeans, boolean isCompressSuccess) {
        this.isCompressSuccess = isCompressSuccess;
        if (isFirst) {
            if (System.currentTimeMillis() - startTime < 2000L) {
                new Handler().postDelayed(this::stopLoadingAnim, 1000);
            } else {
                stopLoadingAnim();
            }
            isFirst = false;
        }
        mCompressDescView.setVisibility(View.VISIBLE);
        // An empty scan shows the no-data view, hides the list and button, and shows zero as the
        // size and the count.
        if (pictureBeans == null || pictureBeans.size() == 0) {
            mStickyHeaderLayout.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            mButtonBottom.setVisibility(View.GONE);
            mCompressDescView.setText(getResources().getString(R.string.cp_compress_desc_before, FileSizeFormatter.formatFileSize(0L).toFullString()));
            mBigPicturesView.setText(String.valueOf(0));
            return;
        }
        mSimilarPictureBeans.clear();
        long totalSize = 0;
        // Pictures already recorded as compressed are skipped and not counted in the total.
        for (PictureBean picture : pictureBeans) {
            if (!CompressUtils.isCompressed(this, picture.mPath)) {
                totalSize += picture.getFileSize();
                mSimilarPictureBeans.add(picture);
            }
        }
        // If every scanned picture was already compressed, the screen shows the same empty state.
        if (mSimilarPictureBeans.size() == 0) {
            mStickyHeaderLayout.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            mButtonBottom.setVisibility(View.GONE);
            mCompressDescView.setText(getResources().getString(R.string.cp_compress_desc_before, FileSizeFormatter.formatFileSize(0L).toFullString()));
            mBigPicturesView.setText(String.valueOf(0));
            return;
        }
        // Space needed is 40% of the total: 50 MB of pictures needs 20 MB free, while the text
        // announces 40 MB of saving.
        mNeedStorageSize = (long) (0.4 * totalSize);
        mCompressDescView.setText(getResources().getString(R.string.cp_compress_desc_before, FileSizeFormatter.formatFileSize((long) (totalSize * COMPRESSION_RATIO)).toFullString()));
        int compressSize = mSimilarPictureBeans.size();
        mPicturesView.setText(getResources().getString(R.string.cp_pictures_size, String.valueOf(compressSize)));
        mCompressBtn.setText(getResources().getString(R.string.cp_to_compress));
        mBigPicturesView.setText(String.valueOf(compressSize));
        // After 500 ms the grid gets the list and the select-all box is checked; if it was
        // unchecked, its listener selects all pictures.
        new Handler().postDelayed(() -> {
            mPicturesAdapter.setImageDataList(mSimilarPictureBeans);
            mSelectImageCb.setChecked(true);
            mPicturesAdapter.notifyDataSetChanged();
        }, 500);
    }

    /**
     * Matches each compressed picture to its source by the part of the file name before a
     * separator, records that name as compressed, and adds up the bytes saved. It then shows the
     * saved result, clears the selection and unchecks the select-all box.
     */
    public void updateMainUI(List<PictureBean> pictureBeans) {
        mResultLayout.setVisibility(View.GONE);
        if (mResultFragment != null) {
            getSupportFragmentManager().popBackStack();
            mResultFragment = null;
        }
        long totalSize = 0;
        for (PictureBean selectPicture : pictureBeans) {
            String imageName = selectPicture.mPath.substring(selectPicture.mPath.lastIndexOf(StringCipher.decrypt("")) + 1);
            String tagName = imageName.split(StringCipher.decrypt(""))[0];
            for (PictureBean sourcePicture : mSimilarPictureBeans) {
                String sourceName = sourcePicture.mPath.substring(sourcePicture.mPath.lastIndexOf(StringCipher.decrypt("")) + 1);
                if (sourceName.split(StringCipher.decrypt(""))[0].equals(tagName)) {
                    CompressUtils.saveCompressedPictureTag(this, tagName);
                    long size = sourcePicture.getFileSize() - selectPicture.getFileSize();
                    totalSize += size;
                    // Stops at the first match so each compressed picture is counted once.
                    break;
                }
            }
        }
        mPresenter.showSaveResultCompressData(mSimilarPictureBeans);
        // A negative total, where compressed files came out larger, is shown as zero.
        long resultSize = totalSize >= 0 ? totalSize : 0;
        mCompressDescView.setText(getResources().getString(R.string.cp_compress_desc, String.valueOf(pictureBeans.size()), FileSizeFormatter.formatFileSize(resultSize).toFullString()));
        selectPicturesBeans.clear();
        isCompressSuccess = false;
        mSelectImageCb.setChecked(false);
    }

    /**
     * Passes the presenter's compressed list and saved size to the result fragment, reusing the
     * fragment instance if one exists, and marks the result as showing.
     */
    private void showResultView() {
        mResultLayout.setVisibility(View.VISIBLE);
        if (mResultFragment == null) {
            mResultFragment = new ResultFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringCipher.decrypt(""), (Serializable) mPresenter.getCompressBeanList());
        bundle.putLong(StringCipher.decrypt(""), mPresenter.getReducingSize());
        mResultFragment.setArguments(bundle);
        addFragment(R.id.fl_compress_result, null, mResultFragment, TAG);
        isCompressSuccess = true;
    }

    /**
     * Hides the given fragment, adds the new one or shows it if already added, and pushes it onto
     * the back stack under addName. Committing with state loss allowed avoids an exception when
     * the state has already been saved.
     */
    public void addFragment(int containerViewId, Fragment from, Fragment add, String addName) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        if (!add.isAdded()) {
            transaction.add(containerViewId, add, addName);
        } else {
            transaction.show(add);
        }
        transaction.addToBackStack(addName);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The compress button is throttled by isClickAllowed and only acts when something is selected;
     * the header ids are debounced and then act as back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_compress_pictures:
                if (!CleanDataManager.isClickAllowed()) {
                    return;
                }
                if (!mIsNoSelect) {
                    toCompress();
                }
                break;
            case R.id.header_title:
            case R.id.header_left:
                if (OneClickHelper.isFastClick()) {
                    return;
                }
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Cancels the similar-picture scan whenever the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        ScanManager.getInstance().cancelScan(FileTypes.TYPE_SIMILAR_PICTURE);
    }

    /**
     * Rebuilds the selection from each listed bean's selected flag, appending newly selected beans
     * and removing deselected ones, and adds up their sizes. With pictures of 1 MB, 2 MB and 3 MB
     * and the first and third selected, 4 MB is shown and the button gets the active background.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mSimilarPictureBeans == null) {
            return;
        }
        long imageDataSize = 0;
        boolean isNoSelect = true;
        for (PictureBean pictureBean : mSimilarPictureBeans) {
            if (pictureBean.isSelect()) {
                isNoSelect = false;
                imageDataSize += pictureBean.fileSize;
                if (!selectPicturesBeans.contains(pictureBean)) {
                    selectPicturesBeans.add(pictureBean);
                }
            } else {
                if (selectPicturesBeans.contains(pictureBean)) {
                    selectPicturesBeans.remove(pictureBean);
                }
            }
        }
        mIsNoSelect = isNoSelect;
        // When nothing is selected, the delayed uncheck runs the select-all listener's clear
        // branch, which resets the size text and button again.
        new Handler().postDelayed(()-> mSelectImageCb.setChecked(!mIsNoSelect), 500);
        mSelectImageDataSizeView.setText(mIsNoSelect ? StringCipher.decrypt("") : FileSizeFormatter.formatFileSize(imageDataSize).toFullString());
        mCompressBtn.setBackgroundResource(mIsNoSelect ? R.drawable.default_button_bg : R.drawable.agree_button_bg);
    }

    /**
     * Positions count from zero, so the picture at position 0 is shown as number 1.
     */
    @Override
    public void onCompressStart(CompressResult result) {
        startCompressLoadingAnim();
        updateCompressImage(result.bean.mPath, result.position + 1, selectPicturesBeans.size());
        isCompressLoading = true;
    }

    /**
     * After position p finishes, the picture at p + 1 is shown as number p + 2: with 5 pictures,
     * finishing position 1 shows the third as 3 of 5. After the last picture nothing changes.
     */
    @Override
    public void onCompressNext(CompressResult result) {
        if (result.position + 1 >= selectPicturesBeans.size()) {
            return;
        }
        String imagePath = selectPicturesBeans.get(result.position + 1).mPath;
        int number = result.position + 2;
        int totalNumber = selectPicturesBeans.size();
        updateCompressImage(imagePath, number, totalNumber);
    }

    /**
     * Hides the overlay and shows the result view for the finished batch.
     */
    @Override
    public void onCompressComplete() {
        stopCompressLoadingAnim();
        isCompressLoading = false;
        showResultView();
    }

    /**
     * Stops the presenter's batch before the failure toast, so no more progress callbacks update
     * the screen.
     */
    @Override
    public void onCompressError(Throwable throwable) {
        stopCompressLoadingAnim();
        mPresenter.isStopCompress = true;
        mPresenter.dispose();
        isCompressLoading = false;
        Toast.makeText(this, StringCipher.decrypt(""), Toast.LENGTH_SHORT).show();
    }

    /**
     * One button opens the phone's file management with FILE_MANAGEMENT_REQUEST_CODE, so
     * onActivityResult resumes compression; the other runs the callback when one is given.
     */
    private void showStorageLackingsDialog(DialogCallbacks.Callback callback) {
        dialogHelper.getStorageLackingsHintDialog(v -> CompressUtils.toPhoneFileManagement(this, FILE_MANAGEMENT_REQUEST_CODE),
                v -> {
                    if (callback != null) {
                        callback.call();
                    }
                }).show();
    }

    /**
     * Stops the batch, then shows the storage dialog through runOnUiThread; its second button runs
     * onCompressComplete, which hides the overlay and shows the result view.
     */
    @Override
    public void onStorageLackings() {
        mPresenter.isStopCompress = true;
        mPresenter.dispose();
        runOnUiThread(() -> showStorageLackingsDialog(this::onCompressComplete));
    }

    public void emptyLoop() {
        for (int i = 0; i < 98; i++) {
        }
    }
}
