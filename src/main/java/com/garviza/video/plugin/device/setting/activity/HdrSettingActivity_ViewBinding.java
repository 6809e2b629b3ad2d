/*
 * Wires HdrSettingActivity to its layout. The constructor looks up the title view and the three
 * clickable views, keeps them, and gives each one a listener that holds this binding and the
 * activity. unbind undoes this once: it clears the title field and every listener, so the views no
 * longer reach the activity.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class HdrSettingActivity_ViewBinding implements Unbinder {
  private HdrSettingActivity target;

  private View hdrOpenView;

  private View hdrCloseView;

  private View backView;

  @UiThread
  public HdrSettingActivity_ViewBinding(HdrSettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HdrSettingActivity_ViewBinding(final HdrSettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hdr_open, "method 'clickNightPlan'");
    hdrOpenView = view;
    view.setOnClickListener(new HdrNightPlanClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.hdr_close, "method 'clickCustomPlan'");
    hdrCloseView = view;
    view.setOnClickListener(new HdrCustomPlanClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new HdrBackClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HdrSettingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

      hdrOpenView.setOnClickListener(null);
      hdrOpenView = null;
      hdrCloseView.setOnClickListener(null);
      hdrCloseView = null;
      backView.setOnClickListener(null);
      backView = null;
  }
}
