/*
 * Connects OtherSettingActivity's annotated fields and click handlers to the views of a layout,
 * and undoes that in unbind. The constructor looks up each required view by id and assigns the
 * widget fields. It also attaches debounced click listeners that call the matching activity
 * method. The clickable views are kept in fields so unbind can detach their listeners. unbind
 * clears the widget fields it set and may run once only.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

public class OtherSettingActivity_ViewBinding implements Unbinder {
  private OtherSettingActivity target;

  private View resetView;
  private View restartView;
  private View backView;
  private View voiceControlView;
  private View guideView;
  private View aboutView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public OtherSettingActivity_ViewBinding(OtherSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception whose message names the quoted field or method
   * when the id is missing or the view has the wrong type. A layout change that drops one of these
   * ids therefore breaks at bind time, not on first use.
   */
  @UiThread
  public OtherSettingActivity_ViewBinding(OtherSettingActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    target.mCellularAutoPlayView = Utils.findRequiredViewAsType(source, R.id.s2_others_setting_cellular_auto_play_rl, "field 'mCellularAutoPlayView'", SwitchableSettingItem.class);
    View view = Utils.findRequiredView(source, R.id.velravik_reset_rl, "field 'resetItem' and method 'onClickReset'");
    target.resetItem = Utils.castView(view, R.id.velravik_reset_rl, "field 'resetItem'", NormalSettingItem.class);
    resetView = view;
    // Debouncing swallows a second click arriving before the listener re-arms, so a quick double
    // tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
    target.pluginVersion = Utils.findRequiredViewAsType(source, R.id.plugin_version, "field 'pluginVersion'", NormalSettingItem.class);
    view = Utils.findRequiredView(source, R.id.velravik_restart_device_rl, "field 'restartItem' and method 'onClickRestart'");
    target.restartItem = Utils.castView(view, R.id.velravik_restart_device_rl, "field 'restartItem'", NormalSettingItem.class);
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestart();
      }
    });
    target.restartResetRegion = Utils.findRequiredViewAsType(source, R.id.setting2_region_restart_reset, "field 'restartResetRegion'", LinearLayout.class);
    // The back arrow, voice control, guide and about rows get click handlers only; no activity
    // field is assigned for them.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.s2_others_setting_voice_control_rl, "method 'onClickVoice'");
    voiceControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.s2_others_setting_manual_rl, "method 'onClickGuide'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.s2_others_setting_about_rl, "method 'onClickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout();
      }
    });
  }

  /**
   * Clears the target first and throws on a second call, so double unbinding is reported, not
   * ignored.
   */
  @Override
  @CallSuper
  public void unbind() {
    OtherSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's widget fields and then detaching each listener stops the views and
    // the activity from holding each other after teardown.
    target.title = null;
    target.mCellularAutoPlayView = null;
    target.resetItem = null;
    target.pluginVersion = null;
    target.restartItem = null;
    target.restartResetRegion = null;

    resetView.setOnClickListener(null);
    resetView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    backView.setOnClickListener(null);
    backView = null;
    voiceControlView.setOnClickListener(null);
    voiceControlView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
