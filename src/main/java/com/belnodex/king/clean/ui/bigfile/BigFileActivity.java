/*
 * Reuses the audio list screen for big files: it swaps the title, replaces loadFiles with a
 * CategoryManager query for the big-file type and feeds the result into the same list.
 */
package com.belnodex.king.clean.ui.bigfile;

import app.clean.ui.AudioItem;
import app.clean.ui.BigFileView;
import app.clean.ui.CategoryManager;
import app.clean.ui.FileInfo;
import app.clean.ui.FileTypes;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.ui.audio.AudioManagerActivity;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/** Host of the big-file list (BigFileView): the files over the big-file bound, largest first. */
public class BigFileActivity extends AudioManagerActivity implements BigFileView {
    @Override
    public int titleRes() {
        return R.string.header_big_file;
    }

    @Override
    public void loadFiles() {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a late
        // result does not reach a dead screen.
        CategoryManager.getInstance().getFileListUsingObservable(FileTypes.TYPE_PHONE_BIG_FILE)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(items -> refreshBigFileInfo(new ArrayList<>(items), true));
    }

    @Override
    public void refreshBigFileInfo(List<FileInfo> fileInfos, boolean refreshItem) {
        List<AudioItem> items = new ArrayList<>();
        // Every FileInfo here must be an AudioItem; any other kind makes the cast throw.
        for (FileInfo info : fileInfos) {
            items.add((AudioItem) info);
        }
        setAdapterData(items);
    }
}
