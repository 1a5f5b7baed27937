// Stand-in for GroupedRecyclerViewAdapter's view holder (com.github.donkingliang, served only
// from JitPack, not Maven Central): the members the project calls.
package com.donkingliang.groupedadapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T get(int id) {
        // Unlike the library's holder, no view is cached here, so each call searches the row
        // again.
        return itemView.findViewById(id);
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) get(id)).setText(text);
        return this;
    }
}
