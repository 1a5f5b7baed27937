/*
 * Robolectric tests of the audio, video, big-file, wx and similar-picture screens. setUp makes the
 * FileManagerFiles files and opens the hub once, because each screen lists what that scan kept.
 * Each test then opens one screen, selects rows with clickInRow, presses delete and idles. It
 * checks both the list and the files on disk. Rx plugins are reset afterwards for later tests.
 */
package com.belnodex.king.clean.ui.file;

import static com.belnodex.king.clean.FileManagerFiles.clickInRow;
import static com.belnodex.king.clean.FileManagerFiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belnodex.king.clean.FileManagerFiles;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.ui.audio.AudioManagerActivity;
import com.belnodex.king.clean.ui.bigfile.BigFileActivity;
import com.belnodex.king.clean.ui.same.SameImgActivity;
import com.belnodex.king.clean.ui.video.VideoManagerActivity;
import com.belnodex.king.clean.wxclean.CleanWXFileActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The screens the file manager's rows open: each lists its files and deletes only the chosen ones. */
@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {
    @After
    public void resetSchedulers() {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
    }

    private FileManagerFiles files;

    @Before
    public void scan() {
        files = new FileManagerFiles();
        open(FileManagerActivity.class); // the hub's scan keeps the files that the screens list
    }

    /**
     * Builds the screen through its full lifecycle and idles so its list is loaded before the test
     * reads it.
     */
    private <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    @Test
    public void audioOpensAFileAndDeletesTheSelectedOne() {
        AudioManagerActivity audio = open(AudioManagerActivity.class);
        RecyclerView list = audio.findViewById(R.id.rv_content);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the row body opens the file with a view intent instead of selecting it.
        clickInRow(list, 0, R.id.rl_item);
        assertEquals(Intent.ACTION_VIEW, shadowOf(audio).getNextStartedActivity().getAction());
        // The path is read before the delete because the row leaves mDatas once it is removed.
        String chosen = audio.mDatas.get(0).getPath();
        clickInRow(list, 0, R.id.iv_select);
        audio.findViewById(R.id.delete).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Exactly one of the two audio files remains, whichever one row 0 held.
        assertTrue(files.audio.exists() ^ files.audio2.exists());
        assertFalse(new java.io.File(chosen).exists());
    }

    @Test
    public void videosDeleteTheSelectedOneAndReturnIt() {
        VideoManagerActivity videos = open(VideoManagerActivity.class);
        assertEquals(2, videos.mDatas.size());
        videos.ivSelect.performClick(); // all were selected: now none
        clickInRow(videos.rvContent, 1, R.id.iv_select);
        String chosen = videos.mDatas.get(1).getPath();
        videos.findViewById(R.id.delete).performClick();
        // Deleting videos asks for confirmation in a SweetAlert dialog, and pressing its confirm
        // button is what deletes.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertEquals(1, videos.mDatas.size());
        assertFalse(new java.io.File(chosen).exists());
        assertTrue(files.video.exists() ^ files.video2.exists());
        videos.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(videos).getResultCode());
        // On back the screen returns RESULT_OK with a list under the empty-string key, and its
        // first entry is the deleted path.
        assertEquals(chosen, ((ArrayList<?>) shadowOf(videos).getResultIntent().getSerializableExtra("")).get(0));
    }

    @Test
    public void bigFilesComeLargestFirstAndTheSelectedOneIsDeleted() {
        BigFileActivity big = open(BigFileActivity.class);
        // big2 is listed before big, so the list runs from largest down, and row 0 is the one
        // deleted.
        assertEquals(files.big2.getPath(), big.mDatas.get(0).getPath());
        assertEquals(files.big.getPath(), big.mDatas.get(1).getPath());
        clickInRow(big.findViewById(R.id.rv_content), 0, R.id.iv_select);
        big.findViewById(R.id.delete).performClick();
        idle();
        assertFalse(files.big2.exists());
        assertTrue(files.big.exists());
    }

    @Test
    public void weChatFilesByTypeAreDeletedWhenAllAreSelected() {
        CleanWXFileActivity wx = open(CleanWXFileActivity.class);
        assertEquals(files.wxImage.getPath(), wx.mDatas.get(0).getPath());
        assertEquals(files.wxFile.getPath(), wx.mDatas.get(1).getPath());
        // selectView selects every row, so both wx files go while the audio file outside that
        // folder stays.
        wx.selectView.performClick();
        wx.findViewById(R.id.delete).performClick();
        idle();
        assertFalse(files.wxImage.exists() || files.wxFile.exists());
        assertTrue(files.audio.exists());
    }

    @Test
    public void similarPicturesAreGroupedAndTheCheckedOneIsDeleted() {
        SameImgActivity same = open(SameImgActivity.class);
        assertEquals(1, same.getSimilarList().size());
        assertEquals(2, same.pictures.size());
        // The path is taken before the delete because the list is rebuilt afterwards.
        String chosen = same.pictures.get(1).mPath;
        clickInRow(same.findViewById(R.id.rv_same_img), 1, R.id.select_check);
        same.findViewById(R.id.btn_same_img_delete).performClick();
        idle();
        assertFalse(new java.io.File(chosen).exists());
        // The other picture and one of the pair survive. The similar list still ends empty once
        // only one of the pair is left.
        assertTrue(files.other.exists() && (files.similar1.exists() ^ files.similar2.exists()));
        assertEquals(0, same.pictures.size());
    }
}
