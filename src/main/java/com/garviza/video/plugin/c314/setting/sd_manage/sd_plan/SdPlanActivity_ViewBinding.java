/*
 * Connects SdPlanActivity to its layout. It looks up required views by id, stores them in the
 * activity's fields and attaches debounced click listeners that call onClickEnsure,
 * onClickStartTime, onClickEndTime, onClickRepeat and onClickBack. ButterKnife.bind(activity)
 * builds it through the one-argument constructor, which uses the window's decor view as the search
 * root. Each clickable view is kept in a field so that unbind can detach its listener; unbind also
 * clears the activity's view fields, and a second call throws.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.sd_plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class SdPlanActivity_ViewBinding implements Unbinder {
  private SdPlanActivity target;

  private View ensureView;

  private View startTimeRow;

  private View endTimeRow;

  private View repeatRow;

  private View backView;

  @UiThread
  public SdPlanActivity_ViewBinding(SdPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SdPlanActivity_ViewBinding(final SdPlanActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type, and the
    // message quotes the field or method name.
    target.startTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_start_time_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_end_time_tv, "field 'endTv'", TextView.class);
    target.repeatTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_repeat_tv, "field 'repeatTv'", TextView.class);
    // The save icon is both a bound field and a click target, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgEnsure' and method 'onClickEnsure'");
    target.imgEnsure = Utils.castView(view, R.id.img_title_right, "field 'imgEnsure'", ImageView.class);
    ensureView = view;
    // A debounced listener drops clicks that arrive before the main thread re-enables it, so a
    // quick double tap normally saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_start_time_rl, "method 'onClickStartTime'");
    startTimeRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_end_time_rl, "method 'onClickEndTime'");
    endTimeRow = view;
    // The end-time row uses the named EndTimeClickListener, which forwards to onClickEndTime like
    // the anonymous listeners on the other rows.
    view.setOnClickListener(new EndTimeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_repeat_rl, "method 'onClickRepeat'");
    repeatRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRepeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SdPlanActivity target = this.target;
    // Clearing target first marks the binding as used, so a repeat unbind fails before it touches
    // any nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTv = null;
    target.endTv = null;
    target.repeatTv = null;
    target.imgEnsure = null;
    target.tvTitle = null;

    ensureView.setOnClickListener(null);
    ensureView = null;
    startTimeRow.setOnClickListener(null);
    startTimeRow = null;
    endTimeRow.setOnClickListener(null);
    endTimeRow = null;
    repeatRow.setOnClickListener(null);
    repeatRow = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
