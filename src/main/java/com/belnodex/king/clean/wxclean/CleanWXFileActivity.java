package com.belnodex.king.clean.wxclean;

import app.clean.ui.CategoryManager;
import app.clean.ui.FileTypes;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.ui.audio.AudioManagerActivity;

/** Host of WeChat's files: pictures, then videos, then received files. */
public class CleanWXFileActivity extends AudioManagerActivity {
    @Override
    public int titleRes() {
        return R.string.file_manager_wx_clean;
    }

    @Override
    public void loadFiles() {
        CategoryManager.getInstance().getFileListUsingObservable(FileTypes.TYPE_WX_FILE_IMAGE,
                FileTypes.TYPE_WX_FILE_VIDEO, FileTypes.TYPE_WX_FILE_RECEIVE).subscribe(this::setAdapterData);
    }
}
