/*
 * Connects NetInfoActivity's back arrow to onClickBack through a debounced listener under the
 * given root. unbind removes that listener, and a second unbind throws.
 */
package com.garviza.video.plugin.c314.setting.net;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;

public class NetInfoActivity_ViewBinding implements Unbinder {
  private NetInfoActivity target;

  private View viewBack;

  @UiThread
  public NetInfoActivity_ViewBinding(NetInfoActivity target) {
    // Searches the window's decor view, so the content view must be set first or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetInfoActivity_ViewBinding(final NetInfoActivity target, View source) {
    this.target = target;

    viewBack = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
