/*
 * Displays one cleanable category from the shared ScanManager.categories map in a three-column
 * grid, with an age-filter popup, a select-all box and a clean button whose label shows the
 * selected size. onAttach builds the confirm dialog, onCreate builds the filter labels and
 * thresholds, and onCreateView binds the adapter and sets the empty and bottom-bar state, so all
 * of these exist before any click handler runs. Selection changes write straight into the shared
 * CleanData, its groups and their entries, and updateCleanSize then refreshes the button and
 * bottom bar. Confirming the dialog cleans through ScanManager, rebinds the adapter and notifies
 * the callback.
 */
package com.belnodex.king.clean.qqclean;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.belnodex.king.clean.R;
import com.hopenebula.obf.CleanConfirmDialog;
import pc.cleaner.adapter.CleanAdapter;
import com.hopenebula.obf.ScanManager;
import com.hopenebula.obf.TimeUtil;
import com.hopenebula.obf.DensityUtil;
import com.hopenebula.obf.CleanDataConverter;
import com.hopenebula.obf.CleanEntry;
import com.hopenebula.obf.FileSizeFormatter;
import com.hopenebula.obf.CleanGroup;
import com.hopenebula.obf.CleanData;
import com.hopenebula.obf.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the files of one category for either QQ or WeChat and lets the user filter them by age,
 * select them and clean them. All data lives in the static category map ScanManager.categories,
 * keyed by cleanCategory.
 */
public class CleanContentFragment extends Fragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CleanConfirmDialog.OnConfirmListener {

    /**
     * Values for scanMode; agree() picks its statistics event from them, and any other value
     * reports nothing.
     */
    public static final int FROM_SIMPLE = 0x01;
    public static final int FROM_DEEP = 0x02;

    /**
     * Values for sourceType; only FROM_TYPE_QQ is tested, so any other value takes the second
     * event id in agree().
     */
    public static final int FROM_TYPE_QQ = 0x00;
    public static final int FROM_TYPE_WX = 0x01;

    public Context hostContext;
    public RecyclerView recyclerView;
    public CleanAdapter adapter;

    /**
     * timeOptions and timeThresholds are parallel: popup row i shows timeOptions[i], and
     * applyTimeFilter passes timeThresholds.get(i) to the data.
     */
    public String[] timeOptions;
    public TextView selectTimeView;
    public List<Integer> timeThresholds = new ArrayList<>();

    public View contentView;
    public View emptyView;
    public View bottomLayout;
    public TextView cleanButton;
    public CheckBox selectAllBox;

    /**
     * Defaults to 0, which matches neither FROM_SIMPLE nor FROM_DEEP, so agree() reports nothing
     * unless newInstance set another value.
     */
    public int scanMode = 0;

    public int sourceType;
    public int cleanCategory;

    /**
     * Index into both timeOptions and timeThresholds; any index other than 0 keeps the content
     * view visible when the list is empty.
     */
    public int selectedTimeIndex = 0;
    public CleanConfirmDialog confirmDialog;
    /**
     * Created on the first tap of the filter label and reused after that.
     */
    public ListPopupWindow timePopup = null;

    @StringRes
    public int titleRes;

    public OnCleanCallback callback;

