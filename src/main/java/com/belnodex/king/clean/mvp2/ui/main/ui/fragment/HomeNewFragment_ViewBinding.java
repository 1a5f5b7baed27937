/*
 * Binds HomeNewFragment's view fields to the views under source by id, and wires the click on the
 * to-clean text to onViewClicked; unbind undoes both. Every lookup is required, so a layout
 * missing any of these ids throws at construction, with the quoted field name in the message. The
 * binding holds its target until unbind, which can run only once, and the target's fields are null
 * afterwards.
 */
package com.belnodex.king.clean.mvp2.ui.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.mvp2.widget.smoothscroller.SmoothRecycleView;
import com.belnodex.king.clean.widget.HeaderView;
import com.belnodex.king.clean.widget.RiseNumberTextView;

public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  public HomeNewFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's tvToClean field has been
   * nulled.
   */
  public View toCleanView;

  @UiThread
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.rvCoreMenu = Utils.findRequiredViewAsType(source, R.id.rv_core_menu, "field 'rvCoreMenu'", RecyclerView.class);
    target.homeHeader = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'homeHeader'", HeaderView.class);
    target.layoutRubbishContent = Utils.findRequiredViewAsType(source, R.id.layout_rubbish_content, "field 'layoutRubbishContent'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvRubbishSizeLabel = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_size_label, "field 'tvRubbishSizeLabel'", TextView.class);
    target.tvRubbishSize = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_size, "field 'tvRubbishSize'", RiseNumberTextView.class);
    // Looked up as a plain View first, so the same view serves both the typed field and the click
    // listener. The description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_to_clean, "field 'tvToClean' and method 'onViewClicked'");
    // castView throws if the view under this id is not a TextView.
    target.tvToClean = Utils.castView(view, R.id.tv_to_clean, "field 'tvToClean'", TextView.class);
    toCleanView = view;
    // Debounced: a click that arrives before the listener has re-enabled itself on the main thread
    // is ignored, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvMoreMenu = Utils.findRequiredViewAsType(source, R.id.rv_more_menu, "field 'rvMoreMenu'", RecyclerView.class);
    target.layoutTheme = Utils.findRequiredViewAsType(source, R.id.layout_theme, "field 'layoutTheme'", RelativeLayout.class);
    target.ivRubbishAnim = Utils.findRequiredViewAsType(source, R.id.iv_rubbish_anim, "field 'ivRubbishAnim'", ImageView.class);
    target.ivArticleIcon = Utils.findRequiredViewAsType(source, R.id.iv_article_icon, "field 'ivArticleIcon'", ImageView.class);
    target.rlArticles = Utils.findRequiredViewAsType(source, R.id.rl_articles, "field 'rlArticles'", RelativeLayout.class);
    target.rvArticles = Utils.findRequiredViewAsType(source, R.id.rv_Articles, "field 'rvArticles'", SmoothRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw rather than null the fields
    // twice. @CallSuper means any override must call this method.
    HomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMenu = null;
    target.rvCoreMenu = null;
    target.homeHeader = null;
    target.layoutRubbishContent = null;
    target.ivArrow = null;
    target.tvRubbishSizeLabel = null;
    target.tvRubbishSize = null;
    target.tvToClean = null;
    target.rvMoreMenu = null;
    target.layoutTheme = null;
    target.ivRubbishAnim = null;
    target.ivArticleIcon = null;
    target.rlArticles = null;
    target.rvArticles = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the fragment after unbind.
    toCleanView.setOnClickListener(null);
    toCleanView = null;
  }
}
