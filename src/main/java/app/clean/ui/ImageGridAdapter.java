/*
 * Shows a grid of PictureBean images, each with a size label and a checkbox, and keeps each bean's
 * selected flag in step with its checkbox. The caller supplies the list through setImageDataList
 * and must call a notify method itself, while selectAll updates every bean and redraws on its own.
 * A checkbox change reaches the bean through the holder's click handler and also reaches the
 * listener given to the constructor.
 */
package app.clean.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnodex.king.clean.R;

import com.bumptech.glide.Glide;
import com.hopenebula.obf.FileSizeFormatter;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * Null until setImageDataList receives a non-null list; the list is held by reference, so the
     * caller's changes appear on the next redraw.
     */
    public List<PictureBean> mImageList;

    public Context mContext;
    public CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    public ImageGridAdapter(Context context, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.mContext = context;
        this.mCheckedChangeListener = onCheckedChangeListener;
    }


    @Override
    public int getItemCount() {
        // An unset list counts as empty, so the grid shows no items before data arrives.
        return mImageList != null ? mImageList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        PictureBean info = mImageList.get(position);
        GridViewHolder holder = (GridViewHolder) viewHolder;
        // The image reloads only when the holder is fresh or was last bound to a different path;
        // rebinding the same picture keeps the loaded image without a new Glide request.
        if (holder.mData == null) {
            Glide.with(mContext).load(info.mPath).placeholder(R.drawable.image_placeholder).into(holder.mSelectImage);
        } else if (!holder.mData.mPath.equals(info.mPath)) {
            Glide.with(mContext).load(info.mPath).placeholder(R.drawable.image_placeholder).into(holder.mSelectImage);
        }
        // The checked state comes from the bean, so recycled holders show the right selection;
        // this also fires the listener attached at creation.
        holder.mCheckBox.setChecked(info.isSelect());
        holder.mImageSizeView.setText(FileSizeFormatter.formatFileSize(info.fileSize).toFullString());
        // Stored last so the path comparison above sees the bean from the previous binding.
        holder.setData(info);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_grid, parent, false);
        GridViewHolder holder = new GridViewHolder(view, this);
        // Attached once per holder, so the same listener serves every row the holder is reused
        // for.
        holder.mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
        return holder;
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RecyclerView.Adapter<RecyclerView.ViewHolder> mViewHolderAdapter;
        public ImageView mSelectImage;
        public CheckBox mCheckBox;
        public TextView mImageSizeView;
        public PictureBean mData;

        public GridViewHolder(@NonNull View itemView, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            super(itemView);
            this.mViewHolderAdapter = adapter;
            mSelectImage = itemView.findViewById(R.id.select_item_img);
            mCheckBox = itemView.findViewById(R.id.select_check);
            mImageSizeView = itemView.findViewById(R.id.tv_image_size);
            mImageSizeView = itemView.findViewById(R.id.tv_image_size);
            mCheckBox.setOnClickListener(this);
            itemView.findViewById(R.id.view_item).setOnClickListener(this);
        }

        private void setData(PictureBean info) {
            this.mData = info;
        }

        @Override
        public void onClick(View v) {
            // Clicks on the whole item view arrive here too but change nothing; only a click on
            // the checkbox copies its new checked state into the bound bean.
            if (v.getId() == R.id.select_check) {
                if (mData != null) {
                    mData.setSelect(mCheckBox.isChecked());
                }
                // Toggled twice: the state ends unchanged, but the checked-change listener fires
                mCheckBox.setChecked(!mCheckBox.isChecked());
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }
        }

    }

    /**
     * Only beans whose flag differs from check get setSelect; the whole grid then redraws, which
     * also happens when the list is null.
     */
    public void selectAll(boolean check) {
        if (mImageList != null) {
            for (PictureBean info : mImageList) {
                if (check) {
                    if (!info.isSelect) {
                        info.setSelect(check);
                    }
                } else {
                    if (info.isSelect) {
                        info.setSelect(check);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setImageDataList(List<PictureBean> data) {
        // A null list is ignored, leaving any earlier list in place.
        if (data == null) {
            return;
        }
        this.mImageList = data;
    }

    public void countTo54() {
        for (int i = 0; i < 54; i++) {
        }
    }

    public void countTo35() {
        for (int i = 0; i < 35; i++) {
        }
    }
}
