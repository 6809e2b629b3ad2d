/*
 * Connects SleepPlanManageActivity's fields and click handlers to its layout. The constructor
 * looks up each required view under the source root and casts it into the matching activity field.
 * For the four clickable views it also attaches a listener built with this binding and the
 * activity, and keeps the view so unbind can detach it. unbind reverses this once: it nulls the
 * activity fields, removes the four listeners and drops the view references.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

public class SleepPlanManageActivity_ViewBinding implements Unbinder {
  private SleepPlanManageActivity target;

  private View view2131296936;

  private View view2131297642;

  private View view2131297644;

  private View view2131297641;

  @UiThread
  public SleepPlanManageActivity_ViewBinding(SleepPlanManageActivity target) {
    // When only the activity is given, the window's decor view serves as the root, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepPlanManageActivity_ViewBinding(final SleepPlanManageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception carrying the description string when the id is
    // absent, so every id used here has to exist in the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    target.sleepPlanSwitchItem = Utils.findRequiredViewAsType(source, R.id.sleep_plan_switch_item, "field 'sleepPlanSwitchItem'", SwitchableSettingItem.class);
    // Lookup and cast are split for clickable views so that the same View can be stored in the
    // field and also given a click listener.
    view = Utils.findRequiredView(source, R.id.sleep_plan_repeat_item, "field 'sleepPlanRepeatItem' and method 'onClickRepeat'");
    target.sleepPlanRepeatItem = Utils.castView(view, R.id.sleep_plan_repeat_item, "field 'sleepPlanRepeatItem'", NormalSettingItem.class);
    view2131297642 = view;
    view.setOnClickListener(new SleepPlanRepeatClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.sleep_plan_start_time_item, "field 'sleepPlanStartTimeItem' and method 'onClickStartTime'");
    target.sleepPlanStartTimeItem = Utils.castView(view, R.id.sleep_plan_start_time_item, "field 'sleepPlanStartTimeItem'", NormalSettingItem.class);
    view2131297644 = view;
    view.setOnClickListener(new SleepPlanStartTimeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.sleep_plan_end_time_item, "field 'sleepPlanEndTimeItem' and method 'onClickEndTime'");
    target.sleepPlanEndTimeItem = Utils.castView(view, R.id.sleep_plan_end_time_item, "field 'sleepPlanEndTimeItem'", NormalSettingItem.class);
    view2131297641 = view;
    view.setOnClickListener(new SleepPlanEndTimeClickListener(this, target));
    target.detailSection = Utils.findRequiredViewAsType(source, R.id.sleep_plan_detail_section, "field 'detailSection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    view2131296936 = view;
    view.setOnClickListener(new SleepPlanBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepPlanManageActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields of an already
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sleepPlanSwitchItem = null;
    target.sleepPlanRepeatItem = null;
    target.sleepPlanStartTimeItem = null;
    target.sleepPlanEndTimeItem = null;
    target.detailSection = null;

    // Detaching the listeners removes the views' references to this binding and the activity.
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
  }
}
