/*
 * Connects RedPacketActivity's annotated fields to views in its layout and forwards clicks on
 * three of them to onViewClicked. The constructor looks up each id under the given root, checks
 * its type and assigns it to the target. unbind reverses this by clearing the target fields and
 * detaching the three click listeners. The clickable views are kept in their own fields so unbind
 * can still reach them after the target's references are cleared. unbind can run only once,
 * because a second call finds no target and throws.
 */
package com.belnodex.king.clean.ui.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;

public class RedPacketActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as cleared.
   */
  public RedPacketActivity target;

  /**
   * This and the next two fields exist so unbind can detach each click listener.
   */
  public View btnOpenPermissionView;

  public View tvGotoHistoryView;

  public View tvNoticeGuideView;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is absent or the view
    // has another type, so a layout change shows up at bind time rather than as a null later.
    target.headerRedPacket = Utils.findRequiredViewAsType(source, R.id.header_red_packet, "field 'headerRedPacket'", HeaderView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivRedpacketImg = Utils.findRequiredViewAsType(source, R.id.iv_redpacket_img, "field 'ivRedpacketImg'", ImageView.class);
    target.tvRedPacketNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_notice_count, "field 'tvRedPacketNoticeCount'", TextView.class);
    target.scLock = Utils.findRequiredViewAsType(source, R.id.sc_lock, "field 'scLock'", SwitchCompat.class);
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    target.ivRedPacketNotice = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_notice, "field 'ivRedPacketNotice'", ImageView.class);
    target.ivRedPacketWarnIcon = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_warn_icon, "field 'ivRedPacketWarnIcon'", ImageView.class);
    target.tvPermissionTip = Utils.findRequiredViewAsType(source, R.id.tv_permission_tip, "field 'tvPermissionTip'", TextView.class);
    // Views with a click handler are fetched untyped first, so the same reference can be cast for
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_open_permission, "field 'btnOpenPermission' and method 'onViewClicked'");
    target.btnOpenPermission = Utils.castView(view, R.id.btn_open_permission, "field 'btnOpenPermission'", Button.class);
    btnOpenPermissionView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlOpenPermission = Utils.findRequiredViewAsType(source, R.id.rl_open_permission, "field 'rlOpenPermission'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_history, "field 'tvGotoHistory' and method 'onViewClicked'");
    target.tvGotoHistory = Utils.castView(view, R.id.tv_goto_history, "field 'tvGotoHistory'", TextView.class);
    tvGotoHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRedPacketHasNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_has_notice_count, "field 'tvRedPacketHasNoticeCount'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvPermissionTipDesc = Utils.findRequiredViewAsType(source, R.id.tv_permission_tip_desc, "field 'tvPermissionTipDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice_guide, "field 'tvNoticeGuide' and method 'onViewClicked'");
    target.tvNoticeGuide = Utils.castView(view, R.id.tv_notice_guide, "field 'tvNoticeGuide'", TextView.class);
    tvNoticeGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRedPacketNoticeDesc = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_notice_desc, "field 'tvRedPacketNoticeDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActivity target = this.target;
    // Read into a local and checked first, so a second unbind throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its reference to the activity.
    this.target = null;

    target.headerRedPacket = null;
    target.ivBg = null;
    target.ivRedpacketImg = null;
    target.tvRedPacketNoticeCount = null;
    target.scLock = null;
    target.rlSwitch = null;
    target.ivRedPacketNotice = null;
    target.ivRedPacketWarnIcon = null;
    target.tvPermissionTip = null;
    target.btnOpenPermission = null;
    target.rlOpenPermission = null;
    target.tvGotoHistory = null;
    target.tvRedPacketHasNoticeCount = null;
    target.rlHeader = null;
    target.tvPermissionTipDesc = null;
    target.tvNoticeGuide = null;
    target.tvRedPacketNoticeDesc = null;

    // Removing the listeners stops these views from holding anonymous listeners that capture the
    // activity.
    btnOpenPermissionView.setOnClickListener(null);
    btnOpenPermissionView = null;
    tvGotoHistoryView.setOnClickListener(null);
    tvGotoHistoryView = null;
    tvNoticeGuideView.setOnClickListener(null);
    tvNoticeGuideView = null;
  }
}
