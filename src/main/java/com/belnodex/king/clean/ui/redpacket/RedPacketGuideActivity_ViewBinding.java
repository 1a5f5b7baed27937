/*
 * Binds RedPacketGuideActivity's header and WebView fields by id and clears them in unbind.
 * Neither view gets a click listener here, and a second unbind throws because the target is
 * already null.
 */
package com.belnodex.king.clean.ui.redpacket;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.widget.HeaderView;

public class RedPacketGuideActivity_ViewBinding implements Unbinder {
  public RedPacketGuideActivity target;

  @UiThread
  public RedPacketGuideActivity_ViewBinding(RedPacketGuideActivity target) {
    // Searches from the window's decor view, so both ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketGuideActivity_ViewBinding(RedPacketGuideActivity target, View source) {
    this.target = target;

    target.headerRedPacket = Utils.findRequiredViewAsType(source, R.id.header_red_packet, "field 'headerRedPacket'", HeaderView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerRedPacket = null;
    target.webview = null;
  }
}
