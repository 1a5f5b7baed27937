/*
 * Shows scan results for one clean type as a three-column grid and lets the user select entries
 * and delete them. initView reads the item type, clean type and title from the launching intent
 * and builds the adapter, grid and confirm dialog. loadData starts a scan for that clean type;
 * when the result arrives, it converts it to a CleanData tree in the static cleanData field and
 * posts updateView to the main thread. Select-all clicks and check changes update the selection
 * and the clean button, and confirming the dialog hands the data to ScanManager.clean and redraws
 * the list.
 */
package com.belnodex.king.clean.wxclean;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hopenebula.obf.ActivityPresenter;
import com.hopenebula.obf.CleanConfirmDialog;
import com.hopenebula.obf.CleanData;
import com.hopenebula.obf.CleanDataConverter;
import com.hopenebula.obf.CleanGroup;
import com.hopenebula.obf.CleanItem;
import com.hopenebula.obf.CleanEntry;
import com.hopenebula.obf.DensityUtil;
import com.hopenebula.obf.ScanCallbacks;
import com.hopenebula.obf.ScanManager;
import com.hopenebula.obf.ScanResult;
import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseActivity;
import com.belnodex.king.clean.widget.HeaderView;

import pc.cleaner.adapter.CleanAdapter;

import java.util.List;

public class WXCleanActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, CleanConfirmDialog.CleanDialogListener {

