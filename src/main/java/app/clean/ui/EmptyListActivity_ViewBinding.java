/*
 * Binds header_view from a root view into the activity and clears it on unbind. The one-argument
 * constructor uses the window's decor view as that root.
 */
package app.clean.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnodex.king.clean.R;


public class EmptyListActivity_ViewBinding implements Unbinder {
  public EmptyListActivity target;

  @UiThread
  public EmptyListActivity_ViewBinding(EmptyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmptyListActivity_ViewBinding(EmptyListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a HeaderView; its
    // third argument is a description used in that error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, StringCipher.decrypt(""), HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyListActivity target = this.target;
    // Nulling target on the first unbind makes any second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException(StringCipher.decrypt(""));
    this.target = null;

    // Clears the activity's field so the view is no longer referenced through it after unbind.
    target.headerView = null;
  }

  public void idleSpinM() {
    for (int i = 0; i < 41; i++) {
    }
  }
}
