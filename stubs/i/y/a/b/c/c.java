// Stand-in for base-rvadapter's ViewHolder (com.zhy:base-rvadapter, not served by Maven Central),
// under the name the code imports; a(int) finds a view of the row.
package i.y.a.b.c;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class c extends RecyclerView.ViewHolder {
    public c(View itemView) {
        super(itemView);
    }

    public View a(int viewId) {
        return itemView.findViewById(viewId);
    }

    public c setText(int viewId, String text) {
        ((TextView) a(viewId)).setText(text);
        return this;
    }
}
