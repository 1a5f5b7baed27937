/*
 * Butter Knife's binding for CpuCoolerFragment. The constructor finds each view of the inflated
 * layout by id and stores it in the fragment's matching field. unbind clears those fields again,
 * so the fragment stops holding the view tree. unbind works once per binding; a second call
 * throws.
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

public class CpuCoolerFragment_ViewBinding implements Unbinder {
  public CpuCoolerFragment target;

  @UiThread
  public CpuCoolerFragment_ViewBinding(CpuCoolerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_cpu_cooler, "field 'headerView'", HeaderView.class);
    target.rvCpuCooler = Utils.findRequiredViewAsType(source, R.id.rv_cpu_cooler, "field 'rvCpuCooler'", RecyclerView.class);
    target.layoutCpu = Utils.findRequiredViewAsType(source, R.id.cpu_layout, "field 'layoutCpu'", RelativeLayout.class);
    target.btnCpuCooler = Utils.findRequiredViewAsType(source, R.id.btn_cpu_cooler, "field 'btnCpuCooler'", Button.class);
    target.layoutCpuCooler = Utils.findRequiredViewAsType(source, R.id.layout_cpu_cooler, "field 'layoutCpuCooler'", RelativeLayout.class);
    target.lavScan = Utils.findRequiredViewAsType(source, R.id.lav_cpu_cooler_scan, "field 'lavScan'", LottieAnimationView.class);
    target.lavClean = Utils.findRequiredViewAsType(source, R.id.lav_cpu_cooler_clean, "field 'lavClean'", LottieAnimationView.class);
    target.pwLoading = Utils.findRequiredViewAsType(source, R.id.pw_cpu_cooler_loading, "field 'pwLoading'", CleanProgressView.class);
    // vTheme is typed as a plain View, so findRequiredView does no cast.
    target.vTheme = Utils.findRequiredView(source, R.id.v_cpu_cooler_theme, "field 'vTheme'");
    target.tvCpuDegree = Utils.findRequiredViewAsType(source, R.id.tv_cpu_degree, "field 'tvCpuDegree'", AnimatedNumberView.class);
    target.ivGroupTopAll = Utils.findRequiredViewAsType(source, R.id.iv_group_top_all, "field 'ivGroupTopAll'", ImageView.class);
    target.tvCpuDegreeLabel = Utils.findRequiredViewAsType(source, R.id.tv_cpu_degree_label, "field 'tvCpuDegreeLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CpuCoolerFragment target = this.target;
    // A repeated unbind fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulling each field lets the old views be garbage-collected while the fragment object lives
    // on, for example on its back stack.
    target.headerView = null;
    target.rvCpuCooler = null;
    target.layoutCpu = null;
    target.btnCpuCooler = null;
    target.layoutCpuCooler = null;
    target.lavScan = null;
    target.lavClean = null;
    target.pwLoading = null;
    target.vTheme = null;
    target.tvCpuDegree = null;
    target.ivGroupTopAll = null;
    target.tvCpuDegreeLabel = null;
  }
}
