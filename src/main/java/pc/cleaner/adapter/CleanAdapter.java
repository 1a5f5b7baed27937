/*
 * Shows scanned files grouped by size range in a RecyclerView: a header row for each group, the
 * group's files as grid thumbnails or as named list rows, and one footer row at the end.
 * setCleanList flattens the size-keyed summaries of a CleanListData into row positions and records
 * in mSizeTitle which positions are headers. onBindViewHolder reverses that mapping to find each
 * file's group and index. The view holders keep references to the same CleanListData and change
 * its selected-size counters and per-file select flags directly when boxes are clicked, then ask
 * the adapter to redraw. setCleanList must run before any binding, and the RecyclerView must use a
 * GridLayoutManager.
 */
package pc.cleaner.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnodex.king.clean.R;

import com.bumptech.glide.Glide;
import com.hopenebula.obf.CleanData;
import com.hopenebula.obf.FileSizeFormatter;

import app.clean.ui.CleanFileData;
import app.clean.ui.CleanListData;
import app.clean.ui.CleanSummary;
import app.clean.ui.FileOpener;
import app.clean.ui.StringCipher;

import java.io.File;
import java.util.List;

public class CleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public CleanListData mCleanListData;
    public Context mContext;
    /**
     * Either ITEM_TYPE_IMAGE or ITEM_TYPE_VIDEO; it decides whether grid cells show the video tag
     * and whether tapping a cell opens the photo viewer or the video player.
     */
    public int mItemType;
    /**
     * Maps the row position of each header to its group's size key. Positions without a header
     * read as 0, so header detection relies on every size key being nonzero.
     */
    public SparseIntArray mSizeTitle = new SparseIntArray();
    /**
     * Maps a size key to true when that group is collapsed; updateCleanList keeps it, so the
     * collapse state survives a rebuild of the rows.
     */
    public SparseBooleanArray mSizeHide = new SparseBooleanArray();
    /**
     * Number of header rows plus visible file rows, not counting the footer.
     */
    public int mCount = 0;
    /**
     * Installed on every checkbox in onCreateViewHolder; it also fires when bind code calls
     * setChecked and the state actually changes.
     */
    public CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    /**
     * mCleanType and mFileType are copied into each grid holder when it is created, so a holder
     * built before setCleanList keeps the values that were current at that time.
     */
    public int mCleanType;
    /**
     * When true, every non-header row is a full-width TYPE_FILE row instead of a grid cell.
     */
    public boolean mFileListType = false;
    public int mFileType;
    public boolean mHasSelection = false;

    public static final int ITEM_TYPE_IMAGE = 0;
    public static final int ITEM_TYPE_VIDEO = 1;

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_BOTTOM = 2;
    public static final int TYPE_FILE = 3;

    public CleanAdapter(Context context, int itemType, CompoundButton.OnCheckedChangeListener listener) {
        mContext = context;
        mItemType = itemType;
        mCheckedChangeListener = listener;
    }

    /** A category's page: mode 1 lists files by name, 0 shows a grid. */
    public CleanAdapter(Context context, int titleRes, int mode, CompoundButton.OnCheckedChangeListener listener) {
        this(context, ITEM_TYPE_IMAGE, listener);
        mFileListType = mode == 1;
    }

    public void setData(CleanData data, int fileType, int cleanType) {
        setCleanList(data, fileType, cleanType);
    }

    public boolean hasSelection() {
        return mHasSelection;
    }

    /** Whether the page shows its clean bar. */
    public void setHasSelection(boolean hasSelection) {
        mHasSelection = hasSelection;
    }

    /**
     * The footer position equals mCount, which is never a header key, so only real header rows
     * pass this test.
     */
    private boolean isTitle(int position) {
        if (mSizeTitle.get(position) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Flips a group's collapsed flag; append replaces the entry when the key is already present.
     * The rows change only after updateCleanList runs.
     */
    public void changeSizeHide(int size) {
        mSizeHide.append(size, !mSizeHide.get(size));
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so a list with no data still has a single bottom row.
        return mCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first because the last position is never in mSizeTitle and would
        // otherwise fall through to a file row.
        if (position == getItemCount() - 1) {
            return TYPE_BOTTOM;
        } else if (mSizeTitle.get(position) != 0) {
            return TYPE_TITLE;
        } else {
            if (mFileListType) {
                return TYPE_FILE;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In list mode every row, headers and footer included, spans the full width, so
                // the grid behaves as a single column.
                if (mFileListType) {
                    return layoutManager.getSpanCount();
                }
                // title占满
                return isTitle(position) || position == getItemCount() - 1 ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, and the row is left as far as it
        // was bound.
        try {
            if (position == getItemCount() - 1) {
                BottomViewHolder bottomViewHolder = ((BottomViewHolder) holder);
                bottomViewHolder.mBottom.setVisibility(View.VISIBLE);
                return;
            }
            if (isTitle(position)) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                int size = mSizeTitle.get(position);
                String[] sizeTags = mContext.getResources().getStringArray(R.array.file_size_tag);
                // The header label is picked from the file_size_tag array by offsetting the size
                // key by FileSizeRange.SIZE_MINI, so keys must fall inside that array counting
                // from SIZE_MINI.
                titleViewHolder.mItemTitle.setText(sizeTags[size - FileSizeRange.SIZE_MINI]);
                titleViewHolder.mSizeText.setText(FileSizeFormatter.formatFileSize(mCleanListData.getCleanItemBySize().get(size).getTotalSize()).toString());
                // The divider above a header is hidden only for the very first row.
                titleViewHolder.mTopLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                titleViewHolder.setData(mCleanListData, size);

                // The header box is checked only when the whole group is selected, that is when
                // its selected size equals its total size.
                titleViewHolder.mCheckBox.setChecked(mCleanListData.getCleanItemBySize().get(size).getCurSize() ==
                        mCleanListData.getCleanItemBySize().get(size).getTotalSize());

                titleViewHolder.mItemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, mSizeHide.get(size) ?
                        R.drawable.group_collapsed : R.drawable.group_expanded, 0);
                return;
            }
            int viewType = getItemViewType(position);
            // itemPositionIsTitle ends as the file's index among all files of all groups, which is
            // its row position minus the headers above it. position is rewritten to the file's
            // index inside its own group.
            int itemPositionIsTitle = 0;
            int sizeRange = 0;
            int preSize = 0;
            // Example with headers at row 0 (key 2, two files) and row 3 (key 1, three files). Row
            // 2 counts one header, then finds 2 < 3: sizeRange 2, position 2-0-1 = 1, overall
            // index 0+1-1+1 = 1. Row 5 lies past the last header: sizeRange 1, position 5-3-1 = 1,
            // overall index 3+1-2+1 = 3.
            for (int i = 0; i < mSizeTitle.size(); i++) {
                if (position < mSizeTitle.keyAt(i)) {
                    // i-1 cannot be -1 here. The first header is always at row 0, and header rows
                    // returned earlier, so position is never below keyAt(0).
                    sizeRange = mSizeTitle.valueAt(i - 1);
                    preSize = mSizeTitle.keyAt(i - 1);
                    position = position - preSize - 1;
                    itemPositionIsTitle = preSize + 1 - itemPositionIsTitle + position;
                    break;
                } else {
                    // While the row lies at or before the last header, each header passed adds one
                    // to the header count.
                    if (position <= mSizeTitle.keyAt(mSizeTitle.size() - 1)) {
                        itemPositionIsTitle++;
                    } else {
                        // Past the last header, the row belongs to the last group and every header
                        // lies above it, so the loop ends here.
                        preSize = mSizeTitle.keyAt(mSizeTitle.size() - 1);
                        itemPositionIsTitle = mSizeTitle.size();
                        sizeRange = mSizeTitle.valueAt(mSizeTitle.size() - 1);
                        position = position - preSize - 1;
                        itemPositionIsTitle = preSize + 1 - itemPositionIsTitle + position;
                        break;
                    }
                }
            }
            CleanFileData cleanData = mCleanListData.getCleanItemBySize().get(sizeRange).getCleanDataList().get(position);
            if (viewType == TYPE_FILE) {
                FileViewHolder fileViewHolder = (FileViewHolder) holder;
                fileViewHolder.mFileName.setText(cleanData.getFileName());
                fileViewHolder.mDescription.setText(R.string.clean_file_desc);
                fileViewHolder.mCheckBox.setChecked(cleanData.isSelect());
                fileViewHolder.setData(mCleanListData, sizeRange, cleanData);
            } else {
                GridViewHolder gridViewHolder = (GridViewHolder) holder;
                // Glide loads only when the holder shows a different file path, so rebinding the
                // same file, as after a selection change, keeps the current image.
                if (gridViewHolder.mCleanData == null || !gridViewHolder.mCleanData.getFilePath().equals(cleanData.getFilePath())) {
                    Glide.with(mContext).load(cleanData.getFilePath()).placeholder(R.drawable.image_placeholder).into(gridViewHolder.mSelectImage);
                }
                gridViewHolder.mSelectColor.setVisibility(cleanData.isSelect() ? View.VISIBLE : View.GONE);
                // checkBox
                gridViewHolder.mCheckBox.setChecked(cleanData.isSelect());
                gridViewHolder.mVideoTag.setVisibility(mItemType == ITEM_TYPE_VIDEO ? View.VISIBLE : View.GONE);
                gridViewHolder.setData(mCleanListData, sizeRange, mItemType, cleanData, itemPositionIsTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default branch covers TYPE_ITEM grid cells. Every checkable row gets the shared
        // checked-change listener.
        switch (viewType) {
            case TYPE_BOTTOM:
                View bottomView = LayoutInflater.from(mContext).inflate(R.layout.item_clean_bottom,parent,false);
                return new BottomViewHolder(bottomView);
            case TYPE_TITLE:
                View titleView = LayoutInflater.from(mContext).inflate(R.layout.item_clean_title,parent,false);
                TitleViewHolder titleViewHolder = new TitleViewHolder(titleView, this);
                titleViewHolder.mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
                return titleViewHolder;
            case TYPE_FILE:
                View fileView = LayoutInflater.from(mContext).inflate(R.layout.item_clean_file,parent,false);
                FileViewHolder fileViewHolder = new FileViewHolder(fileView, this);
                fileViewHolder.mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
                return fileViewHolder;
            default:
                View gridView = LayoutInflater.from(mContext).inflate(R.layout.item_clean_image,parent,false);
                GridViewHolder gridViewHolder = new GridViewHolder(gridView, this, mCleanType, mFileType);
                gridViewHolder.mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
                return gridViewHolder;
        }
    }

    /**
     * A null list is ignored and the previous state stays. SparseArray keys sort ascending, so
     * walking from the last index puts the group with the largest size key first. Each group adds
     * one header row plus its files, and every group starts expanded.
     */
    public void setCleanList(CleanListData cleanListData, int imageList, int type) {
        if (cleanListData == null) {
            return;
        }
        mSizeTitle.clear();
        mSizeHide.clear();
        mCleanType = type;
        mFileType = imageList;
        mCleanListData  = cleanListData;
        mCount = 0;
        SparseArray<CleanSummary> map = mCleanListData.getCleanItemBySize();
        for (int i = map.size() - 1; i >= 0; i--) {
            int cleanListSize = map.keyAt(i);
            // For keys 1 (three files) and 2 (two files): key 2's header is row 0 with its files
            // at rows 1 to 2, and key 1's header is row 3 with its files at rows 4 to 6. mCount
            // ends at 7, and the footer is row 7.
            mSizeTitle.append(mCount, cleanListSize);
            mCount++;
            List<CleanFileData> cleanItem = map.valueAt(i).getCleanDataList();
            // A group with a null file list still gets a header but no collapse entry, which reads
            // as expanded.
            if (cleanItem != null) {
                mCount += cleanItem.size();
                mSizeHide.append(cleanListSize, false);
            }
        }
    }

    public void setFileListType(boolean fileListType) {
        mFileListType = fileListType;
    }

    /**
     * Recomputes row positions from the current collapse flags while keeping those flags; a
     * collapsed group contributes only its header. mCleanListData must already have been set by
     * setCleanList.
     */
    public void updateCleanList() {
        mCount = 0;
        mSizeTitle.clear();
        SparseArray<CleanSummary> map = mCleanListData.getCleanItemBySize();
        for (int i = map.size() - 1; i >= 0 ; i--) {
            int cleanListSize = map.keyAt(i);
            mSizeTitle.append(mCount, cleanListSize);
            mCount++;
            List<CleanFileData> cleanItem = map.valueAt(i).getCleanDataList();
            if (cleanItem != null && !mSizeHide.get(cleanListSize)) {
                mCount += cleanItem.size();
            }
        }
        // A full refresh, because every row after the toggled group shifts position.
        notifyDataSetChanged();
    }


    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        public View mBottom;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            mBottom = itemView.findViewById(R.id.recycle_bottom);
        }
    }

    /**
     * Grid cell for one file. Its checkbox updates the shared size counters and the file's select
     * flag, and a tap on the cell opens the file.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView mSelectImage;
        public View mSelectColor;
        public ImageView mVideoTag;
        public CheckBox mCheckBox;
        public CleanListData mListData;
        public CleanFileData mCleanData;
        public int mCleanType;
        public int mImagePosition;
        public int mSizeKey;
        public int mFileType;
        public int mItemType;
        public RecyclerView.Adapter<RecyclerView.ViewHolder> mViewHolderAdapter;

        public GridViewHolder(@NonNull View itemView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int type, int fileType) {
            super(itemView);
            mCleanType = type;
            mFileType = fileType;
            mViewHolderAdapter = adapter;
            mSelectImage = itemView.findViewById(R.id.select_item_img);
            mSelectColor = itemView.findViewById(R.id.select_item_color);
            mVideoTag = itemView.findViewById(R.id.select_video_tag);
            mCheckBox = itemView.findViewById(R.id.select_check);
            mCheckBox.setOnClickListener(this);
            // view_item is the cell area that opens the file; the checkbox is handled by its own
            // case in onClick.
            itemView.findViewById(R.id.view_item).setOnClickListener(this);
        }

        /**
         * position is the file's index across all groups, later sent with the photo-viewer intent.
         */
        private void setData(CleanListData listData, int size, int itemType, CleanFileData cleanData,
                             int position) {
            mItemType = itemType;
            mListData = listData;
            mSizeKey = size;
            mCleanData = cleanData;
            mImagePosition = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId())  {
                case R.id.select_check:
                    // The CheckBox has already toggled when a click listener runs, so isChecked
                    // gives the new state.
                    boolean refreshTitle = false;
                    if (mListData != null) {
                        CleanSummary cleanSummary = mListData.getCleanItemBySize().get(mSizeKey);
                        // On uncheck, whether the group was fully selected is read before
                        // subtracting; on check, it is read after adding. Either way the refresh
                        // happens exactly when the header box must change. Example: total 300,
                        // selected 200, checking a 100-byte file gives 300 == 300 and a refresh.
                        if (!mCheckBox.isChecked()) {
                            refreshTitle = (cleanSummary.getCurSize() == cleanSummary.getTotalSize());
                            // The overall selected size and the group's selected size move
                            // together by this file's size.
                            mListData.setCurSize(mListData.getCurSize() - mCleanData.getFileSize());
                            cleanSummary.setCurSize(cleanSummary.getCurSize() - mCleanData.getFileSize());
                        } else {
                            mListData.setCurSize(mListData.getCurSize() + mCleanData.getFileSize());
                            cleanSummary.setCurSize(cleanSummary.getCurSize() + mCleanData.getFileSize());
                            refreshTitle = (cleanSummary.getCurSize() == cleanSummary.getTotalSize());
                        }
                    }
                    if (mCleanData != null) {
                        mCleanData.setSelect(mCheckBox.isChecked());
                        mSelectColor.setVisibility(mCleanData.isSelect() ? View.VISIBLE : View.GONE);
                    }
                    // Flipping the box twice leaves it in the state the click gave it, but each
                    // flip invokes the checked-change listener installed in onCreateViewHolder.
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    // A full redraw happens only when the header's checked state must change;
                    // otherwise this cell's overlay was already updated above.
                    if (refreshTitle) {
                        mViewHolderAdapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.view_item:
                    // Images open PhotoViewActivity with the clean type and the file's overall
                    // index as extras; other items are handed to FileOpener.openVideo with the
                    // file's path.
                    if (mItemType == ITEM_TYPE_IMAGE) {
                        Intent intent = new Intent(view.getContext(), PhotoViewActivity.class);
                        intent.putExtra(StringCipher.decrypt(""), 1);
                        intent.putExtra(StringCipher.decrypt(""), mCleanType);
                        intent.putExtra(StringCipher.decrypt(""), 1);
                        intent.putExtra(StringCipher.decrypt(""), mImagePosition);
                        view.getContext().startActivity(intent);

                    } else {
                        FileOpener.openVideo(view.getContext(), new File(mCleanData.getFilePath()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void idleSpin7() {
        for (int i = 0; i < 7; i++) {
        }
    }

    public void idleSpin18() {
        for (int i = 0; i < 18; i++) {
        }
    }

    public void idleSpin93() {
        for (int i = 0; i < 93; i++) {
        }
    }

    /**
     * Group header: tapping the label collapses or expands the group, and its checkbox selects or
     * clears every file in the group.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mItemTitle;
        public CheckBox mCheckBox;
        public TextView mSizeText;
        public CleanListData mListData;
        public int mSizeKey;
        public View mTopLine;
        public CleanAdapter mViewHolderAdapter;

        public TitleViewHolder(@NonNull View itemView, CleanAdapter adapter) {
            super(itemView);
            mViewHolderAdapter = adapter;
            mTopLine = itemView.findViewById(R.id.clean_title_line);
            mItemTitle = itemView.findViewById(R.id.clean_item_title);
            mItemTitle.setOnClickListener(this);

            mSizeText = itemView.findViewById(R.id.clean_title);
            mCheckBox = itemView.findViewById(R.id.clean_item_title_select);
            mCheckBox.setOnClickListener(this);
        }

        private void setData(CleanListData listData, int size) {
            mListData = listData;
            mSizeKey = size;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.clean_item_title:
                    // The flag must flip before updateCleanList, which reads it to rebuild the
                    // rows.
                    mViewHolderAdapter.changeSizeHide(mSizeKey);
                    mViewHolderAdapter.updateCleanList();
                    break;
                case R.id.clean_item_title_select:
                    if (mListData != null) {
                        CleanSummary cleanSummary = mListData.getCleanItemBySize().get(mSizeKey);
                        // Checking adds only the part not yet selected and marks the group full;
                        // clearing subtracts what was selected and zeroes it. Example: total 500
                        // with 200 selected, so checking adds 300 to the overall size.
                        if (mCheckBox.isChecked()) {
                            mListData.setCurSize(mListData.getCurSize() + (cleanSummary.getTotalSize()
                                    - cleanSummary.getCurSize()));
                            cleanSummary.setCurSize(cleanSummary.getTotalSize());
                        } else {
                            mListData.setCurSize(mListData.getCurSize() - cleanSummary.getCurSize());
                            cleanSummary.setCurSize(0L);
                        }

                        // Each file's flag follows the box, so grid and list rows show the change
                        // on their next bind.
                        for (CleanFileData cleanData : cleanSummary.getCleanDataList()) {
                            cleanData.setSelect(mCheckBox.isChecked());
                        }
                        mCheckBox.setChecked(!mCheckBox.isChecked());
                        mCheckBox.setChecked(!mCheckBox.isChecked());
                        // Every row is redrawn so the group's file checkboxes and overlays match
                        // the new flags.
                        mViewHolderAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * List row for one file in list mode. Only its checkbox is clickable, and it keeps the
     * counters the same way the grid cell does, but it has no selection overlay.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mFileName;
        public TextView mDescription;
        public CheckBox mCheckBox;
        public CleanListData mListData;
        public CleanFileData mCleanData;
        public int mSizeKey;
        public RecyclerView.Adapter<RecyclerView.ViewHolder> mViewHolderAdapter;

        public FileViewHolder(@NonNull View itemView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            super(itemView);
            mViewHolderAdapter = adapter;
            mFileName = itemView.findViewById(R.id.item_file_name);
            mDescription = itemView.findViewById(R.id.item_description);
            mCheckBox = itemView.findViewById(R.id.select_check);
            mCheckBox.setOnClickListener(this);
        }

        private void setData(CleanListData listData, int size, CleanFileData cleanData) {
            mListData = listData;
            mSizeKey = size;
            mCleanData = cleanData;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId())  {
                case R.id.select_check:
                    boolean refreshTitle = false;
                    if (mListData != null) {
                        CleanSummary cleanSummary = mListData.getCleanItemBySize().get(mSizeKey);
                        // As in the grid cell, the full-group test runs after adding on check and
                        // before subtracting on uncheck, so the header refreshes when the group
                        // enters or leaves the fully selected state.
                        if (mCheckBox.isChecked()) {
                            mListData.setCurSize(mListData.getCurSize() + mCleanData.getFileSize());
                            cleanSummary.setCurSize(cleanSummary.getCurSize() + mCleanData.getFileSize());
                            refreshTitle = (cleanSummary.getCurSize() == cleanSummary.getTotalSize());
                        } else {
                            refreshTitle = (cleanSummary.getCurSize() == cleanSummary.getTotalSize());
                            mListData.setCurSize(mListData.getCurSize() - mCleanData.getFileSize());
                            cleanSummary.setCurSize(cleanSummary.getCurSize() - mCleanData.getFileSize());
                        }
                    }
                    if (mCleanData != null) {
                        mCleanData.setSelect(mCheckBox.isChecked());
                    }
                    // The double flip ends on the clicked state while calling the shared
                    // checked-change listener twice.
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    if (refreshTitle) {
                        mViewHolderAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
