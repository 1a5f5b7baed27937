/*
 * Builds one CleanContentFragment per category code from typesOf, shown in a ViewPager, and the
 * header title follows the selected page. onCreate calls typesOf, titlesOf, resultsOf and scanMode
 * in that order, and subclasses change only these four. Before the pages are built, each code's
 * CleanData from the static result map is put into ScanManager.categories. A code with no stored
 * result gets no entry there but still gets a page.
 */
package com.belnodex.king.clean.qqclean;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.wxclean.CleanWXFragment;
import com.hopenebula.obf.CleanData;
import com.hopenebula.obf.ScanManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of one app's categories, a page each (extra_from_type 0 = QQ, 1 = WeChat;
 * extra_index = the page to open). The pages work on the clean page's own scan results, so a
 * selection or clean made here shows there on return.
 */
public class CleanDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    public int fromType;
    public int[] types;
    public int[] titles;
    public HeaderView headerView;
    public ViewPager pager;
    public CleanDetailsPagerAdapter adapter;

    /**
     * Each code lines up by index with titlesOf. Any fromType other than QQ falls through to the
     * WeChat codes.
     */
    protected int[] typesOf(int fromType) {
        return fromType == CleanContentFragment.FROM_TYPE_QQ ? new int[]{14, 15, 16} : new int[]{8, 4, 5};
    }

    protected int[] titlesOf(int fromType) {
        return fromType == CleanContentFragment.FROM_TYPE_QQ
                ? new int[]{R.string.clean_qq_head_title, R.string.clean_qq_img_title, R.string.clean_qq_video_title}
                : new int[]{R.string.clean_wx_cache_title, R.string.clean_wx_other_title, R.string.clean_wx_friend_title};
    }

    protected SparseArray<CleanData> resultsOf(int fromType) {
        return fromType == CleanContentFragment.FROM_TYPE_QQ ? CleanQQFragment.cleanCache : CleanWXFragment.scanResults;
    }

    protected int scanMode() {
        return CleanContentFragment.FROM_SIMPLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_details);
        // Defaults to QQ when the extra is missing.
        fromType = getIntent().getIntExtra("extra_from_type", CleanContentFragment.FROM_TYPE_QQ);
        types = typesOf(fromType);
        titles = titlesOf(fromType);
        SparseArray<CleanData> results = resultsOf(fromType);
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            // A null results map or a missing code is skipped, and ScanManager.categories then
            // keeps whatever it already held for that code.
            CleanData data = results == null ? null : results.get(types[i]);
            if (data != null) {
                ScanManager.categories.put(types[i], data);
            }
            pages.add(CleanContentFragment.newInstance(this, fromType, types[i], titles[i], scanMode(), null));
        }
        headerView = findViewById(R.id.clean_details_header);
        pager = findViewById(R.id.clean_details_pager);
        adapter = new CleanDetailsPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(pages);
        // Keeps every page alive, for example all three in the simple view, so switching pages
        // does not rebuild their lists.
        pager.setOffscreenPageLimit(types.length);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                headerView.setTitle(titles[position]);
            }
        });
        // extra_index must lie in 0 to types.length - 1; with three pages, an index of 3 throws at
        // titles[index].
        int index = getIntent().getIntExtra("extra_index", 0);
        // The header gets the start title here because onPageSelected fires only when the page
        // changes, and a start index of 0 does not change it.
        headerView.setup(titles[index], this);
        pager.setCurrentItem(index);
    }

    /** An age filter chosen here stays here: the clean page gets every file back on leaving. */
    @Override
    protected void onPause() {
        super.onPause();
        // Runs only when finishing, not on a plain pause such as another screen opening on top, so
        // the filter holds while the user is still here. Codes absent from ScanManager are
        // skipped.
        if (isFinishing()) {
            for (int type : types) {
                CleanData data = ScanManager.categories.get(type);
                if (data != null) {
                    data.setTimeFilter(0);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header's left view closes the page; setup made this activity the header's click
        // listener.
        if (v.getId() == R.id.header_left) {
            finish();
        }
    }
}
