/*
 * Connects RepeatPlanSelectActivity to its layout: the constructor finds the title text, the plan
 * list and the back button and stores them in the activity's fields, and unbind later clears them.
 * The back button calls onClickBack through a DebouncingOnClickListener, which drops a click that
 * comes before the previous one has been handled.
 */
package com.zendanor.video.settings.repeat;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;

public class RepeatPlanSelectActivity_ViewBinding implements Unbinder {
  private RepeatPlanSelectActivity target;

  private View viewHeadLeftBtn;

  @UiThread
  public RepeatPlanSelectActivity_ViewBinding(RepeatPlanSelectActivity target) {
    // Without a given root, the views are searched under the activity window's decor view, so the
    // layout must be set before binding or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatPlanSelectActivity_ViewBinding(final RepeatPlanSelectActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.repeatPlanLv = Utils.findRequiredViewAsType(source, R.id.repeat_plan_select_lv, "field 'repeatPlanLv'", ListView.class);
    viewHeadLeftBtn = Utils.findRequiredView(source, R.id.head_left_btn, "method 'onClickBack'");
    viewHeadLeftBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatPlanSelectActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.repeatPlanLv = null;
    viewHeadLeftBtn.setOnClickListener(null);
    viewHeadLeftBtn = null;
  }
}
