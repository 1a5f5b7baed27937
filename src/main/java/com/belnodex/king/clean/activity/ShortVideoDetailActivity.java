/*
 * Shows the files returned by ShortVideoPresenter.findShortVideoFiles in a multiple-choice list.
 * The delete button removes the checked files and then scans again. The files field and the list's
 * checked positions must stay index-aligned. refresh replaces both together, and deleteChecked
 * reads the positions against the same list that was given to the adapter.
 */
package com.belnodex.king.clean.activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.hopenebula.obf.ShortVideoPresenter;

import java.io.File;
import java.util.List;

/** Lists the short-video files one by one; the checked ones are deleted on request. */
public class ShortVideoDetailActivity extends AppCompatActivity {
    public ListView listView;
    private List<File> files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_detail);
        ((HeaderView) findViewById(R.id.short_video_detail_header)).setup(getString(R.string.shortvideo_detail_title), v -> {
            if (v.getId() == R.id.header_left) finish();
        });
        listView = findViewById(R.id.lv_short_video_files);
        // Lets several rows be checked at once; deleteChecked reads them back by position.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.btn_short_video_delete).setOnClickListener(v -> deleteChecked());
        refresh();
    }

    private void refresh() {
        files = ShortVideoPresenter.findShortVideoFiles();
        // Clears old checks before setting the new adapter, so a position checked in the previous
        // list cannot mark a different file after a rescan.
        listView.clearChoices();
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, files));
    }

    private void deleteChecked() {
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            // Positions never touched are absent from the SparseBooleanArray and read as false, so
            // only rows the user checked are deleted.
            if (checked.get(i)) {
                files.get(i).delete();
            }
        }
        // Rescans instead of removing rows locally, so the list shows what is still on disk,
        // including any file that was not removed.
        refresh();
    }
}
