/*
 * Shows a selectable list of files and lets the user open one or delete the chosen ones. initView
 * builds the list and buttons, and initData calls loadFiles, whose results replace the list
 * through setAdapterData. The adapter shares mDatas and keeps the chosen set. refreshButtons
 * re-reads both after every change, so the select-all icon and the delete button match them.
 * Subclasses change the screen by overriding titleRes and loadFiles.
 */
package com.belnodex.king.clean.ui.audio;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.ui.AudioItem;
import app.clean.ui.AudioPresenter;
import app.clean.ui.AudioView;
import app.clean.ui.BaseMvpActivity;
import app.clean.ui.DeleteButtonState;
import app.clean.ui.CleanSelectAdapter;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Host of the audio list (AudioPresenter, CleanSelectAdapter): open a file, select, delete. */
public class AudioManagerActivity extends BaseMvpActivity<AudioPresenter, AudioView> implements AudioView {
    /**
     * This is the very list the adapter was built with, so it is changed in place and never
     * replaced.
     */
    public final List<AudioItem> mDatas = new ArrayList<>();
    public CleanSelectAdapter mAdapter;
    public View selectView;
    public TextView deleteView;

    public int titleRes() {
        return R.string.file_manager_voice;
    }

    /** Lists the files of this screen. */
    public void loadFiles() {
        mPresenter.initAudioInfo();
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_media_list;
    }

    @Override
    public void initView() {
        ((HeaderView) findViewById(R.id.audio_manager_header)).showFileManager(titleRes(), v -> finish());
        RecyclerView list = findViewById(R.id.rv_content);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CleanSelectAdapter(this, R.layout.item_media_file, mDatas);
        mAdapter.setListSelectListener(new CleanSelectAdapter.ListSelectListener() {
            @Override
            public void empty() {
                refreshButtons();
            }

            @Override
            public void onItemClick(AudioItem item) {
                mPresenter.onItemClick(item.getPath());
            }

            @Override
            public void selected(boolean z) {
                refreshButtons();
            }
        });
        list.setAdapter(mAdapter);
        selectView = findViewById(R.id.iv_select);
        selectView.setOnClickListener(v -> {
            if (mAdapter.hasSelectAll()) {
                mAdapter.unSelectAll();
            } else {
                mAdapter.selectAll();
            }
            refreshButtons();
        });
        deleteView = findViewById(R.id.delete);
        // The chosen set is copied, so the presenter works on a snapshot that later clearing or
        // selecting in the adapter can't change.
        deleteView.setOnClickListener(v -> mPresenter.removeSelectAudio(new HashSet<>(mAdapter.getChooseSet())));
        // Sets the buttons to match the adapter's selection before any data arrives.
        refreshButtons();
    }

    private void refreshButtons() {
        selectView.setSelected(mAdapter.hasSelectAll());
        // Delete is enabled only while at least one item is chosen.
        setShowButtonView(new DeleteButtonState(!mAdapter.getChooseSet().isEmpty()));
    }

    @Override
    public void initData() {
        loadFiles();
    }

    @Override
    public AudioPresenter initPresenter() {
        return new AudioPresenter(this);
    }

    @Override
    public void setAdapterData(List<AudioItem> items) {
        mDatas.clear();
        mDatas.addAll(items);
        // The old choices belong to items that are gone, so they are dropped before the adapter
        // redraws.
        mAdapter.getChooseSet().clear();
        mAdapter.notifyDataSetChanged();
        // The empty view shows only when the new list has no items.
        findViewById(R.id.lev_empty_view).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        refreshButtons();
    }

    @Override
    public void setShowButtonView(DeleteButtonState buttonVisibilityHide) {
        deleteView.setEnabled(buttonVisibilityHide.isEnable());
        // The background follows the enabled state, so a disabled button also looks inactive.
        deleteView.setBackgroundResource(buttonVisibilityHide.isEnable() ? R.drawable.default_button_press : R.drawable.default_button_normal);
    }

    @Override
    public void removeSucessUpdate(HashSet<String> removeAudios) {
        // The adapter gets the removed paths, and the buttons are refreshed because the chosen set
        // may have changed with them.
        mAdapter.updateView(removeAudios);
        refreshButtons();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
