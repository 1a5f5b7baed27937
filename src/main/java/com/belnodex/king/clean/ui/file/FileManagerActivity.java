/*
 * Shows a file-manager screen with five rows (similar images, big files, videos, wx clean, voice),
 * and tapping a row opens that row's own activity. initView wires the clicks and sets each row's
 * title, icon and hidden sub-views once. Every onResume puts the similar-image and wx rows back
 * into a loading state, clears both completion flags and asks the presenter to start scanning; the
 * video, big-file and audio sizes are read straight from the database. The presenter answers
 * through onSameImgLoaded and onWxCleanLoaded, which fill their rows. The shared flags
 * sameImgLoaded and wxScanned let whichever callback arrives second stop and hide the Lottie
 * animation, and leaving via back cancels the wx and similar-picture scans.
 */
package com.belnodex.king.clean.ui.file;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.clean.ui.FileTypes;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.hopenebula.obf.ActivityJumpHelper;
import com.hopenebula.obf.FileManagerPresenter;
import com.hopenebula.obf.FileManagerView;
import com.hopenebula.obf.FileSizeFormatter;
import com.bumptech.glide.Glide;
import com.hopenebula.obf.ScanItem;
import com.hopenebula.obf.ScanManager;
import com.hopenebula.obf.StatisticsReporter;
import com.belnodex.king.clean.Application;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseActivity;
import com.belnodex.king.clean.similarpicture.SimilarPictureBean;
import com.belnodex.king.clean.ui.audio.AudioManagerActivity;
import com.belnodex.king.clean.ui.bigfile.BigFileActivity;
import com.belnodex.king.clean.ui.same.SameImgActivity;
import com.belnodex.king.clean.ui.video.VideoManagerActivity;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.PWheel;
import com.belnodex.king.clean.wxclean.CleanWXFileActivity;

import java.util.List;

/**
 * Registered with ARouter under this path, so the screen can be opened by route as well as by
 * class.
 */
@Route(path = "/clean/file/manager/old")
public class FileManagerActivity extends BaseActivity<FileManagerPresenter, FileManagerView> implements FileManagerView, View.OnClickListener {

