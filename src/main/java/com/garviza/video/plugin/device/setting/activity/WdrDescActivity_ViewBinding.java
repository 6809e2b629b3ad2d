/*
 * Binds WdrDescActivity's title and wires the back arrow to a WdrDescBackClickListener, using the
 * decor view as the root when only the activity is given. unbind clears the title field and the
 * arrow's listener once, and a second call throws.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class WdrDescActivity_ViewBinding implements Unbinder {
  private WdrDescActivity target;

  private View view2131296936;

  @UiThread
  public WdrDescActivity_ViewBinding(WdrDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdrDescActivity_ViewBinding(final WdrDescActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the description string if tv_titlebar_title is missing from the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    view2131296936 = view;
    view.setOnClickListener(new WdrDescBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    WdrDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    view2131296936.setOnClickListener(null);
    view2131296936 = null;
  }
}
