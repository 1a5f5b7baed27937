package com.hopenebula.obf;

import android.content.Context;
import android.widget.CheckBox;

import com.belnodex.king.clean.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The junk list: each category a header (title, size, a tick for all of it) that opens to its
 * items (name, size, tick). Ticks change what the clean deletes; the page hears each change.
 */
public class RubbishAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Called after any tick change, once the list has been redrawn, so the page can read
     * getSelectedSize again.
     */
    public interface OnSelectChangeListener {
        void onSelectChanged();
    }

    private ArrayList<RubbishGroup> groups = new ArrayList<>();
    /**
     * Positions of open groups. setGroups keeps this set, so a group open at a position stays open
     * in the new list at that position.
     */
    private final Set<Integer> expanded = new HashSet<>();
    private OnSelectChangeListener listener;

    public RubbishAdapter(Context context) {
        super(context);
    }

    public void setGroups(ArrayList<RubbishGroup> groups) {
        this.groups = groups;
        notifyDataChanged();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sums the ticked sizes of all groups: ticked items of 3 MB and 2 MB in one group and 5 MB in
     * another give 10 MB.
     */
    public long getSelectedSize() {
        long total = 0;
        for (RubbishGroup group : groups) {
            total += group.getSelectedSize();
        }
        return total;
    }

    public boolean isExpanded(int groupPosition) {
        return expanded.contains(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        expanded.add(groupPosition);
        notifyDataChanged();
    }

    public void collapseGroup(int groupPosition) {
        expanded.remove(groupPosition);
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A closed group reports no children, so the grouped adapter binds none for it.
        return isExpanded(groupPosition) ? groups.get(groupPosition).getItems().size() : 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_rubbish_group;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_rubbish_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        final RubbishGroup group = groups.get(groupPosition);
        holder.setText(R.id.tv_rubbish_group_title, mContext.getString(group.getTitleRes()));
        holder.setText(R.id.tv_rubbish_group_size, FileSizeFormatter.format(group.getSize()).toString());
        CheckBox check = holder.get(R.id.cb_rubbish_group);
        // allSelected is true for an empty group, so the isEmpty test keeps an empty group's
        // header unticked.
        check.setChecked(!group.getItems().isEmpty() && allSelected(group));
        check.setOnClickListener(v -> {
            // The header's tick is applied to every item of the group, whether the group is open
            // or not.
            for (RubbishItem item : group.getItems()) {
                item.setSelected(check.isChecked());
            }
            changed();
        });
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final RubbishItem item = groups.get(groupPosition).getItems().get(childPosition);
        // Shows only the last part of the path, the file or folder name.
        holder.setText(R.id.tv_rubbish_item_name, new File(item.getPath()).getName());
        holder.setText(R.id.tv_rubbish_item_size, FileSizeFormatter.format(item.getSize()).toString());
        CheckBox check = holder.get(R.id.cb_rubbish_item);
        check.setChecked(item.isSelected());
        check.setOnClickListener(v -> {
            item.setSelected(check.isChecked());
            changed();
        });
    }

    private static boolean allSelected(RubbishGroup group) {
        for (RubbishItem item : group.getItems()) {
            if (!item.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Redraws first, so header ticks follow their items (unticking one of three ticked items
     * unticks the header), then tells the listener, if any.
     */
    private void changed() {
        notifyDataChanged();
        if (listener != null) {
            listener.onSelectChanged();
        }
    }
}
