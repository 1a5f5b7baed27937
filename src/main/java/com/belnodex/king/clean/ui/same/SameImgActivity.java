/*
 * Loads groups of look-alike pictures off the main thread, flattens them into one grid and deletes
 * the pictures the user has marked. The groups come from FileManagerPresenter.scan. refreshSameImg
 * keeps both the groups and a flat list of their children, and the grid adapter works on that flat
 * list. Selection is read from each picture's own flag. After a delete the whole scan runs again,
 * so the grid reflects what is left.
 */
package com.belnodex.king.clean.ui.same;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.ui.CategoryManager;
import app.clean.ui.ImageGridAdapter;
import app.clean.ui.PictureBean;
import app.clean.ui.SimilarImageView;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.similarpicture.SimilarPictureBean;
import com.belnodex.king.clean.widget.HeaderView;
import com.hopenebula.obf.FileManagerPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Host of the look-alike pictures (SimilarImageView, ImageGridAdapter): select and delete. */
public class SameImgActivity extends AppCompatActivity implements SimilarImageView, CompoundButton.OnCheckedChangeListener {
    /**
     * These are the groups as last scanned, and getSimilarList returns them.
     */
    public final List<SimilarPictureBean> groups = new ArrayList<>();
    /**
     * The children of all groups in one list; they are the same objects as in groups and are
     * handed to the adapter.
     */
    public final List<PictureBean> pictures = new ArrayList<>();
    public ImageGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_img);
        ((HeaderView) findViewById(R.id.header_same_img)).showHeader(R.string.file_manager_same_img, v -> finish());
        RecyclerView grid = findViewById(R.id.rv_same_img);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageGridAdapter(this, this);
        grid.setAdapter(adapter);
        findViewById(R.id.btn_same_img_delete).setOnClickListener(v -> deleteSelected());
        load();
    }

    private void load() {
        // The scan runs on an io thread, and its result comes back on the main thread, where the
        // views can be updated.
        Observable.fromCallable(FileManagerPresenter::scan).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    // Sums the size of every picture in every group; for example, two groups of
                    // two 2 MB pictures give 8 MB.
                    long total = 0;
                    for (SimilarPictureBean group : found) {
                        for (SimilarPictureBean bean : group.getChildData()) {
                            total += bean.getFileSize();
                        }
                    }
                    refreshSameImg(total, found);
                });
    }

    private void deleteSelected() {
        HashSet<String> paths = new HashSet<>();
        for (PictureBean picture : pictures) {
            if (picture.isSelect()) {
                paths.add(picture.mPath);
            }
        }
        // Once the removal reports back, load scans again from scratch instead of patching the
        // lists.
        CategoryManager.getInstance().removeVideoListUsingObservable(paths).subscribe(removed -> load());
    }

    @Override
    public void refreshSameImg(long totalSize, List<SimilarPictureBean> similarImages) {
        // Both lists are cleared and refilled, so a rescan replaces the contents rather than
        // adding to them.
        groups.clear();
        groups.addAll(similarImages);
        pictures.clear();
        for (SimilarPictureBean group : similarImages) {
            pictures.addAll(group.getChildData());
        }
        // The adapter gets the same list object each time and is told to redraw everything.
        adapter.setImageDataList(pictures);
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<SimilarPictureBean> getSimilarList() {
        return groups;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The selection lives in the pictures themselves.
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