    /**
     * Intent keys; initView reads the item type, new clean type and title, each defaulting to 0
     * when absent.
     */
    public static final String EXTRA_ITEM_TYPE = "extra_item_type";
    public static final String EXTRA_CLEAN_TYPE = "extra_clean_type";
    public static final String EXTRA_NEW_CLEAN_TYPE = "extra_new_clean_type";
    public static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.clean_list)
    public RecyclerView mCleanListView;
    @BindView(R.id.select_all)
    public CheckBox mSelectAll;
    @BindView(R.id.select_all_layout)
    public View mSelectAllLayout;
    @BindView(R.id.button_bottom)
    public View mCleanBottom;
    @BindView(R.id.clean_button)
    public TextView mCleanButton;
    @BindView(R.id.header)
    public HeaderView mHeaderView;

    @BindView(R.id.list_layout)
    public View mListLayout;
    @BindView(R.id.no_clean_data_view)
    public View mNoDataView;

    public int itemType;
    public int newCleanType;
    public CleanAdapter adapter;
    public CleanConfirmDialog dialog;
    /**
     * Static, so the last scan result is shared by all instances of this activity and outlives
     * them; loadData resets it to null before each scan, and every reader here checks it for null.
     */
    public static CleanData cleanData;
    // Set once the scan has delivered its result; the views are only refreshed after that.
    public boolean dataLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_image_clean;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {
        cleanData = null;
        // newCleanType is set in initView, so that must have run first for the scan to target the
        // intended type; otherwise it is 0.
        ScanManager.getInstance().startScan(newCleanType, new ScanCallbacks.ScanCallback() {
            // Progress and finish callbacks are ignored; only the result drives the screen.
            @Override
            public void onFinish() {

            }

            @Override
            public void onScanProgress(int type, long size) {

            }

            @Override
            public void onScanResult(int type, List<CleanItem> list, long size) {
                // Only the item list is used from the result; it is converted into the grouped
                // CleanData that the adapter and selection code work on.
                ScanResult scanResult = new ScanResult(type, list, null);
                dataLoaded = true;
                cleanData = CleanDataConverter.toCleanData(scanResult.items);
                // The views are updated via the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped once the activity is finishing, so a result that arrives after
                        // the user leaves does not touch its views.
                        if (isFinishing()) {
                            return;
                        }
                        updateView();
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        itemType = getIntent().getIntExtra(EXTRA_ITEM_TYPE, 0);
        newCleanType = getIntent().getIntExtra(EXTRA_NEW_CLEAN_TYPE, 0);
        int title = getIntent().getIntExtra(EXTRA_TITLE, 0);
        mHeaderView.setup(title, this);
        setStatusBarColor(R.color.common_white);

        adapter = new CleanAdapter(this, itemType, this);
        // Three columns; with SpaceItemDecoration of 4 dp, each cell is padded 4 dp on every side,
        // so neighbouring cells sit 8 dp apart.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mCleanListView.setLayoutManager(layoutManager);
        mCleanListView.addItemDecoration(new SpaceItemDecoration(this, 4));
        mCleanListView.setAdapter(adapter);
        mSelectAll.setOnClickListener(this);
        mCleanButton.setOnClickListener(this);
        mCleanBottom.setOnClickListener(this);
        // The dialog reports back through cancel and onCleanChanged on this activity.
        dialog = new CleanConfirmDialog(this, true);
        dialog.setListener(this);
    }

    @Override
    public void finish() {
        // The scan for this clean type is stopped whenever the activity finishes, including
        // through the header_left case in onClick.
        super.finish();
        ScanManager.getInstance().stopScan(newCleanType);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onCleanChanged() {
        if (cleanData != null) {
            List<CleanItem> cleanItems = CleanDataConverter.toCleanItems(cleanData);
            ScanManager.getInstance().clean(cleanItems, newCleanType);
            adapter.setData(cleanData, 1, newCleanType);
            mCleanButton.setBackgroundResource(cleanData.getSelectedSize() == 0 ? R.drawable.default_button_normal : R.drawable.default_button_press);
            adapter.notifyDataSetChanged();
            if (cleanData.getTotalSize() == 0) {
                mListLayout.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
                mCleanBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (cleanData == null) {
            return;
        }
        mSelectAll.setChecked(cleanData.getSelectedSize() == cleanData.getTotalSize());
        mCleanButton.setBackgroundResource(cleanData.getSelectedSize() == 0 ? R.drawable.default_button_normal : R.drawable.default_button_press);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.clean_button:
                // Nothing happens until something is selected; the dialog is given the number of
                // selected entries, not their size.
                if (cleanData == null || cleanData.getSelectedSize() <= 0) {
                    break;
                }
                dialog.setCount(countSelected());
                dialog.show();
                break;
            case R.id.select_all:
                if (cleanData == null) {
                    break;
                }
                // By the time onClick runs, the CheckBox has already toggled, so isChecked is the
                // new state the user asked for.
                if (mSelectAll.isChecked()) {
                    cleanData.setSelectedSize(cleanData.getTotalSize());
                } else {
                    cleanData.setSelectedSize(0);
                }
                // Every group and entry is set to match, so the data, group and entry levels
                // agree; checking gives each group a selected size equal to its total and marks
                // every entry selected.
                for (int i = 0; i < cleanData.getGroups().size(); i++) {
                    CleanGroup group = cleanData.getGroups().valueAt(i);
                    if (mSelectAll.isChecked()) {
                        group.setSelectedSize(group.getTotalSize());
                    } else {
                        group.setSelectedSize(0);
                    }
                    for (CleanEntry item2 : group.getItems()) {
                        item2.setSelect(mSelectAll.isChecked());
                    }
                }
                mCleanButton.setBackgroundResource(cleanData.getSelectedSize() == 0 ? R.drawable.default_button_normal : R.drawable.default_button_press);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Counts entries, not sizes, across all groups, and a group with a null item list adds 0;
     * groups holding 2 and 3 selected entries give 5.
     */
    private int countSelected() {
        int count = 0;
        if (cleanData != null) {
            SparseArray<CleanGroup> cleanGroups = cleanData.getGroups();
            for (int p = cleanGroups.size() - 1; p >= 0; p--) {
                List<CleanEntry> items = cleanGroups.valueAt(p).getItems();
                if (items != null) {
                    for (CleanEntry item : items) {
                        if (item.isSelect()) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    @Override
    public void onResume() {
        // Refreshes on each return to the screen; before the first result arrives, updateView does
        // nothing.
        super.onResume();
        updateView();
    }

    private void updateView() {
        if (!dataLoaded) {
            return;
        }
        // A missing tree, missing groups or zero groups all show the empty view and hide the clean
        // button.
        if (cleanData == null || cleanData.getGroups() == null || cleanData.getGroups().size() == 0) {
            mListLayout.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            mCleanBottom.setVisibility(View.GONE);
        } else {
            mListLayout.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            mCleanBottom.setVisibility(View.VISIBLE);
            adapter.setData(cleanData, 1, newCleanType);
            adapter.notifyDataSetChanged();
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpaceItemDecoration(Context context, int space) {
            // The dp value is converted to pixels once, at construction, using the context's
            // display density.
            spacing = DensityUtil.dp2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }
}