    public static final String TAG = FileManagerActivity.class.getSimpleName();
    @BindView(R.id.header_file_manager)
    public HeaderView headerView;
    @BindView(R.id.layout_file_manager_same_img)
    public LinearLayout layoutSameImg;
    @BindView(R.id.layout_file_manager_big_file)
    public LinearLayout layoutBigFile;
    @BindView(R.id.layout_file_manager_video)
    public LinearLayout layoutVideo;
    @BindView(R.id.layout_file_manager_wx_clean)
    public LinearLayout layoutWXClean;
    @BindView(R.id.layout_file_manager_voice)
    public LinearLayout layoutVoice;
    /**
     * Container around the scanning animation; it is set GONE only once both scan callbacks have
     * reported.
     */
    @BindView(R.id.animation_view)
    public View mAnimationView;
    @BindView(R.id.lottie_animation_view)
    public LottieAnimationView mLottieAnimationView;
    /**
     * Cleared on the first non-empty similar-image result; onResume does not set it back to true.
     */
    public boolean noSimilarImages = true;
    /**
     * Completion flags for the two asynchronous scans. Both are reset in onResume, and each
     * callback checks the other's flag, so the animation stops only after both results arrive, in
     * either order.
     */
    public boolean sameImgLoaded = false;
    public boolean wxScanned = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_manager;
    }

    /**
     * onResume dereferences the row sub-views looked up here, so they must be assigned before it
     * runs.
     */
    @Override
    public void initView() {
        headerView.init(R.string.header_file_manager, this);

        setStatusBarColor(R.color.common_white);
        layoutSameImg.setOnClickListener(this);
        layoutBigFile.setOnClickListener(this);
        layoutVideo.setOnClickListener(this);
        layoutWXClean.setOnClickListener(this);
        layoutVoice.setOnClickListener(this);

        // These two views are fetched again below as wxCleanInfo and wxCleanProgress; the same id
        // on the same parent gives the same view, so the two names refer to one TextView and one
        // spinner.
        wxCleanValue = layoutWXClean.findViewById(R.id.tv_file_manager_value);
        wxCleanLoading = layoutWXClean.findViewById(R.id.pw_file_manager_loading);

        // Every row uses the same child ids, so each lookup runs inside its row container; a
        // lookup on the activity would return only the first match.
        sameImgTitle = layoutSameImg.findViewById(R.id.tv_file_manager_title);
        sameImgValue = layoutSameImg.findViewById(R.id.tv_file_manager_value);
        sameImgLoading = layoutSameImg.findViewById(R.id.pw_file_manager_loading);
        sameImgGroup = layoutSameImg.findViewById(R.id.layout_file_manager_img_group);
        sameImgThumb1 = layoutSameImg.findViewById(R.id.iv_file_manager_img1);
        sameImgThumb2 = layoutSameImg.findViewById(R.id.iv_file_manager_img2);
        sameImgThumb3 = layoutSameImg.findViewById(R.id.iv_file_manager_img3);
        sameImgThumb4 = layoutSameImg.findViewById(R.id.iv_file_manager_img4);

        sameImgMore = layoutSameImg.findViewById(R.id.layout_file_manager_img_more);
        sameImgMoreText = layoutSameImg.findViewById(R.id.tv_file_manager_img_more);
        sameImgTitle.setText(R.string.file_manager_same_img);
        // setCompoundDrawables draws nothing useful without explicit bounds, so the bounds are set
        // to the drawable's minimum size before it is attached as the left icon.
        Drawable drawable = getResources().getDrawable(R.drawable.file_manager_img_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        sameImgTitle.setCompoundDrawables(drawable, null, null, null);
        // The thumbnail group stays hidden until onSameImgLoaded receives non-empty data; this
        // row's spinner is left alone because onResume shows it for the scan.
        sameImgGroup.setVisibility(View.GONE);

        bigFileTitle = layoutBigFile.findViewById(R.id.tv_file_manager_title);
        bigFileValue = layoutBigFile.findViewById(R.id.tv_file_manager_value);
        bigFileLoading = layoutBigFile.findViewById(R.id.pw_file_manager_loading);
        bigFileGroup = layoutBigFile.findViewById(R.id.layout_file_manager_img_group);
        bigFileTitle.setText(R.string.header_big_file);
        Drawable bigFiledrawable = getResources().getDrawable(R.drawable.file_manager_big_file_icon);
        bigFiledrawable.setBounds(0, 0, bigFiledrawable.getMinimumWidth(), bigFiledrawable.getMinimumHeight());
        bigFileTitle.setCompoundDrawables(bigFiledrawable, null, null, null);
        bigFileGroup.setVisibility(View.GONE);
        // Big-file, video and voice sizes come from the database in onResume without a scan
        // callback, so their spinners are hidden for good.
        bigFileLoading.setVisibility(View.GONE);

        videoTitle = layoutVideo.findViewById(R.id.tv_file_manager_title);
        videoValue = layoutVideo.findViewById(R.id.tv_file_manager_value);
        videoLoading = layoutVideo.findViewById(R.id.pw_file_manager_loading);
        videoGroup = layoutVideo.findViewById(R.id.layout_file_manager_img_group);
        videoThumb1 = layoutVideo.findViewById(R.id.iv_file_manager_img1);
        videoThumb2 = layoutVideo.findViewById(R.id.iv_file_manager_img2);
        videoThumb3 = layoutVideo.findViewById(R.id.iv_file_manager_img3);
        videoThumb4 = layoutVideo.findViewById(R.id.iv_file_manager_img4);
        videoMore = layoutVideo.findViewById(R.id.layout_file_manager_img_more);
        videoMoreText = layoutVideo.findViewById(R.id.tv_file_manager_img_more);
        videoTitle.setText(R.string.file_manager_video);
        Drawable videoDrawable = getResources().getDrawable(R.drawable.file_manager_video_icon);
        videoDrawable.setBounds(0, 0, videoDrawable.getMinimumWidth(), videoDrawable.getMinimumHeight());
        videoTitle.setCompoundDrawables(videoDrawable, null, null, null);
        videoGroup.setVisibility(View.GONE);
        videoLoading.setVisibility(View.GONE);

        wxCleanTitle = layoutWXClean.findViewById(R.id.tv_file_manager_title);
        wxCleanInfo = layoutWXClean.findViewById(R.id.tv_file_manager_value);
        wxCleanProgress = layoutWXClean.findViewById(R.id.pw_file_manager_loading);
        wxCleanGroup = layoutWXClean.findViewById(R.id.layout_file_manager_img_group);
        wxCleanTitle.setText(R.string.file_manager_wx_clean);
        Drawable wxDrawable = getResources().getDrawable(R.drawable.file_manager_wx_icon);
        wxDrawable.setBounds(0, 0, wxDrawable.getMinimumWidth(), wxDrawable.getMinimumHeight());
        wxCleanTitle.setCompoundDrawables(wxDrawable, null, null, null);
        wxCleanGroup.setVisibility(View.GONE);
        // wxCleanProgress is the same view as wxCleanLoading, so this hides the wx spinner only
        // until onResume makes it visible for the scan.
        wxCleanProgress.setVisibility(View.GONE);


        voiceTitle = layoutVoice.findViewById(R.id.tv_file_manager_title);
        voiceValue = layoutVoice.findViewById(R.id.tv_file_manager_value);
        voiceLoading = layoutVoice.findViewById(R.id.pw_file_manager_loading);
        voiceGroup = layoutVoice.findViewById(R.id.layout_file_manager_img_group);
        voiceTitle.setText(R.string.file_manager_voice);
        Drawable voiceDrawable = getResources().getDrawable(R.drawable.file_manager_voice_icon);
        voiceDrawable.setBounds(0, 0, voiceDrawable.getMinimumWidth(), voiceDrawable.getMinimumHeight());
        voiceTitle.setCompoundDrawables(voiceDrawable, null, null, null);
        voiceGroup.setVisibility(View.GONE);
        voiceLoading.setVisibility(View.GONE);

        // Loads the animation JSON and its image folder from assets and loops it without end; only
        // the second of the two scan callbacks stops it.
        mLottieAnimationView.setAnimation("file_manager/data.json");
        mLottieAnimationView.setImageAssetsFolder("file_manager/images/");
        mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        mLottieAnimationView.playAnimation();
    }

    /**
     * Reports an event code before navigating; the video and audio openers report nothing.
     */
    private void openSameImg() {
        StatisticsReporter.report(this, 130001);
        Intent intent = new Intent(this, SameImgActivity.class);
        ActivityJumpHelper.startActivity(getActivity(), intent);
    }

    public void openBigFile() {
        StatisticsReporter.report(this, 130013);
        Intent intent = new Intent(this, BigFileActivity.class);
        ActivityJumpHelper.startActivity(getActivity(), intent);
    }

    private void openVideoManager() {
        Intent intent = new Intent(this, VideoManagerActivity.class);
        ActivityJumpHelper.startActivity(getActivity(), intent);
    }

    private void openAudioManager() {
        Intent intent = new Intent(this, AudioManagerActivity.class);
        ActivityJumpHelper.startActivity(getActivity(), intent);
    }

    /**
     * Taps before onWxCleanLoaded are dropped without feedback, and after each onResume the flag
     * is false again until the new scan reports.
     */
    private void openWxClean() {
        // Only reachable once the WeChat scan has reported its result
        if (wxScanned) {
            Intent intent = new Intent(this, CleanWXFileActivity.class);
            ActivityJumpHelper.startActivity(getActivity(), intent);
        }
    }

    /**
     * data holds groups, and each group's getChildData list holds the pictures. The method marks
     * the scan done, shows the total size, fills up to four thumbnails and shows a "+N" badge for
     * pictures beyond those four.
     */
    @Override
    public void onSameImgLoaded(long totalSize, List<SimilarPictureBean> data) {
        sameImgLoaded = true;
        // Results that arrive while the activity is finishing leave the views untouched, although
        // sameImgLoaded has already been set above.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The animation is hidden once both scans have finished
            if (wxScanned) {
                mLottieAnimationView.cancelAnimation();
                mAnimationView.setVisibility(View.GONE);
            }

            sameImgLoading.setVisibility(View.GONE);
            sameImgValue.setVisibility(View.VISIBLE);
            // The first three thumbnails and the "more" container are reset to INVISIBLE, keeping
            // their space, so slots from an earlier result do not linger when fewer pictures come
            // back.
            sameImgThumb1.setVisibility(View.INVISIBLE);
            sameImgThumb2.setVisibility(View.INVISIBLE);
            sameImgThumb3.setVisibility(View.INVISIBLE);
            sameImgMore.setVisibility(View.INVISIBLE);

            // Null or empty data hides the whole group and blanks the size; noSimilarImages keeps
            // whatever value it had.
            if (data == null || data.isEmpty()) {
                sameImgGroup.setVisibility(View.GONE);
                sameImgValue.setText("");
                return;
            }

            noSimilarImages = false;
            sameImgGroup.setVisibility(View.VISIBLE);
            // A zero or negative total shows blank text instead of a formatted zero.
            if (totalSize > 0) {
                FileSizeFormatter.FileSize sizeValue = FileSizeFormatter.format(totalSize);
                sameImgValue.setText(sizeValue.getText());
            } else {
                sameImgValue.setText("");
            }

            // Number of thumbnail slots; subtracting it from count gives the badge number.
            int thumbCount = 4;
            SimilarPictureBean imgBean1 = null;
            SimilarPictureBean imgBean2 = null;
            SimilarPictureBean imgBean3 = null;
            SimilarPictureBean imgBean4 = null;

            // Count all similar pictures and pick the first four as thumbnails
            int count = 0;
            // count adds each group's full child-list size, null entries included, while the
            // thumbnail picks skip nulls. Example: groups of 3 and 5 pictures give count 8; the
            // first group fills three slots and the second fills the fourth.
            for (int i = 0; i < data.size(); i++) {
                SimilarPictureBean bean = data.get(i);
                if (null != bean) {
                    List<SimilarPictureBean> clusterImgBeanList = bean.getChildData();
                    if (null != clusterImgBeanList && !clusterImgBeanList.isEmpty()) {
                        count += clusterImgBeanList.size();
                        for (SimilarPictureBean imgBean : clusterImgBeanList) {
                            if (null == imgBean) {
                                continue;
                            }
                            if (null == imgBean1) {
                                imgBean1 = imgBean;
                                continue;
                            }
                            if (null == imgBean2) {
                                imgBean2 = imgBean;
                                continue;
                            }
                            if (null == imgBean3) {
                                imgBean3 = imgBean;
                                continue;
                            }
                            if (null == imgBean4) {
                                imgBean4 = imgBean;
                                continue;
                            }
                            // With all four slots filled, this break leaves only the current
                            // group; the outer loop still visits later groups so their sizes reach
                            // count.
                            break;
                        }
                    }
                }
            }

            // Each filled slot is made visible and loaded by Glide, with a placeholder shown while
            // the image decodes.
            if (null != imgBean1) {
                sameImgThumb1.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgBean1.getBeanPath()).placeholder(R.drawable.default_clean_img).into(sameImgThumb1);
            }

            if (null != imgBean2) {
                sameImgThumb2.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgBean2.getBeanPath()).placeholder(R.drawable.default_clean_img).into(sameImgThumb2);
            }

            if (null != imgBean3) {
                sameImgThumb3.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgBean3.getBeanPath()).placeholder(R.drawable.default_clean_img).into(sameImgThumb3);
            }

            // Unlike the first three slots, the fourth is revealed by making sameImgMore visible,
            // not by changing sameImgThumb4 itself.
            if (null != imgBean4) {
                sameImgMore.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgBean4.getBeanPath()).placeholder(R.drawable.default_clean_img).into(sameImgThumb4);
                // Four non-null picks mean count is at least 4, so listSize is never negative
                // here. Count 8 shows "+4"; count 4 gives 0 and hides the badge text.
                int listSize = count - thumbCount;
                if (listSize <= 0) {
                    sameImgMoreText.setVisibility(View.GONE);
                } else {
                    sameImgMoreText.setVisibility(View.VISIBLE);
                    sameImgMoreText.setText("+" + listSize);
                }
            }
        }
    }

    /**
     * Item scan results are not shown on this screen.
     */
    @Override
    public void onItemsLoaded(long totalSize, List<ScanItem> data) {

    }

    /**
     * Shows only a size for the wx row. Unlike sameImgLoaded, wxScanned is set only when the
     * activity is not finishing; when the similar-image result has already arrived, this call
     * stops the animation.
     */
    @Override
    public void onWxCleanLoaded(long totalSize) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            wxCleanLoading.setVisibility(View.GONE);
            wxCleanValue.setVisibility(View.VISIBLE);

            wxScanned = true;
            if (sameImgLoaded) {
                mLottieAnimationView.cancelAnimation();
                mAnimationView.setVisibility(View.GONE);
            }
            if (totalSize > 0) {
                FileSizeFormatter.FileSize sizeValue = FileSizeFormatter.format(totalSize);
                wxCleanValue.setText(sizeValue.getText());
            } else {
                wxCleanValue.setText("");
            }
        }
    }

    /**
     * Reports an event, then cancels the three wx scan types and the similar-picture scan. The
     * big-file, video and audio types are not cancelled here. The header's left button also comes
     * through here via onClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatisticsReporter.report(this, 130015);
        ScanManager.getInstance().cancelScan(FileTypes.TYPE_WX_FILE_IMAGE);
        ScanManager.getInstance().cancelScan(FileTypes.TYPE_WX_FILE_VIDEO);
        ScanManager.getInstance().cancelScan(FileTypes.TYPE_WX_FILE_RECEIVE);
        ScanManager.getInstance().cancelScan(FileTypes.TYPE_SIMILAR_PICTURE);
        finish();
    }

    /**
     * Besides the five rows registered in initView, this method handles header ids;
     * headerView.init is the only other place this listener is passed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_file_manager) {
            // Clicks on the header itself are ignored
        } else if (v.getId() == R.id.header_left) {
            onBackPressed();
        } else if (v.getId() == R.id.layout_file_manager_same_img) {
            openSameImg();
        } else if (v.getId() == R.id.layout_file_manager_big_file) {
            openBigFile();
        } else if (v.getId() == R.id.layout_file_manager_video) {
            openVideoManager();
        } else if (v.getId() == R.id.layout_file_manager_wx_clean) {
            openWxClean();
        } else if (v.getId() == R.id.layout_file_manager_voice) {
            openAudioManager();
        }
    }

    /**
     * Each resume restarts the similar-image and wx scans, so returning from a sub-screen shows
     * fresh totals. The flags are reset before startScan so that only the new scan's callbacks
     * drive the animation handshake.
     */
    @Override
    public void onResume() {
        super.onResume();

        sameImgValue.setVisibility(View.GONE);
        sameImgLoading.setVisibility(View.VISIBLE);

        wxCleanValue.setVisibility(View.GONE);
        wxCleanLoading.setVisibility(View.VISIBLE);

        sameImgLoaded = false;
        wxScanned = false;
        presenter.startScan();
        // The three database totals are read here on each resume; a total that is not positive
        // leaves its row blank.
        long videoSize = Application.getInstance().getDatabase().fileInfoDao().getDataSize(FileTypes.TYPE_PHONE_VIDEO_FILE);
        if (videoSize > 0) {
            FileSizeFormatter.FileSize sizeValue = FileSizeFormatter.format(videoSize);
            videoValue.setText(sizeValue.getText());
        } else {
            videoValue.setText("");
        }
        long bigFileSize = Application.getInstance().getDatabase().fileInfoDao().getDataSize(FileTypes.TYPE_PHONE_BIG_FILE);
        if (bigFileSize > 0) {
            FileSizeFormatter.FileSize sizeValue = FileSizeFormatter.format(bigFileSize);
            bigFileValue.setText(sizeValue.getText());
        } else {
            bigFileValue.setText("");
        }

        long audioSize = Application.getInstance().getDatabase().fileInfoDao().getDataSize(FileTypes.TYPE_PHONE_AUDIO_FILE);
        if (audioSize > 0) {
            FileSizeFormatter.FileSize sizeValue = FileSizeFormatter.format(audioSize);
            voiceValue.setText(sizeValue.getText());
        } else {
            voiceValue.setText("");
        }
    }

    /**
     * Scan start and stop need no UI change here; the row spinners are driven by onResume and the
     * result callbacks.
     */
    @Override
    public void onScanStart() {
        if (getActivity() != null && getActivity().isFinishing()) ;

    }

    @Override
    public void onScanStop() {
        if (getActivity() != null && getActivity().isFinishing()) {
            ;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FileManagerPresenter createPresenter() {
        return new FileManagerPresenter(this);
    }

    @Override
    public void onPrepared() {

    }

    /**
     * Row sub-views are assigned by lookup in initView, not by the binding class; wxCleanProgress
     * and wxCleanLoading are one view, as are wxCleanInfo and wxCleanValue.
     */
    public PWheel wxCleanLoading;
    public PWheel voiceLoading;
    public PWheel sameImgLoading;
    public PWheel bigFileLoading;
    public PWheel videoLoading;
    public TextView wxCleanTitle;
    public TextView wxCleanInfo;
    public TextView wxCleanValue;
    public PWheel wxCleanProgress;

    public TextView sameImgTitle;
    public TextView sameImgValue;
    public TextView bigFileTitle;
    public TextView bigFileValue;
    public TextView voiceTitle;
    public TextView voiceValue;
    public TextView videoTitle;
    public TextView videoValue;
    public LinearLayout wxCleanGroup;
    public LinearLayout sameImgGroup;
    public LinearLayout bigFileGroup;
    public LinearLayout voiceGroup;
    public LinearLayout videoGroup;
    public ImageView sameImgThumb1;
    public ImageView sameImgThumb2;
    public ImageView sameImgThumb3;
    public ImageView sameImgThumb4;
    public ImageView videoThumb1;
    public ImageView videoThumb2;
    public ImageView videoThumb3;
    public ImageView videoThumb4;
    public RelativeLayout sameImgMore;
    public TextView sameImgMoreText;
    public RelativeLayout videoMore;
    public TextView videoMoreText;
}
