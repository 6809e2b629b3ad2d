/*
 * Connects the push-message settings layout to PushMessageSettingActivity. The constructor finds
 * each required view under a root view, writes typed references into the activity's fields, and
 * gives the tappable rows and the back arrow click listeners that call the activity's handlers.
 * Views with listeners are also kept here so that unbind can remove the listeners; unbind then
 * clears the activity's view fields and refuses a second call.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

public class PushMessageSettingActivity_ViewBinding implements Unbinder {
  private PushMessageSettingActivity target;

  private View typeItemView;

  private View intervalItemView;

  private View pushTimeItemView;

  private View backView;

  @UiThread
  public PushMessageSettingActivity_ViewBinding(PushMessageSettingActivity target) {
    // The decor view is the lookup root, so this constructor works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMessageSettingActivity_ViewBinding(final PushMessageSettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    // The type row is both a field and a click target, so a single lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.push_msg_type_item, "field 'messageTypeItem' and method 'onClickPushMessageType'");
    target.messageTypeItem = Utils.castView(view, R.id.push_msg_type_item, "field 'messageTypeItem'", NormalSettingItem.class);
    typeItemView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, which stops a double tap from opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPushMessageType();
      }
    });
    view = Utils.findRequiredView(source, R.id.push_msg_interval_item, "field 'messageIntervalItem' and method 'onClickPushInterval'");
    target.messageIntervalItem = Utils.castView(view, R.id.push_msg_interval_item, "field 'messageIntervalItem'", NormalSettingItem.class);
    intervalItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPushInterval();
      }
    });
    // The phone row is bound only as a field; the activity attaches its switch and reload
    // listeners itself.
    target.phoneMessageItem = Utils.findRequiredViewAsType(source, R.id.phone_push_item, "field 'phoneMessageItem'", SwitchableSettingItem.class);
    // The divider field is a plain View, so no cast is needed.
    target.pushTimeDividerView = Utils.findRequiredView(source, R.id.push_msg_time_divider, "field 'pushTimeDividerView'");
    view = Utils.findRequiredView(source, R.id.push_msg_time_item, "field 'messagePushTimeItem' and method 'onClickPushMessageTime'");
    target.messagePushTimeItem = Utils.castView(view, R.id.push_msg_time_item, "field 'messagePushTimeItem'", NormalSettingItem.class);
    pushTimeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPushMessageTime();
      }
    });
    // The back arrow has no field on the activity, only the onClickBack handler.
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
    PushMessageSettingActivity target = this.target;
    // Clearing target before the rest makes a repeated unbind throw instead of running the
    // clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.messageTypeItem = null;
    target.messageIntervalItem = null;
    target.phoneMessageItem = null;
    target.pushTimeDividerView = null;
    target.messagePushTimeItem = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    typeItemView.setOnClickListener(null);
    typeItemView = null;
    intervalItemView.setOnClickListener(null);
    intervalItemView = null;
    pushTimeItemView.setOnClickListener(null);
    pushTimeItemView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
