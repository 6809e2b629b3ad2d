/*
 * Connects SettingForGDActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's fields, and attaches a click listener to every tappable row, while
 * unbind undoes all of it. The activity's fields are the shared state, and each listener object
 * receives both this binding and the activity. Calls must come in order: construct once the layout
 * is in place, then unbind at most once, since a second unbind throws. Lookups go through
 * ButterKnife's Utils, which fail at bind time when an id is missing or the view has another
 * class.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implements Unbinder so the owner can call unbind when the activity's views should be released.
 */
public class SettingForGDActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and nulled by unbind, which uses that null to
   * detect a repeated call.
   */
  private SettingForGDActivity target;

  /**
   * This and the View fields below keep every view that received a click listener, including some
   * the activity has no field for (back, guide, camera decorate), so unbind can detach each
   * listener.
   */
  private View nameRlView;

  private View positionRlView;

  private View devInfoRlView;

  private View cameraReloadView;

  private View sleepPlanReloadView;

  private View cloudRlView;

  private View localFileRlView;

  private View aboutRlView;

  private View irRemoteRlView;

  private View netInfoRlView;

  private View ledReloadView;

  private View cancelBindRlView;

  private View ledHelpView;

  private View aiRlView;

  private View sleepPlanRlView;

  private View shareManageRlView;

  private View pictureNightVolumeRlView;

  private View wdrRlView;

  private View wdrDescView;

  private View voiceControlRlView;

  private View dvkitEntryRlView;

  private View callEnhanceRlView;

  private View pipPermissionRlView;

  private View automaticCalibrationRlView;

  private View cameraDecorateView;

  private View guideRlView;

  private View localRecordRlView;

  private View backView;

  @UiThread
  public SettingForGDActivity_ViewBinding(SettingForGDActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity window can be
    // found; the content view must already be inflated, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is limited to the subtree under source, so passing a root other than the decor
   * view narrows what can be found.
   */
  @UiThread
  public SettingForGDActivity_ViewBinding(SettingForGDActivity target, View source) {
    // Stored before any lookup so unbind can later reach the same activity fields through it.
    this.target = target;

    // findRequiredViewAsType checks presence and class in one call; the quoted description only
    // feeds the error raised when either check fails.
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
    // Scratch variable reused by each clickable row: found untyped, cast into the activity's typed
    // field, saved in this binding, then given its listener.
    View view;
    // The description names both the field and the handler method, so a failure message lists
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.name_rl, "field 'deviceNameRl' and method 'onClickName'");
    target.deviceNameRl = Utils.castView(view, R.id.name_rl, "field 'deviceNameRl'", RelativeLayout.class);
    // Saved before the listener is attached so unbind can clear exactly this view's listener even
    // after target.deviceNameRl has been nulled.
    nameRlView = view;
    // Each listener gets this binding and the activity, which keeps the activity reachable from
    // the view until unbind removes the listener.
    view.setOnClickListener(new NameClickListener2(this, target));
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'deviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.position_rl, "field 'devicePositionRl' and method 'onClickPosition'");
    target.devicePositionRl = Utils.castView(view, R.id.position_rl, "field 'devicePositionRl'", RelativeLayout.class);
    positionRlView = view;
    view.setOnClickListener(new PositionClickListener2(this, target));
    target.devicePosition = Utils.findRequiredViewAsType(source, R.id.tv_position_value, "field 'devicePosition'", TextView.class);
    // Switches such as this one are bound only as fields; this class sets click listeners and
    // never checked-change listeners, so nothing here reacts when it flips.
    target.autoSwitch = Utils.findRequiredViewAsType(source, R.id.toggle_auto_play, "field 'autoSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.dev_info_rl, "field 'deviceInfoRl' and method 'onClickDevInfo'");
    target.deviceInfoRl = Utils.castView(view, R.id.dev_info_rl, "field 'deviceInfoRl'", RelativeLayout.class);
    devInfoRlView = view;
    view.setOnClickListener(new DevInfoClickListener2(this, target));
    target.alarmNotifyToggle = Utils.findRequiredViewAsType(source, R.id.toggle_device_alarm, "field 'alarmNotifyToggle'", SwitchButton.class);
    // Typed as HMLoadingAnimView; if the layout declares another class at this id, the class check
    // fails here at bind time rather than at first use.
    target.deviceProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_dev_carema, "field 'deviceProgressBar'", HMLoadingAnimView.class);
    target.rlCameraOnOff = Utils.findRequiredViewAsType(source, R.id.rl_camera_on_off, "field 'rlCameraOnOff'", RelativeLayout.class);
    target.deviceCaremaToggle = Utils.findRequiredViewAsType(source, R.id.toggle_device_carema, "field 'deviceCaremaToggle'", SwitchButton.class);
    // The reload text is both a typed field and a click target, so the activity field and the
    // stored listener view are the same object.
    view = Utils.findRequiredView(source, R.id.dev_carema_reload, "field 'deviceTxtReload' and method 'reLoad'");
    target.deviceTxtReload = Utils.castView(view, R.id.dev_carema_reload, "field 'deviceTxtReload'", TextView.class);
    cameraReloadView = view;
    view.setOnClickListener(new CameraReloadClickListener(this, target));
    target.sleepPlanProgress = Utils.findRequiredViewAsType(source, R.id.device_sleep_plan_progress, "field 'sleepPlanProgress'", HMLoadingAnimView.class);
    target.tvSleepPlanStatus = Utils.findRequiredViewAsType(source, R.id.device_sleep_plan_status, "field 'tvSleepPlanStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_sleep_plan_reload, "field 'tvSleepPlanReload' and method 'reloadSleepPlan'");
    target.tvSleepPlanReload = Utils.castView(view, R.id.device_sleep_plan_reload, "field 'tvSleepPlanReload'", TextView.class);
    sleepPlanReloadView = view;
    view.setOnClickListener(new SleepPlanReloadClickListener(this, target));
    // Rows follow one pattern: look up, cast to RelativeLayout, remember, attach listener;
    // changing a row's layout class requires changing the class passed to castView.
    view = Utils.findRequiredView(source, R.id.cloud_rl, "field 'cloudServiceRl' and method 'onClickCloud'");
    target.cloudServiceRl = Utils.castView(view, R.id.cloud_rl, "field 'cloudServiceRl'", RelativeLayout.class);
    cloudRlView = view;
    view.setOnClickListener(new CloudClickListener2(this, target));
    target.tvCloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud_value, "field 'tvCloud'", TextView.class);
    view = Utils.findRequiredView(source, R.id.local_file_rl, "field 'localFileRl' and method 'onClickLocalFile'");
    target.localFileRl = Utils.castView(view, R.id.local_file_rl, "field 'localFileRl'", RelativeLayout.class);
    localFileRlView = view;
    view.setOnClickListener(new LocalFileClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.about_rl, "field 'AboutRl' and method 'onClickAbout'");
    target.AboutRl = Utils.castView(view, R.id.about_rl, "field 'AboutRl'", RelativeLayout.class);
    aboutRlView = view;
    view.setOnClickListener(new AboutClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.dev_remote_rl, "field 'irRemoteRl' and method 'onClickIrRemote'");
    target.irRemoteRl = Utils.castView(view, R.id.dev_remote_rl, "field 'irRemoteRl'", RelativeLayout.class);
    irRemoteRlView = view;
    view.setOnClickListener(new IrRemoteClickListener(this, target));
    target.imageNameView = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imageNameView'", ImageView.class);
    target.imagePosition = Utils.findRequiredViewAsType(source, R.id.img_position, "field 'imagePosition'", ImageView.class);
    // The LED row gets no listener here; only its reload text and help icon below are made
    // clickable by this binding.
    target.ledRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_rl, "field 'ledRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dev_net_info_rl, "field 'mDevNetInfoRl' and method 'onClickNetInfo'");
    target.mDevNetInfoRl = Utils.castView(view, R.id.dev_net_info_rl, "field 'mDevNetInfoRl'", RelativeLayout.class);
    netInfoRlView = view;
    view.setOnClickListener(new NetInfoClickListener2(this, target));
    target.progressLED = Utils.findRequiredViewAsType(source, R.id.progress_dev_led, "field 'progressLED'", HMLoadingAnimView.class);
    // The LED switch sits between its progress view and its reload text; like the other switches,
    // it is only a field.
    target.ledbtn = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_stb, "field 'ledbtn'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.dev_carema_led, "field 'txtLedReload' and method 'reLoadLed'");
    target.txtLedReload = Utils.castView(view, R.id.dev_carema_led, "field 'txtLedReload'", TextView.class);
    ledReloadView = view;
    view.setOnClickListener(new ReLoadLedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel_bind_rl, "field 'cancelBindRl' and method 'onClickDelete'");
    target.cancelBindRl = Utils.castView(view, R.id.cancel_bind_rl, "field 'cancelBindRl'", RelativeLayout.class);
    cancelBindRlView = view;
    // Cancel-bind row; the description names onClickDelete as the method this listener serves.
    view.setOnClickListener(new DeleteClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.led_guide_help, "field 'ledHelp' and method 'showLedHelp'");
    target.ledHelp = Utils.castView(view, R.id.led_guide_help, "field 'ledHelp'", ImageView.class);
    ledHelpView = view;
    view.setOnClickListener(new ShowLedHelpClickListener(this, target));
    // Layout groups such as myRl are bound as LinearLayout with no listener and are only handed to
    // the activity as fields.
    target.myRl = Utils.findRequiredViewAsType(source, R.id.setting_my_rl, "field 'myRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_ai_rl, "field 'aiRl' and method 'onClickAI'");
    target.aiRl = Utils.castView(view, R.id.setting_ai_rl, "field 'aiRl'", RelativeLayout.class);
    aiRlView = view;
    view.setOnClickListener(new AiClickListener2(this, target));
    target.tvAiSetting = Utils.findRequiredViewAsType(source, R.id.tv_ai_setting, "field 'tvAiSetting'", TextView.class);
    // The description names the method sleep for this row; the device_sleep_plan_reload text bound
    // earlier is a separate click target.
    view = Utils.findRequiredView(source, R.id.sleep_plan_rl, "field 'sleepPlanRl' and method 'sleep'");
    target.sleepPlanRl = Utils.castView(view, R.id.sleep_plan_rl, "field 'sleepPlanRl'", RelativeLayout.class);
    sleepPlanRlView = view;
    view.setOnClickListener(new SleepClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.share_manage_rl, "field 'shareManageRl' and method 'onClickShareManage'");
    target.shareManageRl = Utils.castView(view, R.id.share_manage_rl, "field 'shareManageRl'", RelativeLayout.class);
    shareManageRlView = view;
    view.setOnClickListener(new ShareManageClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.local_record_rl, "field 'localRecordLayout' and method 'onClickLockRecord'");
    target.localRecordLayout = Utils.castView(view, R.id.local_record_rl, "field 'localRecordLayout'", RelativeLayout.class);
    localRecordRlView = view;
    view.setOnClickListener(new LockRecordForGdClickListener(this, target));
    target.llAiCloudLayoutGroup = Utils.findRequiredViewAsType(source, R.id.ll_ai_cloud_layout_group, "field 'llAiCloudLayoutGroup'", LinearLayout.class);
    target.llCancelBindLayoutGroup = Utils.findRequiredViewAsType(source, R.id.ll_cancel_bind_layout_group, "field 'llCancelBindLayoutGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Picture_night_volume, "field 'rlPictureNightVolume' and method 'toPictureNightVolume'");
    target.rlPictureNightVolume = Utils.castView(view, R.id.Picture_night_volume, "field 'rlPictureNightVolume'", RelativeLayout.class);
    pictureNightVolumeRlView = view;
    view.setOnClickListener(new PictureNightVolumeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_wdr, "field 'rl_wdr' and method 'toSettingHdr'");
    target.rl_wdr = Utils.castView(view, R.id.rl_wdr, "field 'rl_wdr'", RelativeLayout.class);
    wdrRlView = view;
    view.setOnClickListener(new HdrClickListener2(this, target));
    // The wdr description icon is a click target separate from rl_wdr, each with its own listener.
    view = Utils.findRequiredView(source, R.id.iv_wdr_desc, "field 'iv_wdr_desc' and method 'toWdrDesc'");
    target.iv_wdr_desc = Utils.castView(view, R.id.iv_wdr_desc, "field 'iv_wdr_desc'", ImageView.class);
    wdrDescView = view;
    view.setOnClickListener(new WdrDescClickListener(this, target));
    target.tv_record_setting = Utils.findRequiredViewAsType(source, R.id.tv_record_setting, "field 'tv_record_setting'", TextView.class);
    target.tv_security_setting = Utils.findRequiredViewAsType(source, R.id.tv_security_setting, "field 'tv_security_setting'", TextView.class);
    target.tv_wdr_status = Utils.findRequiredViewAsType(source, R.id.tv_wdr_status, "field 'tv_wdr_status'", TextView.class);
    // view_line is taken as a plain View, so only its presence is checked and no cast is made.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // SwitchableSettingItem is a custom widget class; swapping it for a stock view in the layout
    // fails the class check here.
    target.item_auto_update = Utils.findRequiredViewAsType(source, R.id.item_auto_update, "field 'item_auto_update'", SwitchableSettingItem.class);
    target.ll_record_setting_layout_group = Utils.findRequiredViewAsType(source, R.id.ll_record_setting_layout_group, "field 'll_record_setting_layout_group'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.s2_others_setting_voice_control_rl, "field 'rlVoiceCon' and method 'onClickVoice'");
    target.rlVoiceCon = Utils.castView(view, R.id.s2_others_setting_voice_control_rl, "field 'rlVoiceCon'", RelativeLayout.class);
    voiceControlRlView = view;
    view.setOnClickListener(new VoiceControlClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.dvkit_entry_rl, "field 'rlDvkitEntry' and method 'onClickDvKit'");
    target.rlDvkitEntry = Utils.castView(view, R.id.dvkit_entry_rl, "field 'rlDvkitEntry'", RelativeLayout.class);
    dvkitEntryRlView = view;
    view.setOnClickListener(new DvKitClickListener2(this, target));
    // The field receives the view with id tv_battery_opt_open_status; the lookup goes by id and
    // not by field name, so a layout edit must keep that id.
    target.tvCallEnhanceState = Utils.findRequiredViewAsType(source, R.id.tv_battery_opt_open_status, "field 'tvCallEnhanceState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_enhance_rl, "field 'callEnhanceRl' and method 'onClickCallEnhance'");
    target.callEnhanceRl = Utils.castView(view, R.id.call_enhance_rl, "field 'callEnhanceRl'", RelativeLayout.class);
    callEnhanceRlView = view;
    view.setOnClickListener(new CallEnhanceClickListener2(this, target));
    // Only the pip permission row is clickable; the hint and status texts bound right after it are
    // plain fields.
    view = Utils.findRequiredView(source, R.id.pip_permission_rl, "field 'rlPipPermission' and method 'onClickPipPermission'");
    target.rlPipPermission = Utils.castView(view, R.id.pip_permission_rl, "field 'rlPipPermission'", RelativeLayout.class);
    pipPermissionRlView = view;
    view.setOnClickListener(new PipPermissionClickListener2(this, target));
    target.pipPermissionHint = Utils.findRequiredViewAsType(source, R.id.pip_permission_hint, "field 'pipPermissionHint'", TextView.class);
    target.tvOverlayPermissionState = Utils.findRequiredViewAsType(source, R.id.tv_overlay_open_status, "field 'tvOverlayPermissionState'", TextView.class);
    // The automatic calibration row and its progress view are bound next to each other, and only
    // the row gets a listener.
    view = Utils.findRequiredView(source, R.id.velravik_setting_automatic_calibration_rl, "field 'automaticCalibration' and method 'onClickAutomaticCalibration'");
    target.automaticCalibration = Utils.castView(view, R.id.velravik_setting_automatic_calibration_rl, "field 'automaticCalibration'", RelativeLayout.class);
    automaticCalibrationRlView = view;
    view.setOnClickListener(new AutomaticCalibrationClickListener2(this, target));
    target.automaticCalibrationProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_dev_automatic_calibration, "field 'automaticCalibrationProgressBar'", HMLoadingAnimView.class);
    target.audioRoutingModeItem = Utils.findRequiredViewAsType(source, R.id.item_audio_routing_mode, "field 'audioRoutingModeItem'", SwitchableSettingItem.class);
    // The last three lookups bind only a method: no activity field receives these views, so the
    // fields of this binding are their only holders until unbind.
    view = Utils.findRequiredView(source, R.id.camera_decorate_rl, "method 'onClickCameraDecorate'");
    cameraDecorateView = view;
    view.setOnClickListener(new CameraDecorateClickListener2(this, target));
    // The back arrow in the title bar is wired the same way as the rows.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new BackClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.dev_guide_rl, "method 'onClickGuide'");
    guideRlView = view;
    view.setOnClickListener(new GuideClickListener2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled at once while the local still reaches the
    // activity's fields.
    SettingForGDActivity target = this.target;
    // A second call finds null here and throws, because the first call cleared the field on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor set so the activity no longer holds the view
    // tree; after unbind, any use of these fields gets a NullPointerException.
    target.msgTitle = null;
    target.deviceNameRl = null;
    target.deviceName = null;
    target.devicePositionRl = null;
    target.devicePosition = null;
    target.autoSwitch = null;
    target.deviceInfoRl = null;
    target.alarmNotifyToggle = null;
    target.deviceProgressBar = null;
    target.rlCameraOnOff = null;
    target.deviceCaremaToggle = null;
    target.deviceTxtReload = null;
    target.sleepPlanProgress = null;
    target.tvSleepPlanStatus = null;
    target.tvSleepPlanReload = null;
    target.cloudServiceRl = null;
    target.tvCloud = null;
    target.localFileRl = null;
    target.AboutRl = null;
    target.irRemoteRl = null;
    target.imageNameView = null;
    target.imagePosition = null;
    target.ledRl = null;
    target.mDevNetInfoRl = null;
    target.progressLED = null;
    target.ledbtn = null;
    target.txtLedReload = null;
    target.cancelBindRl = null;
    target.ledHelp = null;
    target.myRl = null;
    target.aiRl = null;
    target.tvAiSetting = null;
    target.sleepPlanRl = null;
    target.shareManageRl = null;
    target.localRecordLayout = null;
    target.llAiCloudLayoutGroup = null;
    target.llCancelBindLayoutGroup = null;
    target.rlPictureNightVolume = null;
    target.rl_wdr = null;
    target.iv_wdr_desc = null;
    target.tv_record_setting = null;
    target.tv_security_setting = null;
    target.tv_wdr_status = null;
    target.view_line = null;
    target.item_auto_update = null;
    target.ll_record_setting_layout_group = null;
    target.rlVoiceCon = null;
    target.rlDvkitEntry = null;
    target.tvCallEnhanceState = null;
    target.callEnhanceRl = null;
    target.rlPipPermission = null;
    target.pipPermissionHint = null;
    target.tvOverlayPermissionState = null;
    target.automaticCalibration = null;
    target.automaticCalibrationProgressBar = null;
    target.audioRoutingModeItem = null;

    // Each stored view drops its listener before its reference is cleared; the listeners hold this
    // binding and the activity, so skipping this would leave the activity reachable from any view
    // that outlives it. The constructor sets all these fields, so none is null on a first call.
    nameRlView.setOnClickListener(null);
    nameRlView = null;
    positionRlView.setOnClickListener(null);
    positionRlView = null;
    devInfoRlView.setOnClickListener(null);
    devInfoRlView = null;
    cameraReloadView.setOnClickListener(null);
    cameraReloadView = null;
    sleepPlanReloadView.setOnClickListener(null);
    sleepPlanReloadView = null;
    cloudRlView.setOnClickListener(null);
    cloudRlView = null;
    localFileRlView.setOnClickListener(null);
    localFileRlView = null;
    aboutRlView.setOnClickListener(null);
    aboutRlView = null;
    irRemoteRlView.setOnClickListener(null);
    irRemoteRlView = null;
    netInfoRlView.setOnClickListener(null);
    netInfoRlView = null;
    ledReloadView.setOnClickListener(null);
    ledReloadView = null;
    cancelBindRlView.setOnClickListener(null);
    cancelBindRlView = null;
    ledHelpView.setOnClickListener(null);
    ledHelpView = null;
    aiRlView.setOnClickListener(null);
    aiRlView = null;
    sleepPlanRlView.setOnClickListener(null);
    sleepPlanRlView = null;
    shareManageRlView.setOnClickListener(null);
    shareManageRlView = null;
    localRecordRlView.setOnClickListener(null);
    localRecordRlView = null;
    pictureNightVolumeRlView.setOnClickListener(null);
    pictureNightVolumeRlView = null;
    wdrRlView.setOnClickListener(null);
    wdrRlView = null;
    wdrDescView.setOnClickListener(null);
    wdrDescView = null;
    voiceControlRlView.setOnClickListener(null);
    voiceControlRlView = null;
    dvkitEntryRlView.setOnClickListener(null);
    dvkitEntryRlView = null;
    callEnhanceRlView.setOnClickListener(null);
    callEnhanceRlView = null;
    pipPermissionRlView.setOnClickListener(null);
    pipPermissionRlView = null;
    automaticCalibrationRlView.setOnClickListener(null);
    automaticCalibrationRlView = null;
    // The views with no activity field are released here too, and this is the only place they are
    // cleared.
    cameraDecorateView.setOnClickListener(null);
    cameraDecorateView = null;
    backView.setOnClickListener(null);
    backView = null;
    guideRlView.setOnClickListener(null);
    guideRlView = null;
  }
}
