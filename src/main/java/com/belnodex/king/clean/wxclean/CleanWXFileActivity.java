/*
 * Reuses the audio file manager screen for WeChat files. It supplies its own title, and loadFiles
 * asks CategoryManager for the WX_TYPES list and hands each emitted list to setAdapterData.
 */
package com.belnodex.king.clean.wxclean;

import app.clean.ui.CategoryManager;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.ui.audio.AudioManagerActivity;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.hopenebula.obf.FileManagerPresenter;

/** Host of WeChat's files, category by category as ScanManager finds them. */
public class CleanWXFileActivity extends AudioManagerActivity {
    @Override
    public int titleRes() {
        return R.string.file_manager_wx_clean;
    }

    @Override
    public void loadFiles() {
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed.
        CategoryManager.getInstance().getFileListUsingObservable(FileManagerPresenter.WX_TYPES)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(this::setAdapterData);
    }
}
