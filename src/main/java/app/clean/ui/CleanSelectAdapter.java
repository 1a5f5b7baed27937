/*
 * Shows a selectable list of AudioItem files in a RecyclerView and tracks which ones the user has
 * picked. Selection is kept in two places that must stay in step: each item's selected flag and
 * mChooseSet, a set of item paths. Toggling, select-all and unselect-all update both and then
 * redraw. updateView drops removed paths from the list, clears the set, and reports an emptied
 * list through ListSelectListener.
 */
package app.clean.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belnodex.king.clean.R;

import com.bumptech.glide.Glide;
import com.hopenebula.obf.FileSizeFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CleanSelectAdapter extends CommonAdapter<AudioItem> {
    /**
     * Optional; every use is null-checked, so when it is unset the events are simply dropped.
     */
    public ListSelectListener mListSelectListener;
    /**
     * Paths of the selected items. Because it is a set, two items with the same path count once,
     * which lowers the count that hasSelectAll compares.
     */
    public HashSet<String> mChooseSet = new HashSet<>();

    /**
     * empty fires only from updateView when no items remain. selected reports the new state after
     * a single toggle, and is not called by selectAll or unSelectAll.
     */
    public interface ListSelectListener {
        void empty();

        void onItemClick(AudioItem musicInfo);

        void selected(boolean selected);
    }

    public CleanSelectAdapter(Context context, int layoutResId, List<AudioItem> datas) {
        super(context, layoutResId, datas);
    }

    /**
     * Flips one item's flag, mirrors the change into mChooseSet, and redraws only that row. pos is
     * the position captured when convert bound the row.
     */
    private void singleSelectView(AudioItem info, int pos) {
        boolean isSelected = !info.isSelected();
        info.setSelected(isSelected);
        if (!isSelected) {
            this.mChooseSet.remove(info.getPath());
        } else {
            this.mChooseSet.add(info.getPath());
        }
        notifyItemChanged(pos);
        ListSelectListener listSelectListener = this.mListSelectListener;
        if (listSelectListener != null) {
            listSelectListener.selected(isSelected);
        }
    }

    /**
     * Returns the adapter's own set rather than a copy, so a caller that modifies it changes the
     * selection state here.
     */
    public HashSet<String> getChooseSet() {
        return this.mChooseSet;
    }

    /**
     * Built from the items' flags, not from mChooseSet, and in list order. AudioItem entries go
     * into the list as FileInfo.
     */
    public List<FileInfo> getChooseList() {
        List<FileInfo> list = new ArrayList<>();
        Iterator<AudioItem> iterator = this.mDatas.iterator();
        while (iterator.hasNext()) {
            AudioItem musicInfo = iterator.next();
            if (musicInfo.isSelected()) {
                list.add(musicInfo);
            }
        }
        return list;
    }

    /**
     * Removes only the first item whose path matches each entry of set. The break then stops the
     * scan before the shrunken list can be indexed with the old length. Example: items a, b, c
     * with set {b, x} leave a, c, since x matches nothing.
     */
    public void updateView(HashSet<String> set) {
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String info = iterator.next();
            int len = this.mDatas.size();
            for (int i = 0; i < len; i++) {
                if (this.mDatas.get(i).getPath().equals(info)) {
                    this.mDatas.remove(i);
                    break;
                }
            }
        }
        // Cleared on every call, including for selected items that stay in the list; their flags
        // are left as they were.
        this.mChooseSet.clear();
        notifyDataSetChanged();
        // Emptiness is reported only here, after a removal; an adapter created with no items never
        // calls empty.
        if (this.mDatas.size() == 0) {
            ListSelectListener listSelectListener = this.mListSelectListener;
            if (listSelectListener != null) {
                listSelectListener.empty();
            }
        }
    }

    public void setListSelectListener(ListSelectListener listSelectListener) {
        this.mListSelectListener = listSelectListener;
    }

    /**
     * True only for a non-empty list whose set size equals the item count. With 3 items all
     * selected, 3 == 3 gives true; with no items the result is false.
     */
    public boolean hasSelectAll() {
        return this.mDatas.size() > 0 && this.mChooseSet.size() == this.mDatas.size();
    }

    /**
     * Adding a path that is already present leaves the set unchanged, so repeated calls are
     * harmless. The row views are refreshed once at the end.
     */
    public void selectAll() {
        Iterator<AudioItem> iterator = this.mDatas.iterator();
        while (iterator.hasNext()) {
            AudioItem musicInfo = iterator.next();
            musicInfo.setSelected(true);
            this.mChooseSet.add(musicInfo.getPath());
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every listed path from the set and clears every flag, leaving both selection stores
     * empty.
     */
    public void unSelectAll() {
        Iterator<AudioItem> iterator = this.mDatas.iterator();
        while (iterator.hasNext()) {
            AudioItem musicInfo = iterator.next();
            musicInfo.setSelected(false);
            this.mChooseSet.remove(musicInfo.getPath());
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final AudioItem musicInfo, final int position) {
        holder.setText(R.id.tv_date, FileDateFormatter.formatFileDate(musicInfo.getLastModified()));
        // Every row shows the same bundled drawable, loaded through Glide and center-cropped into
        // the icon.
        Glide.with(this.mContext).load(Integer.valueOf(R.drawable.media_file_icon)).centerCrop().into((ImageView) holder.getView(R.id.icon_image));
        holder.setText(R.id.tv_name, musicInfo.getName());
        holder.setText(R.id.tv_size, FileSizeFormatter.formatFileSize(musicInfo.getSize()).toString());
        // The select icon's state mirrors the item flag, so the redraw after a toggle shows the
        // new state.
        holder.getView(R.id.iv_select).setSelected(musicInfo.isSelected());
        holder.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanSelectAdapter.this.singleSelectView(musicInfo, position);
            }
        });
        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CleanSelectAdapter.this.mListSelectListener != null) {
                    CleanSelectAdapter.this.mListSelectListener.onItemClick(musicInfo);
                }
            }
        });
    }

    // Empty loop with no effect.
    public void idleSpinC() {
        for (int i = 0; i < 70; i++) {
        }
    }

    // Empty loop with no effect.
    public void idleSpinD() {
        for (int i = 0; i < 11; i++) {
        }
    }

    // Empty loop with no effect.
    public void idleSpinE() {
        for (int i = 0; i < 8; i++) {
        }
    }

    // Empty loop with no effect.
    public void idleSpinF() {
        for (int i = 0; i < 96; i++) {
        }
    }
}
