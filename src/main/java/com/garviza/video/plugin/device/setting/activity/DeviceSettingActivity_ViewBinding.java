/*
 * Looks up each view DeviceSettingActivity needs under a source view, casts it to the field's type
 * and stores it on the activity. It then attaches a listener object to each clickable row. The
 * one-argument constructor uses the window's decor view as the source. unbind reverses this: it
 * clears target first, nulls every view field, then detaches the listeners and forgets the eight
 * clicked views. The binding can be unbound only once, and a second unbind throws.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Butterknife binding for DeviceSettingActivity: fills its view fields and wires its click handlers. The clicked
 * views are kept in fields so unbind can detach their listeners.
 */
public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private DeviceSettingActivity target;

  /**
   * These eight must stay non-null until unbind, which calls setOnClickListener on each without a
   * null check.
   */
  private View onClickBackView;
  private View onClickCallEnhanceView;
  private View onClickDvKitView;
  private View onClickIRNightView;
  private View onClickVolumeView;
  private View onClickPipPermissionView;
  private View onClickPlanSleepView;
  private View showLedHelpView;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Every id looked up below must be present under the decor view when this runs, or the lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type; none of the views here are optional.
    target.sleepPlanAndDvKitRegion = Utils.findRequiredViewAsType(source, R.id.setting2_region_sleep_plan_dvkit_ll, "field 'sleepPlanAndDvKitRegion'", LinearLayout.class);
    // Each clickable row follows the same steps: the view is found once, cast for the field, kept
    // for unbind and given a listener. The description names both the field and onClickIRNight, so
    // a failure message points at either.
    view = Utils.findRequiredView(source, R.id.s2_night_vision_rl, "field 'mNightVisionView' and method 'onClickIRNight'");
    target.mNightVisionView = Utils.castView(view, R.id.s2_night_vision_rl, "field 'mNightVisionView'", NormalSettingItem.class);
    onClickIRNightView = view;
    // Each listener gets this binding and the activity; the string above names onClickIRNight as
    // the handler this one serves.
    view.setOnClickListener(new DeviceSettingIrNightListener(this, target));
    target.mDeviceSleepView = Utils.findRequiredViewAsType(source, R.id.s2_device_sleep_rl, "field 'mDeviceSleepView'", SwitchableSettingItem.class);
    view = Utils.findRequiredView(source, R.id.s2_device_call_enhance_item, "field 'callEnhanceItem' and method 'onClickCallEnhance'");
    target.callEnhanceItem = Utils.castView(view, R.id.s2_device_call_enhance_item, "field 'callEnhanceItem'", NormalSettingItem.class);
    onClickCallEnhanceView = view;
    view.setOnClickListener(new DeviceSettingCallEnhanceListener(this, target));
    target.callEnhanceSeparator = Utils.findRequiredViewAsType(source, R.id.s2_device_call_enhance_separator, "field 'callEnhanceSeparator'", View.class);
    // The volume, PiP permission and planned sleep rows below repeat the night vision pattern,
    // each with its own listener class.
    view = Utils.findRequiredView(source, R.id.s2_device_volume_item, "field 'deviceVolumeItem' and method 'onClickVolume'");
    target.deviceVolumeItem = Utils.castView(view, R.id.s2_device_volume_item, "field 'deviceVolumeItem'", NormalSettingItem.class);
    onClickVolumeView = view;
    view.setOnClickListener(new DeviceSettingVolumeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.s2_device_pip_permission_item, "field 'pipPermissionItem' and method 'onClickPipPermission'");
    target.pipPermissionItem = Utils.castView(view, R.id.s2_device_pip_permission_item, "field 'pipPermissionItem'", NormalSettingItem.class);
    onClickPipPermissionView = view;
    view.setOnClickListener(new PipPermissionClickListener(this, target));
    target.mDeviceOrientationView = Utils.findRequiredViewAsType(source, R.id.s2_device_orientation_rl, "field 'mDeviceOrientationView'", SwitchableSettingItem.class);
    target.nightVisionFlipRegion = Utils.findRequiredViewAsType(source, R.id.setting2_night_vision_flip_ll, "field 'nightVisionFlipRegion'", LinearLayout.class);
    target.mLedView = Utils.findRequiredViewAsType(source, R.id.s2_device_led_rl, "field 'mLedView'", RelativeLayout.class);
    // The LED label opens the LED help; mLedSwitch, mLedProgress and mLedReloadText below get no
    // listener here.
    view = Utils.findRequiredView(source, R.id.txt_led, "field 'mLedText' and method 'showLedHelp'");
    target.mLedText = Utils.castView(view, R.id.txt_led, "field 'mLedText'", TextView.class);
    showLedHelpView = view;
    view.setOnClickListener(new LedHelpClickListener(this, target));
    target.mLedSwitch = Utils.findRequiredViewAsType(source, R.id.switch_led, "field 'mLedSwitch'", SwitchButton.class);
    target.mLedProgress = Utils.findRequiredViewAsType(source, R.id.progress_led, "field 'mLedProgress'", HMLoadingAnimView.class);
    target.mLedReloadText = Utils.findRequiredViewAsType(source, R.id.reload_led, "field 'mLedReloadText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.s2_device_planned_sleep_item, "field 'plannedSleepItem' and method 'onClickPlanSleep'");
    target.plannedSleepItem = Utils.castView(view, R.id.s2_device_planned_sleep_item, "field 'plannedSleepItem'", NormalSettingItem.class);
    onClickPlanSleepView = view;
    view.setOnClickListener(new DeviceSettingPlanSleepListener(this, target));
    // calibrationItem only gets its field here; no listener is set on it and it is not among the
    // views unbind detaches.
    target.calibrationItem = Utils.findRequiredViewAsType(source, R.id.s2_device_ptz_calibration_item, "field 'calibrationItem'", NormalSettingItem.class);
    target.ptzDividerView = Utils.findRequiredViewAsType(source, R.id.s2_device_ptz_calibration_divider, "field 'ptzDividerView'", View.class);
    target.volumeDividerView = Utils.findRequiredViewAsType(source, R.id.s2_device_volume_divider, "field 'volumeDividerView'", View.class);
    view = Utils.findRequiredView(source, R.id.dvkit_item, "field 'dvKitItem' and method 'onClickDvKit'");
    target.dvKitItem = Utils.castView(view, R.id.dvkit_item, "field 'dvKitItem'", NormalSettingItem.class);
    onClickDvKitView = view;
    view.setOnClickListener(new DeviceSettingDvKitListener(this, target));
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    // The back button is bound only for its click, so no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.title_btn_left, "method 'onClickBack'");
    onClickBackView = view;
    view.setOnClickListener(new DeviceSettingBackListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind fails fast, even if a step below throws.
    this.target = null;

    // Every view field set in the constructor is cleared here, so the activity holds no view
    // reference after unbind.
    target.sleepPlanAndDvKitRegion = null;
    target.mNightVisionView = null;
    target.mDeviceSleepView = null;
    target.callEnhanceItem = null;
    target.callEnhanceSeparator = null;
    target.deviceVolumeItem = null;
    target.pipPermissionItem = null;
    target.mDeviceOrientationView = null;
    target.nightVisionFlipRegion = null;
    target.mLedView = null;
    target.mLedText = null;
    target.mLedSwitch = null;
    target.mLedProgress = null;
    target.mLedReloadText = null;
    target.plannedSleepItem = null;
    target.calibrationItem = null;
    target.ptzDividerView = null;
    target.volumeDividerView = null;
    target.dvKitItem = null;
    target.title = null;

    // These eight views are the ones given listeners in the constructor; each listener is removed
    // and then the view reference is dropped.
    onClickBackView.setOnClickListener(null);
    onClickBackView = null;
    onClickCallEnhanceView.setOnClickListener(null);
    onClickCallEnhanceView = null;
    onClickDvKitView.setOnClickListener(null);
    onClickDvKitView = null;
    onClickIRNightView.setOnClickListener(null);
    onClickIRNightView = null;
    onClickVolumeView.setOnClickListener(null);
    onClickVolumeView = null;
    onClickPipPermissionView.setOnClickListener(null);
    onClickPipPermissionView = null;
    onClickPlanSleepView.setOnClickListener(null);
    onClickPlanSleepView = null;
    showLedHelpView.setOnClickListener(null);
    showLedHelpView = null;
  }
}
