/*
 * Binds each home menu to a grid cell: the title text with its icon drawn above it, and a tap that
 * records a click statistic and then runs the menu's action, if it has one.
 */
package com.hopenebula.obf;

import android.content.Context;
import android.widget.TextView;

import com.belnodex.king.clean.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/** The home's grid of core functions: icon and title; a tap runs the item's action. */
public class CoreMenuAdapter extends CommonAdapter<HomeMenu> {
    public CoreMenuAdapter(Context context, int layoutId, List<HomeMenu> items) {
        super(context, layoutId, items);
    }

    @Override
    public void convert(ViewHolder holder, HomeMenu item, int position) {
        // The ViewHolder is reused across rows, so every field is set again on each bind.
        TextView title = holder.getView(R.id.tv_menu_title);
        title.setText(item.getTitleRes());
        // The icon goes in the top slot, so it is drawn above the title at its intrinsic size.
        title.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
        // The position is captured when the row is bound, so the action receives the adapter
        // position from that moment.
        holder.itemView.setOnClickListener(v -> {
            StatisticsReporter.recordClick();
            // Menus built without an action still record the click but do nothing else.
            if (item.getAction() != null) {
                item.getAction().perform(position);
            }
        });
    }
}