    /**
     * Fields are set directly on the new instance rather than placed in an arguments Bundle.
     */
    public static CleanContentFragment newInstance(Context context, int sourceType, int cleanCategory, @StringRes int titleRes,
                                                   int scanMode, OnCleanCallback callback) {
        CleanContentFragment frag = new CleanContentFragment();
        frag.scanMode = scanMode;
        frag.sourceType = sourceType;
        frag.cleanCategory = cleanCategory;
        frag.titleRes = titleRes;
        frag.callback = callback;
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // hostContext must be set here because onCreate and onCreateView use it for strings,
        // inflation and the adapter.
        this.hostContext = context;
        // The dialog calls back agree() or cancel() on this fragment.
        confirmDialog = new CleanConfirmDialog(hostContext);
        confirmDialog.setOnConfirmListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One timestamp is shared so all three cutoffs are measured from the same moment.
        long currentTime = System.currentTimeMillis();

        timeOptions = new String[] {hostContext.getString(R.string.item_select_all),
                hostContext.getString(R.string.item_select_seven_date),
                hostContext.getString(R.string.item_select_last_month),
                hostContext.getString(R.string.item_select_last_three_month),
                hostContext.getString(R.string.item_select_three_month_ago) };

        // Thresholds: 0 for the first option, three TimeUtil cutoffs divided by 100000 and cast to
        // int, and -1 for the last option; for example a value of 1,700,000,000,000 becomes
        // 17,000,000, which fits in an int. How each value filters is decided by
        // CleanData.setTimeFilter.
        timeThresholds.add(0);
        timeThresholds.add((int) (TimeUtil.sevenDaysAgo(currentTime) / 100000L));
        timeThresholds.add((int) (TimeUtil.lastMonth(currentTime) / 100000L));
        timeThresholds.add((int) (TimeUtil.lastThreeMonths(currentTime) / 100000L));
        timeThresholds.add(-1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clean_qq_list, null);
        initView(view);

        // The category may be missing from the shared map, so cleanSize can be null; it is handed
        // to the adapter as is.
        CleanData cleanSize = ScanManager.categories.get(cleanCategory);
        adapter.setData(cleanSize, sourceType, cleanCategory);
        // One adapter item is not counted as an entry, so an item count of 1 counts as empty.
        updateEmptyState(adapter.getItemCount() - 1, selectedTimeIndex != 0);

        selectTimeView.setText(timeOptions[selectedTimeIndex]);
        // The bottom bar is shown only when something is selected, overriding the visibility
        // updateEmptyState just set.
        boolean bottomVisible = cleanSize != null && cleanSize.getSelectedSize() != 0;
        bottomLayout.setVisibility(bottomVisible ? View.VISIBLE : View.GONE);

        if (cleanSize != null) {
            cleanButton.setText(getString(R.string.fast_clean_size, FileSizeFormatter.format(cleanSize.getSelectedSize()).toString()));
        }
        // Keeps the adapter's selection flag equal to the bottom bar's visibility, calling the
        // setter only when they differ.
        if (bottomVisible != adapter.hasSelection()) {
            adapter.setHasSelection(bottomVisible);
        }

        initTimeSelector();

        return view;
    }

    private void initView(View view) {
        selectTimeView = view.findViewById(R.id.clean_select_time);
        cleanButton = view.findViewById(R.id.clean_qq_list_button);
        cleanButton.setOnClickListener(this);
        bottomLayout = view.findViewById(R.id.clean_qq_list_button_bottom);
        contentView = view.findViewById(R.id.clean_view);
        emptyView = view.findViewById(R.id.no_clean_data_view);

        // The box gets both listeners: onClick pushes the new state into the data, and
        // onCheckedChanged refreshes the totals.
        selectAllBox = view.findViewById(R.id.clean_qq_details_pager_select);
        selectAllBox.setOnCheckedChangeListener(this);
        selectAllBox.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.qq_clean_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // categories 112, 107, 6 and 9 use adapter mode 1
        adapter = new CleanAdapter(hostContext, titleRes, cleanCategory == 112
                || cleanCategory == 107
                || cleanCategory == 6
                || cleanCategory == 9 ? 1 : 0, this);

        // Three columns, each cell padded by SpacingItemDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(hostContext, 4));
        recyclerView.setAdapter(adapter);
    }

    private void initTimeSelector() {
        selectTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow points up while the popup is open; the dismiss listener turns it back
                // down.
                selectTimeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0);
                // The adapter and listeners built here take effect only on the first tap, because
                // displayPopup keeps the popup it created then.
                displayPopup(hostContext, selectTimeView, new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return timeOptions.length;
                    }

