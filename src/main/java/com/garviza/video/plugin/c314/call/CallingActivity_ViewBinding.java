/*
 * Looks up the call status text by id in the given root, which defaults to the window's decor
 * view, and stores it in CallingActivity's tvCallStatus; findRequiredViewAsType throws when the
 * view is absent or of another type.
 */
package com.garviza.video.plugin.c314.call;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class CallingActivity_ViewBinding implements Unbinder {
  private CallingActivity target;

  @UiThread
  public CallingActivity_ViewBinding(CallingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallingActivity_ViewBinding(CallingActivity target, View source) {
    this.target = target;

    target.tvCallStatus = Utils.findRequiredViewAsType(source, R.id.call_status, "field 'tvCallStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is undone exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCallStatus = null;
  }
}
