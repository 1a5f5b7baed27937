/*
 * Adapts ResidualItem rows for a ListView. The tick stored in each item drives its checkbox, and a
 * click writes the new state into the item before telling the listener. Checkboxes stay disabled
 * until notifyScanFinished is called.
 */
package com.hopenebula.obf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnodex.king.clean.R;

import java.util.ArrayList;
import java.util.List;

/** The leftover list: package, size and a tick per row; the tick can change once the scan is done. */
public class ResidualAdapter extends BaseAdapter {
    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean checked);
    }

    private final Context context;
    private final OnItemCheckedListener listener;
    private List<ResidualItem> items = new ArrayList<>();
    private boolean scanFinished;

    public ResidualAdapter(Context context, OnItemCheckedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the list reference without a redraw; rows change only once the caller calls
     * notifyDataSetChanged.
     */
    public void setItems(List<ResidualItem> items) {
        this.items = items;
    }

    /**
     * One-way: nothing resets it, and rows pick it up only the next time they are bound.
     */
    public void notifyScanFinished() {
        scanFinished = true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ResidualItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below, the click listener too, is set on each bind to
        // match the current item.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_residual, parent, false);
        final ResidualItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_residual_name)).setText(item.getPackageName());
        ((TextView) view.findViewById(R.id.tv_residual_size)).setText(FileSizeFormatter.format(item.getSize()).toString());
        final CheckBox check = view.findViewById(R.id.cb_residual);
        check.setChecked(item.isChecked());
        check.setEnabled(scanFinished);
        // A fresh listener on each bind keeps a recycled checkbox from writing into the item it
        // showed before.
        check.setOnClickListener(v -> {
            item.setChecked(check.isChecked());
            listener.onItemChecked(position, check.isChecked());
        });
        return view;
    }
}
