/*
 * Binds each HomeMenu to a row with its title and a start-side icon, and passes taps to one
 * optional listener together with the activity given at construction. setData replaces the list's
 * contents and redraws every row.
 */
package com.hopenebula.obf;

import android.app.Activity;
import android.widget.TextView;

import com.belnodex.king.clean.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/** The home's list of more functions; a tap goes to the page's listener. */
public class MoreMenuAdapter extends CommonAdapter<HomeMenu> {
    public interface OnItemClickListener {
        void onItemClick(Activity activity, int position, HomeMenu item);
    }

    private final Activity activity;
    private OnItemClickListener listener;

    public MoreMenuAdapter(Activity activity) {
        super(activity, R.layout.item_home_more_menu, new ArrayList<>());
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<HomeMenu> items) {
        // Clearing and refilling keeps the same list object that the base adapter binds from.
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, HomeMenu item, int position) {
        TextView title = holder.getView(R.id.tv_menu_title);
        title.setText(item.getTitleRes());
        // The icon goes on the left, and zeros leave the other three sides empty.
        title.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
        // The position and item are captured when the row is bound, but the listener is read at
        // tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(activity, position, item);
            }
        });
    }
}
