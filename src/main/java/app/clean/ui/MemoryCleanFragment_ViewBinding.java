/*
 * Butter Knife's binding for MemoryCleanFragment. The constructor pulls each view out of the
 * inflated layout by id into the fragment's field of the same name. unbind nulls them again so the
 * fragment no longer pins the view tree. Each binding can be unbound once.
 */
package app.clean.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belnodex.king.clean.R;

public class MemoryCleanFragment_ViewBinding implements Unbinder {
  public MemoryCleanFragment target;

  @UiThread
  public MemoryCleanFragment_ViewBinding(MemoryCleanFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, naming the quoted
    // field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_memory, "field 'headerView'", HeaderView.class);
    target.rvMemory = Utils.findRequiredViewAsType(source, R.id.rv_memory, "field 'rvMemory'", RecyclerView.class);
    target.btnMemoryClean = Utils.findRequiredViewAsType(source, R.id.btn_memory_clean, "field 'btnMemoryClean'", Button.class);
    target.layoutMemory = Utils.findRequiredViewAsType(source, R.id.layout_memory, "field 'layoutMemory'", RelativeLayout.class);
    target.lavMemoryClean = Utils.findRequiredViewAsType(source, R.id.lav_memory_clean, "field 'lavMemoryClean'", LottieAnimationView.class);
    target.pwLoading = Utils.findRequiredViewAsType(source, R.id.pw_memory_loading, "field 'pwLoading'", CleanProgressView.class);
    // vTheme is a plain View, so no cast is needed.
    target.vTheme = Utils.findRequiredView(source, R.id.v_memory_theme, "field 'vTheme'");
    target.tvMemorySize = Utils.findRequiredViewAsType(source, R.id.tv_memory_size, "field 'tvMemorySize'", AnimatedNumberView.class);
    target.tvMemorySizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_memory_size_unit, "field 'tvMemorySizeUnit'", TextView.class);
    target.ivGroupTopAll = Utils.findRequiredViewAsType(source, R.id.iv_group_top_all, "field 'ivGroupTopAll'", ImageView.class);
    target.tvMemoryLabel = Utils.findRequiredViewAsType(source, R.id.tv_memory_label, "field 'tvMemoryLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryCleanFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call hit the check above.
    this.target = null;

    // With the fields nulled, the old views can be collected while the fragment object stays
    // alive.
    target.headerView = null;
    target.rvMemory = null;
    target.btnMemoryClean = null;
    target.layoutMemory = null;
    target.lavMemoryClean = null;
    target.pwLoading = null;
    target.vTheme = null;
    target.tvMemorySize = null;
    target.tvMemorySizeUnit = null;
    target.ivGroupTopAll = null;
    target.tvMemoryLabel = null;
  }
}
