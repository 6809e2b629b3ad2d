/*
 * Binds DevicePositionActivity's list field and its title bar back view, whose taps go to a
 * DevicePositionBackClickListener, and releases both in unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. unbind nulls target
 * first, so a second unbind throws.
 */
package com.zendanor.video.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class DevicePositionActivity_ViewBinding implements Unbinder {
  private DevicePositionActivity target;

  private View viewBack;

  @UiThread
  public DevicePositionActivity_ViewBinding(DevicePositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePositionActivity_ViewBinding(final DevicePositionActivity target, View source) {
    this.target = target;

    target.rvPosition = Utils.findRequiredViewAsType(source, R.id.rv_position, "field 'rvPosition'", RecyclerView.class);
    viewBack = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    viewBack.setOnClickListener(new DevicePositionBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePositionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPosition = null;

    // The listener is removed before the field is dropped, so a later tap on the view no longer
    // reaches the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
