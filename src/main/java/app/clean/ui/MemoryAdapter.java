/*
 * Shows a list of MemoryAppInfo rows. Selection lives in each item's selected field, not in the
 * adapter, so selectAll, the check boxes and the getters all read and write the same objects. The
 * screen fills the list through addAndRefreshData and hears about taps through
 * ItemSelectedChangeListener. It then reads getSelectedApps or selectedAppSize to act on the
 * choice.
 */
package app.clean.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnodex.king.clean.R;

import java.util.ArrayList;
import java.util.List;

/** The running apps with their memory and a check box each; it tells its listener of each change. */
public class MemoryAdapter extends RecyclerView.Adapter<MemoryAdapter.Holder> {
    public interface ItemSelectedChangeListener {
        void change();
    }

    /**
     * Finds its three views once per row. Field initialisers run after the super constructor has
     * set itemView, so the lookups work.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name = itemView.findViewById(R.id.tv_app_name);
        final TextView size = itemView.findViewById(R.id.tv_app_size);
        final CheckBox check = itemView.findViewById(R.id.cb_app_select);

        Holder(View view) {
            super(view);
        }
    }

    private final Context context;
    /**
     * Only grows: addAndRefreshData appends, so passing the same list twice shows each app twice.
     */
    private final List<MemoryAppInfo> apps = new ArrayList<>();
    /**
     * May be null; a tap then still updates its item, but nobody is told.
     */
    private ItemSelectedChangeListener listener;

    public MemoryAdapter(Context context) {
        this.context = context;
    }

    public void setItemSelectedListener(ItemSelectedChangeListener listener) {
        this.listener = listener;
    }

    public void addAndRefreshData(List<? extends MemoryAppInfo> list) {
        apps.addAll(list);
        notifyDataSetChanged();
    }

    public void selectAll(boolean selected) {
        for (MemoryAppInfo app : apps) {
            // selectAll does not call the listener, so callers refresh their own totals after it.
            app.selected = selected;
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        for (MemoryAppInfo app : apps) {
            if (!app.selected) return false;
        }
        // An empty list never counts as all selected, so a select-all mark stays off when there
        // are no apps.
        return !apps.isEmpty();
    }

    public boolean isSelectOne() {
        // Builds the full selected list only to test whether it is empty.
        return !getSelectedApps().isEmpty();
    }

    public List<MemoryAppInfo> getSelectedApps() {
        List<MemoryAppInfo> selected = new ArrayList<>();
        for (MemoryAppInfo app : apps) {
            if (app.selected) selected.add(app);
        }
        return selected;
    }

    /** The memory the selected apps hold, as text. */
    public String selectedAppSize() {
        long size = 0;
        for (MemoryAppInfo app : getSelectedApps()) {
            // memory is in bytes: apps of 50 MB and 30 MB give 80 MB before formatting in units of
            // 1024.
            size += app.memory;
        }
        return FileSizeFormatter.formatFileSizeBy1024(size).toString();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_memory_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MemoryAppInfo app = apps.get(position);
        holder.name.setText(app.name);
        holder.size.setText(FileSizeFormatter.formatFileSizeBy1024(app.memory).toString());
        // The old listener is removed before setChecked. Otherwise a recycled holder would write
        // this item's state into the item it showed before and fire change.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(app.selected);
        // The lambda captures this row's item, so a tap updates the app the row was bound to.
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            app.selected = checked;
            if (listener != null) listener.change();
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