                    @Override
                    public Object getItem(int position) {
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View rowView = LayoutInflater.from(hostContext).inflate(R.layout.item_clean_type_option,
                                parent, false);
                        TextView textView = rowView.findViewById(R.id.clean_type_text);
                        View line = rowView.findViewById(R.id.clean_type_line);
                        // The row of the active filter is drawn bold in the selected colour.
                        if (selectedTimeIndex == position) {
                            textView.getPaint().setFakeBoldText(true);
                            textView.setTextColor(ContextCompat.getColor(hostContext, R.color.text_select));
                        } else {
                            textView.getPaint().setFakeBoldText(false);
                            textView.setTextColor(ContextCompat.getColor(hostContext, R.color.color_666666));
                        }
                        textView.setText(timeOptions[position]);
                        // The divider is hidden under the last row only.
                        if (position == getCount() - 1) {
                            line.setVisibility(View.GONE);
                        } else {
                            line.setVisibility(View.VISIBLE);
                        }
                        return rowView;
                    }
                }, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The index is stored before applyTimeFilter, which reads it.
                        selectedTimeIndex = position;
                        selectTimeView.setText(timeOptions[position]);
                        applyTimeFilter();
                        timePopup.dismiss();
                    }
                }, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        selectTimeView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.down, 0);
                    }
                });
            }
        });
    }

    private void displayPopup(Context context, View showPivot, BaseAdapter adapter, AdapterView.OnItemClickListener itemClickListener, PopupWindow.OnDismissListener dismissListener) {
        // Built once; later calls only re-anchor and show it, and the adapter and listeners passed
        // in are not applied again.
        if (timePopup == null) {
            timePopup = new ListPopupWindow(context);
            timePopup.setAdapter(adapter);
            timePopup.setWidth(ConvertUtils.dp2px(100));
            timePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            timePopup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_bg));
            timePopup.setOnItemClickListener(itemClickListener);
            timePopup.setOnDismissListener(dismissListener);
        }

        timePopup.setAnchorView(showPivot);
        timePopup.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Handles the select-all box and any other button that reports its checked state to this
        // fragment; nothing happens when the category is missing.
        CleanData cleanSize = ScanManager.categories.get(cleanCategory);
        if (cleanSize == null) {
            return;
        }
        // For a change that does not come from the select-all box, the box is checked only when
        // the selected size equals the total size. That setChecked can fire this method again with
        // the box's id, which skips this branch and only refreshes the size.
        if (buttonView.getId() != R.id.clean_qq_details_pager_select) {
            selectAllBox.setChecked(cleanSize.getSelectedSize() == cleanSize.getTotalSize());
        }
        updateCleanSize(cleanSize);
    }

    @Override
    public void onClick(View v) {
        CleanData cleanSize = ScanManager.categories.get(cleanCategory);
        // cleanSize is read once here; only the select-all case uses it.
        switch (v.getId()) {
            case R.id.clean_qq_details_pager_select:
                if (cleanSize == null) {
                    break;
                }
                // Select-all sets the category, every group and every entry to fully selected or
                // fully cleared, so sizes at all three levels agree; the box's state after the
                // click decides which.
                if (selectAllBox.isChecked()) {
                    cleanSize.setSelectedSize(cleanSize.getTotalSize());
                } else {
                    cleanSize.setSelectedSize(0L);
                }

                int groupSize = cleanSize.getGroups().size();
                for (int index = 0; index < groupSize; index++) {
                    CleanGroup detail = cleanSize.getGroups().valueAt(index);
                    if (selectAllBox.isChecked()) {
                        detail.setSelectedSize(detail.getTotalSize());
                    } else {
                        detail.setSelectedSize(0L);
                    }

                    for (CleanEntry item : detail.getItems()) {
                        item.setSelect(selectAllBox.isChecked());
                    }
                }

                // The grid is redrawn before the button label and bottom bar are refreshed.
                adapter.notifyDataSetChanged();
                updateCleanSize(cleanSize);
                break;
            case R.id.clean_qq_list_button:
                // The dialog is given the number of selected entries, not their size.
                confirmDialog.setFileCount(countCheckedItems());
                confirmDialog.show();
                break;
        }
    }

    /**
     * Counts selected entries across all groups, skipping groups whose item list is null; returns
     * 0 when the category is missing.
     */
    private int countCheckedItems() {
        CleanData cleanSize = ScanManager.categories.get(cleanCategory);
        int checkedCount = 0;
        if (cleanSize == null) {
            return checkedCount;
        }

        SparseArray<CleanGroup> details = cleanSize.getGroups();
        for (int index = details.size() - 1; index >= 0; index--) {
            CleanGroup detail = details.valueAt(index);
            List<CleanEntry> items = detail.getItems();
            if (items == null) {
                continue;
            }

            for (CleanEntry item : items) {
                if (item.isSelect()) {
                    ++checkedCount;
                }
            }
        }

        return checkedCount;
    }

    @Override
    public void agree() {
        // A statistics event chosen by scan mode and source is reported first, even if the
        // category turns out to be missing.
        switch (scanMode) {
            case FROM_SIMPLE:
                StatisticsReporter.report(hostContext,
                        sourceType == FROM_TYPE_QQ ? 106009 : 106004);
                break;
            case FROM_DEEP:
                StatisticsReporter.report(hostContext,
                        sourceType == FROM_TYPE_QQ ? 106010 : 106005);
                break;
            default:
                break;
        }

        CleanData cleanSize = ScanManager.categories.get(cleanCategory);
        if (cleanSize != null) {
            // The category's data is converted by CleanDataConverter and passed to
            // ScanManager.clean with the category key; the adapter is then rebound to the same
            // CleanData so the grid shows what it holds afterwards.
            ScanManager.getInstance().clean(CleanDataConverter.toCleanItems(cleanSize), cleanCategory);

            adapter.setData(cleanSize, sourceType, cleanCategory);

            // callback is optional and is told before the grid is refreshed.
            if (callback != null) {
                callback.onCleaned();
            }

            adapter.notifyDataSetChanged();
            updateEmptyState(adapter.getItemCount() - 1, selectedTimeIndex != 0);
            // Set after updateEmptyState so that the bottom bar follows the selection left.
            updateCleanSize(cleanSize);
        }
    }

    /**
     * Cancelling leaves every selection as it was.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until onCreateView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Changing the filter also clears every selection in the category, its groups and their
     * entries.
     */
    private void applyTimeFilter() {
        CleanData cleanSize = ScanManager.categories.get(cleanCategory);
        if (cleanSize == null) {
            return;
        }

        // For example index 1 passes the first TimeUtil cutoff and index 4 passes -1.
        cleanSize.setTimeFilter(timeThresholds.get(selectedTimeIndex));

        // The adapter is rebound after the filter is set so it reads the filtered data; the
        // selection is cleared afterwards.
        adapter.setData(cleanSize, sourceType, cleanCategory);
        cleanSize.setSelectedSize(0L);

        for (int index = 0; index < cleanSize.getGroups().size(); index++) {
            CleanGroup detail = cleanSize.getGroups().valueAt(index);
            detail.setSelectedSize(0L);

            for (CleanEntry item : detail.getItems()) {
                item.setSelect(false);
            }
        }

        // Unchecking fires onCheckedChanged only if the box was checked before.
        selectAllBox.setChecked(false);
        // showContent is true, so the content view stays visible even when no entries pass the
        // filter.
        updateEmptyState(adapter.getItemCount() - 1, true);
        updateCleanSize(cleanSize);

        adapter.notifyDataSetChanged();
    }

    /**
     * The empty view shows when listSize is 0; the content view hides only when the list is empty
     * and showContent is false. For example listSize 0 with showContent true shows both views.
     */
    private void updateEmptyState(int listSize, boolean showContent) {
        boolean isEmpty = listSize == 0;
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        contentView.setVisibility(isEmpty && !showContent ? View.GONE : View.VISIBLE);

        // The bar shows whenever entries exist; callers that follow with updateCleanSize narrow
        // this to when something is selected.
        bottomLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the selected size from the data, so callers update the sizes first; the button text is
     * built from the fast_clean_size string.
     */
    private void updateCleanSize(CleanData cleanSize) {
        boolean bottomVisible = cleanSize.getSelectedSize() != 0;
        bottomLayout.setVisibility(bottomVisible ? View.VISIBLE : View.GONE);
        cleanButton.setText(getString(R.string.fast_clean_size, FileSizeFormatter.format(cleanSize.getSelectedSize()).toString()));

        if (bottomVisible != adapter.hasSelection()) {
            adapter.setHasSelection(bottomVisible);
        }
    }

    /**
     * Pads every side of each grid item by the same amount, converted once from dp to pixels;
     * neighbouring cells therefore sit twice that far apart, for example 4dp each gives 8dp
     * between them.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingItemDecoration(Context context, int spacing) {
            this.spacing = DensityUtil.dp2px(context, spacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }

    /**
     * Implemented by the host to react after agree() has cleaned the category.
     */
    public interface OnCleanCallback {

        void onCleaned();

    }
}
