package com.belnodex.king.clean.ui.file;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnodex.king.clean.ui.video.VideoManagerActivity;
import com.belnodex.king.clean.FileManagerFiles;
import com.hopenebula.obf.FileSizeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {
    @After
    public void resetSchedulers() {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
    }

    @Test
    public void rowsShowTheSizesAndThumbnailsOfTheFilesOnThePhone() throws Exception {
        FileManagerFiles files = new FileManagerFiles();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/clean/file/manager/old").navigation(home, 1101);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        FileManagerActivity hub = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FileSizeFormatter.format(files.size(files.similar1) + files.size(files.similar2)).getText(),
                hub.sameImgValue.getText().toString());
        assertEquals(View.VISIBLE, hub.sameImgThumb2.getVisibility());
        assertEquals(View.INVISIBLE, hub.sameImgThumb3.getVisibility());
        assertEquals("23.00MB", hub.bigFileValue.getText().toString());
        assertEquals("3.00KB", hub.videoValue.getText().toString());
        assertEquals("2.00KB", hub.voiceValue.getText().toString());
        assertEquals("500B", hub.wxCleanValue.getText().toString());

        hub.layoutVideo.performClick();
        assertEquals(VideoManagerActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
