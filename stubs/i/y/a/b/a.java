// Stand-in for base-rvadapter's CommonAdapter (com.zhy:base-rvadapter, not served by Maven
// Central), under the name the code imports: a RecyclerView adapter over a list that inflates one
// row layout and hands each row to convert().
package i.y.a.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import i.y.a.b.c.c;

import java.util.List;

public abstract class a<T> extends RecyclerView.Adapter<c> {
    public Context mContext;
    public List<T> mDatas;
    private final int layoutId;

    public a(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
    }

    public abstract void convert(c holder, T t, int position);

    @Override
    public c onCreateViewHolder(ViewGroup parent, int viewType) {
        return new c(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(c holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
