/*
 * List adapter that binds each MenuItem to a row with a name, icon and size, and forwards taps on
 * that row to the item's click listener.
 */
package app.clean.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnodex.king.clean.R;

import i.y.a.b.a;

import java.util.List;

public class FileMenuAdapter extends a<MenuItem> {

    public FileMenuAdapter(Context context, int layoutResId, List<MenuItem> datas) {
        super(context, layoutResId, datas);
    }

    /**
     * Called for each row; the results of helper.a for each id are cast to TextView or ImageView,
     * so the row layout must hold those ids with those types.
     */
    @Override
    public void convert(i.y.a.b.c.c helper, final MenuItem menuItem, int position) {
        TextView tv_menu_name = (TextView) helper.a(R.id.tv_menu_name);
        ImageView iv_menu_icon = (ImageView) helper.a(R.id.iv_menu_icon);
        TextView tv_menu_size = (TextView) helper.a(R.id.tv_menu_size);

        tv_menu_name.setText(menuItem.getMenuName());
        iv_menu_icon.setImageResource(menuItem.getIconId());
        tv_menu_size.setText(menuItem.getSize());

        // A new listener is set on each bind; items with no click listener make the tap a no-op.
        helper.a(R.id.ll_container).setOnClickListener(v -> {
            if (menuItem.getClickLisenter() != null) {
                menuItem.getClickLisenter().click();
            }
        });
    }

    public void spinTwentyThree() {
        for (int i = 0; i < 23; i++) {}
    }

    public void spinEightyTwo() {
        for (int i = 0; i < 82; i++) {}
    }

    public void spinFiftyNine() {
        for (int i = 0; i < 59; i++) {}
    }
}
