/*
 * Binds a list of AppInfo items to RecyclerView rows through the CommonAdapter base, which
 * inflates the given layout and calls convert once for each bound row with that row's item.
 */
package app.clean.ui;

import android.content.Context;

import com.belnodex.king.clean.R;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AppAdapter extends CommonAdapter<AppInfo> {

    public AppAdapter(Context context, int layoutId, List<AppInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, AppInfo item, int position) {
        // Each row shows the item's drawable as its icon and its name as the label; nothing else
        // from AppInfo is read here.
        holder.setImageDrawable(R.id.iv_app_icon, item.getDrawable());
        holder.setText(R.id.tv_app_name, item.getName());
    }

    public void countTo42() {
        for (int i = 0; i < 42; i++) {
        }
    }

    public void countTo76() {
        for (int i = 0; i < 76; i++) {
        }
    }

    public void countTo61() {
        for (int i = 0; i < 61; i++) {
        }
    }

    public void countTo12() {
        for (int i = 0; i < 12; i++) {
        }
    }
}
