/*
 * Connects a SettingActivity to the views of its layout and sends taps on some of them to the
 * activity's handler methods, then undoes this on request. The constructor looks up each view by
 * resource id under one root view and casts it to the type of the matching activity field before
 * storing it there. For clickable views it also keeps a private reference and installs a
 * debouncing click listener that calls one no-argument activity method. Every lookup is a required
 * one, so a layout missing any of these ids stops construction with an exception. unbind may run
 * once per instance: it nulls the activity's view fields, detaches every listener installed here
 * and forgets the activity.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implements Unbinder so the owner can keep the result and release everything through unbind().
 * One instance serves exactly one activity instance and the view tree it was built against.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. The constructor sets it and unbind clears it, and unbind uses its null
     * state to reject a second call.
     */
    private SettingActivity target;

    /**
     * Raw references to every view that received a click listener. They are kept here rather than
     * read back from the activity for two reasons: unbind nulls the activity's fields before it
     * detaches listeners, and five of these views (those calling onClickCameraDecorate,
     * onClickBack, onClickGuide, onClickHistory and showGestureHelp) have no activity field at
     * all.
     */
    private View viewNameRl;
    private View viewPositionRl;
    private View viewDevInfoRl;
    private View viewSecurityRl;
    private View viewCallEnhanceRl;
    private View viewSdPlanManageRl;
    private View viewDevInitRl;
    private View viewAutomaticCalibrationRl;
    private View viewReloadCloud;
    private View viewRemoveCloudRl;
    private View viewCameraReload;
    private View viewSleepPlanReload;
    private View viewGestureReload;
    private View viewTimingCruiseRl;
    private View viewNotifyManageRl;
    private View viewCloudRl;
    private View viewLocalFileRl;
    private View viewTermServiceRl;
    private View viewPrivacyRl;
    private View viewAboutRl;
    private View viewIrNightRl;
    private View viewLedReload;
    private View viewCancelBindRl;
    private View viewLedGuideHelp;
    private View viewFlipReload;
    private View viewAiRl;
    private View viewSleepPlanRl;
    private View viewDenyTermServiceRl;
    private View viewVoiceHelpRl;
    private View viewDevNetInfoRl;
    private View viewShareManageRl;
    private View viewLocalRecordRl;
    private View viewSetHdr;
    private View viewVolumeReload;
    private View viewDeviceVolumeRl;
    private View viewDvkitEntryRl;
    private View viewPipPermissionRl;
    private View viewCameraDecorateRl;
    private View viewTitlebarLeft;
    private View viewDevGuideRl;
    private View viewHistoryRl;
    private View viewGestureGuideHelp;

    /**
     * Binds against the activity's window decor view, so each id is searched for across the whole
     * window. The activity's content view must already be set, otherwise the first required lookup
     * throws.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom against source. If one of them throws, construction stops at that
     * id, and the fields and listeners assigned before it remain as they were set.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // A single reused holder for each view that gets both a field and a listener. This way the
        // same found instance is cast, stored, remembered and wired.
        View view;
        // Display-only views go through findRequiredViewAsType, which finds and casts in one call.
        // The quoted description string is used only in the exception message when the id is
        // absent or the view's class doesn't match.
        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'msgTitle'", TextView.class);
        // Clickable views take two steps: an uncast required lookup, then castView into the
        // activity field. For name_rl, the same instance ends up in both deviceNameRl and
        // viewNameRl, and a tap calls onClickName.
        view = Utils.findRequiredView(source, R.id.name_rl, "field 'deviceNameRl' and method 'onClickName'");
        target.deviceNameRl = Utils.castView(view, R.id.name_rl, "field 'deviceNameRl'", RelativeLayout.class);
        viewNameRl = view;
        // The listener captures the constructor's final target parameter, not this.target, so it
        // keeps reaching the activity until unbind removes it. DebouncingOnClickListener ignores
        // further taps until its re-enable step has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is not read. The handlers take no arguments, so the activity
                // knows which row was tapped only from which method was called.
                target.onClickName();
            }
        });
        // Value text for the name row. It is bound as a field only and gets no listener of its
        // own.
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'deviceName'", TextView.class);
        // The position row follows the same find, cast, remember and listen sequence as the name
        // row, and its tap goes to onClickPosition.
        view = Utils.findRequiredView(source, R.id.position_rl, "field 'devicePositionRl' and method 'onClickPosition'");
        target.devicePositionRl = Utils.castView(view, R.id.position_rl, "field 'devicePositionRl'", RelativeLayout.class);
        viewPositionRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPosition();
            }
        });
        target.devicePosition = Utils.findRequiredViewAsType(source, R.id.tv_position_value, "field 'devicePosition'", TextView.class);
        // autoSwitch is a SwitchButton from the kyleduo library. No change listener is set here,
        // so any reaction to toggling must be attached by the activity after binding.
        target.autoSwitch = Utils.findRequiredViewAsType(source, R.id.toggle_auto_play, "field 'autoSwitch'", SwitchButton.class);
        // The device info row is stored in deviceInfoRl and viewDevInfoRl, and a tap calls
        // onClickDevInfo.
        view = Utils.findRequiredView(source, R.id.dev_info_rl, "field 'deviceInfoRl' and method 'onClickDevInfo'");
        target.deviceInfoRl = Utils.castView(view, R.id.dev_info_rl, "field 'deviceInfoRl'", RelativeLayout.class);
        viewDevInfoRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDevInfo();
            }
        });
        // Like autoSwitch, this toggle is only looked up and cast. Its state handling lives
        // outside this binder.
        target.alarmNotifyToggle = Utils.findRequiredViewAsType(source, R.id.toggle_device_alarm, "field 'alarmNotifyToggle'", SwitchButton.class);
        // The security row calls onClickSecurity. As with every row, the field type RelativeLayout
        // must match the layout element, or castView throws here.
        view = Utils.findRequiredView(source, R.id.security_rl, "field 'securitySettingRl' and method 'onClickSecurity'");
        target.securitySettingRl = Utils.castView(view, R.id.security_rl, "field 'securitySettingRl'", RelativeLayout.class);
        viewSecurityRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSecurity();
            }
        });
        // The call-enhance row calls onClickCallEnhance. Its status text is bound much later, as
        // tvCallEnhanceState.
        view = Utils.findRequiredView(source, R.id.call_enhance_rl, "field 'callEnhanceRl' and method 'onClickCallEnhance'");
        target.callEnhanceRl = Utils.castView(view, R.id.call_enhance_rl, "field 'callEnhanceRl'", RelativeLayout.class);
        viewCallEnhanceRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCallEnhance();
            }
        });
        // The field name sdPlanManangeRl is written here by direct field access. The activity
        // field and this line must keep the same spelling, or compilation fails.
        view = Utils.findRequiredView(source, R.id.sd_plan_manage_rl, "field 'sdPlanManangeRl' and method 'onClickSD'");
        target.sdPlanManangeRl = Utils.castView(view, R.id.sd_plan_manage_rl, "field 'sdPlanManangeRl'", RelativeLayout.class);
        viewSdPlanManageRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSD();
            }
        });
        view = Utils.findRequiredView(source, R.id.dev_init_rl, "field 'deviceInitRl' and method 'onClickInit'");
        target.deviceInitRl = Utils.castView(view, R.id.dev_init_rl, "field 'deviceInitRl'", RelativeLayout.class);
        viewDevInitRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInit();
            }
        });
        // The automatic calibration row and its progress view (bound two lines below as
        // automaticCalibrationProgressBar) are separate fields. Only the row gets a listener,
        // which calls onClickAutomaticCalibration.
        view = Utils.findRequiredView(source, R.id.velravik_setting_automatic_calibration_rl, "field 'automaticCalibration' and method 'onClickAutomaticCalibration'");
        target.automaticCalibration = Utils.castView(view, R.id.velravik_setting_automatic_calibration_rl, "field 'automaticCalibration'", RelativeLayout.class);
        viewAutomaticCalibrationRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAutomaticCalibration();
            }
        });
        // HMLoadingAnimView is bound as a plain typed view. If the layout puts another class under
        // progress_cloud, the cast fails here at bind time rather than at first use.
        target.progressCloud = Utils.findRequiredViewAsType(source, R.id.progress_cloud, "field 'progressCloud'", HMLoadingAnimView.class);
        target.automaticCalibrationProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_dev_automatic_calibration, "field 'automaticCalibrationProgressBar'", HMLoadingAnimView.class);
        // cloudSwitch is bound next to progressCloud and tvCloudReload. Of these three, only the
        // reload text is clickable.
        target.cloudSwitch = Utils.findRequiredViewAsType(source, R.id.toggle_cloud, "field 'cloudSwitch'", SwitchButton.class);
        // The reload text is cast to TextView and a tap on it calls reloadCloud.
        view = Utils.findRequiredView(source, R.id.reload_cloud, "field 'tvCloudReload' and method 'reloadCloud'");
        target.tvCloudReload = Utils.castView(view, R.id.reload_cloud, "field 'tvCloudReload'", TextView.class);
        viewReloadCloud = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadCloud();
            }
        });
        // stopCloudRl is only bound, while the next row, removeCloudRl, gets a listener for
        // onClickRemoveCloud.
        target.stopCloudRl = Utils.findRequiredViewAsType(source, R.id.stop_cloud_rl, "field 'stopCloudRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.remove_cloud_rl, "field 'removeCloudRl' and method 'onClickRemoveCloud'");
        target.removeCloudRl = Utils.castView(view, R.id.remove_cloud_rl, "field 'removeCloudRl'", RelativeLayout.class);
        viewRemoveCloudRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRemoveCloud();
            }
        });
        // Start of the camera block: a progress view, the row, the toggle and a reload text. Only
        // the reload text at dev_carema_reload is clickable.
        target.deviceProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_dev_carema, "field 'deviceProgressBar'", HMLoadingAnimView.class);
        target.rlCameraOnOff = Utils.findRequiredViewAsType(source, R.id.rl_camera_on_off, "field 'rlCameraOnOff'", RelativeLayout.class);
        target.deviceCaremaToggle = Utils.findRequiredViewAsType(source, R.id.toggle_device_carema, "field 'deviceCaremaToggle'", SwitchButton.class);
        // The reload text for the camera block calls reLoad, and it is remembered as
        // viewCameraReload so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.dev_carema_reload, "field 'deviceTxtReload' and method 'reLoad'");
        target.deviceTxtReload = Utils.castView(view, R.id.dev_carema_reload, "field 'deviceTxtReload'", TextView.class);
        viewCameraReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reLoad();
            }
        });
        // Sleep-plan progress, status and reload views are bound here. The separate sleep plan
        // row, bound later as sleepPlanRl, calls a different handler, sleep.
        target.sleepPlanProgress = Utils.findRequiredViewAsType(source, R.id.device_sleep_plan_progress, "field 'sleepPlanProgress'", HMLoadingAnimView.class);
        target.tvSleepPlanStatus = Utils.findRequiredViewAsType(source, R.id.device_sleep_plan_status, "field 'tvSleepPlanStatus'", TextView.class);
        // The sleep-plan reload text calls reloadSleepPlan.
        view = Utils.findRequiredView(source, R.id.device_sleep_plan_reload, "field 'tvSleepPlanReload' and method 'reloadSleepPlan'");
        target.tvSleepPlanReload = Utils.castView(view, R.id.device_sleep_plan_reload, "field 'tvSleepPlanReload'", TextView.class);
        viewSleepPlanReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadSleepPlan();
            }
        });
        // The panorama toggle is bound without a listener.
        target.panoPictureToggle = Utils.findRequiredViewAsType(source, R.id.toggle_pano_picture, "field 'panoPictureToggle'", SwitchButton.class);
        // Start of the gesture block: the row, progress view and switch are only bound. The reload
        // text below calls onClickGestureReload, and the help icon, bound near the end, calls
        // showGestureHelp.
        target.gestureRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_gesture_rl, "field 'gestureRl'", RelativeLayout.class);
        target.progressGesture = Utils.findRequiredViewAsType(source, R.id.progress_dev_gesture, "field 'progressGesture'", HMLoadingAnimView.class);
        target.gesturebtn = Utils.findRequiredViewAsType(source, R.id.velravik_setting_gesture_stb, "field 'gesturebtn'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.dev_carema_gesture, "field 'txtGestureReload' and method 'onClickGestureReload'");
        target.txtGestureReload = Utils.castView(view, R.id.dev_carema_gesture, "field 'txtGestureReload'", TextView.class);
        viewGestureReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGestureReload();
            }
        });
        // The cruise row calls onClickCruise. Its description text, txtCruiseDesc, is bound right
        // after without a listener.
        view = Utils.findRequiredView(source, R.id.timing_cruise_rl, "field 'timingCruiseRl' and method 'onClickCruise'");
        target.timingCruiseRl = Utils.castView(view, R.id.timing_cruise_rl, "field 'timingCruiseRl'", RelativeLayout.class);
        viewTimingCruiseRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCruise();
            }
        });
        target.txtCruiseDesc = Utils.findRequiredViewAsType(source, R.id.txt_cruise_desc, "field 'txtCruiseDesc'", TextView.class);
        // remoteManangeRl is bound without a listener. Both its id and its field carry the same
        // 'Manange' spelling as the notify row below.
        target.remoteManangeRl = Utils.findRequiredViewAsType(source, R.id.remote_manange_rl, "field 'remoteManangeRl'", RelativeLayout.class);
        // The notify row calls onClickNotify. The id notify_manange_rl and the field
        // notifyManangeRl must stay in step with the layout and the activity respectively.
        view = Utils.findRequiredView(source, R.id.notify_manange_rl, "field 'notifyManangeRl' and method 'onClickNotify'");
        target.notifyManangeRl = Utils.castView(view, R.id.notify_manange_rl, "field 'notifyManangeRl'", RelativeLayout.class);
        viewNotifyManageRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNotify();
            }
        });
        // The cloud service row calls onClickCloud. This is a different handler from reloadCloud
        // on the cloud reload text above.
        view = Utils.findRequiredView(source, R.id.cloud_rl, "field 'cloudServiceRl' and method 'onClickCloud'");
        target.cloudServiceRl = Utils.castView(view, R.id.cloud_rl, "field 'cloudServiceRl'", RelativeLayout.class);
        viewCloudRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloud();
            }
        });
        target.tvCloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud_value, "field 'tvCloud'", TextView.class);
        // The local file row calls onClickLocalFile.
        view = Utils.findRequiredView(source, R.id.local_file_rl, "field 'localFileRl' and method 'onClickLocalFile'");
        target.localFileRl = Utils.castView(view, R.id.local_file_rl, "field 'localFileRl'", RelativeLayout.class);
        viewLocalFileRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLocalFile();
            }
        });
        // The terms row calls onClickTermService. The deny-terms row further down calls a separate
        // handler, onClickDenyService.
        view = Utils.findRequiredView(source, R.id.term_service_rl, "field 'termServiceRl' and method 'onClickTermService'");
        target.termServiceRl = Utils.castView(view, R.id.term_service_rl, "field 'termServiceRl'", RelativeLayout.class);
        viewTermServiceRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTermService();
            }
        });
        // The privacy row calls onClickPrivacy.
        view = Utils.findRequiredView(source, R.id.privacy_rl, "field 'privacyRl' and method 'onClickPrivacy'");
        target.privacyRl = Utils.castView(view, R.id.privacy_rl, "field 'privacyRl'", RelativeLayout.class);
        viewPrivacyRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPrivacy();
            }
        });
        // The field AboutRl begins with a capital letter and is assigned exactly as written. A tap
        // calls onClickAbout.
        view = Utils.findRequiredView(source, R.id.about_rl, "field 'AboutRl' and method 'onClickAbout'");
        target.AboutRl = Utils.castView(view, R.id.about_rl, "field 'AboutRl'", RelativeLayout.class);
        viewAboutRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAbout();
            }
        });
        // irRemoteRl and the two row icons that follow are bound only as fields.
        target.irRemoteRl = Utils.findRequiredViewAsType(source, R.id.dev_remote_rl, "field 'irRemoteRl'", RelativeLayout.class);
        target.imageNameView = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imageNameView'", ImageView.class);
        target.imagePosition = Utils.findRequiredViewAsType(source, R.id.img_position, "field 'imagePosition'", ImageView.class);
        // The IR night row calls onClickIRnight. Its value text, tvIRvalue, is bound a little
        // further down.
        view = Utils.findRequiredView(source, R.id.ir_night_rl, "field 'IRnightRl' and method 'onClickIRnight'");
        target.IRnightRl = Utils.castView(view, R.id.ir_night_rl, "field 'IRnightRl'", RelativeLayout.class);
        viewIrNightRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIRnight();
            }
        });
        // Start of the LED block: the row, progress view and switch are only bound. The reload
        // text calls reLoadLed, and the help icon calls showLedHelp.
        target.ledRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_rl, "field 'ledRl'", RelativeLayout.class);
        target.progressLED = Utils.findRequiredViewAsType(source, R.id.progress_dev_led, "field 'progressLED'", HMLoadingAnimView.class);
        target.ledbtn = Utils.findRequiredViewAsType(source, R.id.velravik_setting_led_stb, "field 'ledbtn'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.dev_carema_led, "field 'txtLedReload' and method 'reLoadLed'");
        target.txtLedReload = Utils.castView(view, R.id.dev_carema_led, "field 'txtLedReload'", TextView.class);
        viewLedReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reLoadLed();
            }
        });
        // The motion track row and its switch are bound without listeners.
        target.motionTrackRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_rl, "field 'motionTrackRl'", RelativeLayout.class);
        target.motionTrackStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_motion_track_stb, "field 'motionTrackStb'", SwitchButton.class);
        target.tvIRvalue = Utils.findRequiredViewAsType(source, R.id.tv_ir_value, "field 'tvIRvalue'", TextView.class);
        // The cancel-bind row is stored as cancelBindRl, but a tap calls onClickDelete. The
        // handler name differs from the field name, so search for both when tracing it.
        view = Utils.findRequiredView(source, R.id.cancel_bind_rl, "field 'cancelBindRl' and method 'onClickDelete'");
        target.cancelBindRl = Utils.castView(view, R.id.cancel_bind_rl, "field 'cancelBindRl'", RelativeLayout.class);
        viewCancelBindRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDelete();
            }
        });
        // The LED help icon is cast to ImageView and calls showLedHelp.
        view = Utils.findRequiredView(source, R.id.led_guide_help, "field 'ledHelp' and method 'showLedHelp'");
        target.ledHelp = Utils.castView(view, R.id.led_guide_help, "field 'ledHelp'", ImageView.class);
        viewLedGuideHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showLedHelp();
            }
        });
        // Start of the flip block: a progress view and a toggle, plus a reload text that calls
        // reloadFlip. The flip row itself, flipRl, is bound later without a listener.
        target.flipProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_flip, "field 'flipProgressBar'", HMLoadingAnimView.class);
        target.flipToggle = Utils.findRequiredViewAsType(source, R.id.toggle_flip, "field 'flipToggle'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.dev_flip_reload, "field 'flipReload' and method 'reloadFlip'");
        target.flipReload = Utils.castView(view, R.id.dev_flip_reload, "field 'flipReload'", TextView.class);
        viewFlipReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadFlip();
            }
        });
        // myRl is cast to LinearLayout rather than RelativeLayout. If the layout element for
        // setting_my_rl becomes another container type, binding throws here.
        target.myRl = Utils.findRequiredViewAsType(source, R.id.setting_my_rl, "field 'myRl'", LinearLayout.class);
        // The AI row calls onClickAI. Its label text, tvAiSetting, is bound just after without a
        // listener.
        view = Utils.findRequiredView(source, R.id.setting_ai_rl, "field 'aiRl' and method 'onClickAI'");
        target.aiRl = Utils.castView(view, R.id.setting_ai_rl, "field 'aiRl'", RelativeLayout.class);
        viewAiRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAI();
            }
        });
        target.tvAiSetting = Utils.findRequiredViewAsType(source, R.id.tv_ai_setting, "field 'tvAiSetting'", TextView.class);
        // The sleep plan row is stored as sleepPlanRl, and a tap calls the handler named sleep.
        view = Utils.findRequiredView(source, R.id.sleep_plan_rl, "field 'sleepPlanRl' and method 'sleep'");
        target.sleepPlanRl = Utils.castView(view, R.id.sleep_plan_rl, "field 'sleepPlanRl'", RelativeLayout.class);
        viewSleepPlanRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sleep();
            }
        });
        target.flipRl = Utils.findRequiredViewAsType(source, R.id.flip_rl, "field 'flipRl'", RelativeLayout.class);
        // The deny-terms row is stored as denyServiceRl and calls onClickDenyService.
        view = Utils.findRequiredView(source, R.id.deny_term_service_rl, "field 'denyServiceRl' and method 'onClickDenyService'");
        target.denyServiceRl = Utils.castView(view, R.id.deny_term_service_rl, "field 'denyServiceRl'", RelativeLayout.class);
        viewDenyTermServiceRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDenyService();
            }
        });
        // The voice help row is stored as voiceHelp and calls onClickVoice.
        view = Utils.findRequiredView(source, R.id.voice_help_rl, "field 'voiceHelp' and method 'onClickVoice'");
        target.voiceHelp = Utils.castView(view, R.id.voice_help_rl, "field 'voiceHelp'", RelativeLayout.class);
        viewVoiceHelpRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVoice();
            }
        });
        // The network info row is stored as devNetRl and calls onClickNetInfo.
        view = Utils.findRequiredView(source, R.id.dev_net_info_rl, "field 'devNetRl' and method 'onClickNetInfo'");
        target.devNetRl = Utils.castView(view, R.id.dev_net_info_rl, "field 'devNetRl'", RelativeLayout.class);
        viewDevNetInfoRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNetInfo();
            }
        });
        // The share management row calls onClickShareManage.
        view = Utils.findRequiredView(source, R.id.share_manage_rl, "field 'shareManageRl' and method 'onClickShareManage'");
        target.shareManageRl = Utils.castView(view, R.id.share_manage_rl, "field 'shareManageRl'", RelativeLayout.class);
        viewShareManageRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShareManage();
            }
        });
        // local_record_rl is stored as localRecordLayout, and a tap calls onClickLockRecord.
        // Renaming either side means changing this line, and for consistency the description
        // string too, which only feeds error messages.
        view = Utils.findRequiredView(source, R.id.local_record_rl, "field 'localRecordLayout' and method 'onClickLockRecord'");
        target.localRecordLayout = Utils.castView(view, R.id.local_record_rl, "field 'localRecordLayout'", RelativeLayout.class);
        viewLocalRecordRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLockRecord();
            }
        });
        // The two layout groups are bound as LinearLayout fields with no listeners.
        target.llAiCloudLayoutGroup = Utils.findRequiredViewAsType(source, R.id.ll_ai_cloud_layout_group, "field 'llAiCloudLayoutGroup'", LinearLayout.class);
        target.llCancelBindLayoutGroup = Utils.findRequiredViewAsType(source, R.id.ll_cancel_bind_layout_group, "field 'llCancelBindLayoutGroup'", LinearLayout.class);
        // setHdrItem is cast to NormalSettingItem from this package's widget set, and a tap calls
        // toSetHDR.
        view = Utils.findRequiredView(source, R.id.set_hdr, "field 'setHdrItem' and method 'toSetHDR'");
        target.setHdrItem = Utils.castView(view, R.id.set_hdr, "field 'setHdrItem'", NormalSettingItem.class);
        viewSetHdr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSetHDR();
            }
        });

        // 设备音量
        target.deviceVolumeProgress = Utils.findRequiredViewAsType(source, R.id.dev_volume_progress, "field 'deviceVolumeProgress'", HMLoadingAnimView.class);
        // The volume value text sits between the progress view above and the reload text below.
        // Neither the progress view nor this text gets a listener.
        target.tvDeviceVolume = Utils.findRequiredViewAsType(source, R.id.dev_volume_text, "field 'tvDeviceVolume'", TextView.class);
        // The volume reload text calls onClickVolumeReload. The whole volume row, bound next,
        // calls a separate handler, onClickDeviceVolume.
        view = Utils.findRequiredView(source, R.id.dev_volume_reload, "field 'tvDeviceVolumeReload' and method 'onClickVolumeReload'");
        target.tvDeviceVolumeReload = Utils.castView(view, R.id.dev_volume_reload, "field 'tvDeviceVolumeReload'", TextView.class);
        viewVolumeReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVolumeReload();
            }
        });
        // The volume row is stored as rlDeviceVolume and remembered as viewDeviceVolumeRl for
        // unbind.
        view = Utils.findRequiredView(source, R.id.dev_volume_rl, "field 'rlDeviceVolume' and method 'onClickDeviceVolume'");
        target.rlDeviceVolume = Utils.castView(view, R.id.dev_volume_rl, "field 'rlDeviceVolume'", RelativeLayout.class);
        viewDeviceVolumeRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDeviceVolume();
            }
        });
        // DvKit 入口
        view = Utils.findRequiredView(source, R.id.dvkit_entry_rl, "field 'rlDvkitEntry' and method 'onClickDvKit'");
        // The entry row is cast to RelativeLayout, and a tap calls onClickDvKit.
        target.rlDvkitEntry = Utils.castView(view, R.id.dvkit_entry_rl, "field 'rlDvkitEntry'", RelativeLayout.class);
        viewDvkitEntryRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDvKit();
            }
        });
        // tvCallEnhanceState is filled from the id tv_battery_opt_open_status. Editing that layout
        // id changes what this field points at.
        target.tvCallEnhanceState = Utils.findRequiredViewAsType(source, R.id.tv_battery_opt_open_status, "field 'tvCallEnhanceState'", TextView.class);

        // The picture-in-picture permission row calls onClickPipPermission. Its hint text and the
        // overlay status text are bound right after as fields only.
        view = Utils.findRequiredView(source, R.id.pip_permission_rl, "field 'rlPipPermission' and method 'onClickPipPermission'");
        target.rlPipPermission = Utils.castView(view, R.id.pip_permission_rl, "field 'rlPipPermission'", RelativeLayout.class);
        viewPipPermissionRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPipPermission();
            }
        });
        target.pipPermissionHint = Utils.findRequiredViewAsType(source, R.id.pip_permission_hint, "field 'pipPermissionHint'", TextView.class);
        target.tvOverlayPermissionState = Utils.findRequiredViewAsType(source, R.id.tv_overlay_open_status, "field 'tvOverlayPermissionState'", TextView.class);

        // From here on, views are bound only for their click. The description names just the
        // method, and the view is kept solely in a private field so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.camera_decorate_rl, "method 'onClickCameraDecorate'");
        viewCameraDecorateRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The parameter named view shadows the outer local inside this listener. Neither is
            // read, so the shadowing does not change which handler runs.
            @Override
            public void doClick(View view) {
                target.onClickCameraDecorate();
            }
        });
        // The title-bar back icon calls onClickBack and has no activity field.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        viewTitlebarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // The guide row calls onClickGuide and is remembered only as viewDevGuideRl.
        view = Utils.findRequiredView(source, R.id.dev_guide_rl, "method 'onClickGuide'");
        viewDevGuideRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGuide();
            }
        });
        // The history row is looked up under the id spelled histoy_rl, which must match the layout
        // exactly. A tap calls onClickHistory.
        view = Utils.findRequiredView(source, R.id.histoy_rl, "method 'onClickHistory'");
        viewHistoryRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHistory();
            }
        });
        // The gesture help icon calls showGestureHelp. It is the last binding, so a missing
        // gesture_guide_help id throws only after all other views are already wired.
        view = Utils.findRequiredView(source, R.id.gesture_guide_help, "method 'showGestureHelp'");
        viewGestureGuideHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showGestureHelp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so the nulling below can still reach the activity after
        // this.target has been cleared.
        SettingActivity target = this.target;
        // A repeated call throws IllegalStateException rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work. If anything below throws, a later call still reports the
        // bindings as cleared instead of running again.
        this.target = null;

        // Each activity field assigned in the constructor is set back to null. Activity code
        // running after unbind must therefore tolerate null views. The views themselves stay in
        // the window's tree.
        target.msgTitle = null;
        target.deviceNameRl = null;
        target.deviceName = null;
        target.devicePositionRl = null;
        target.devicePosition = null;
        target.autoSwitch = null;
        target.deviceInfoRl = null;
        target.alarmNotifyToggle = null;
        target.securitySettingRl = null;
        target.callEnhanceRl = null;
        target.sdPlanManangeRl = null;
        target.deviceInitRl = null;
        target.automaticCalibration = null;
        target.progressCloud = null;
        target.automaticCalibrationProgressBar = null;
        target.cloudSwitch = null;
        target.tvCloudReload = null;
        target.stopCloudRl = null;
        target.removeCloudRl = null;
        target.deviceProgressBar = null;
        target.rlCameraOnOff = null;
        target.deviceCaremaToggle = null;
        target.deviceTxtReload = null;
        target.sleepPlanProgress = null;
        target.tvSleepPlanStatus = null;
        target.tvSleepPlanReload = null;
        target.panoPictureToggle = null;
        target.gestureRl = null;
        target.progressGesture = null;
        target.gesturebtn = null;
        target.txtGestureReload = null;
        target.timingCruiseRl = null;
        target.txtCruiseDesc = null;
        target.remoteManangeRl = null;
        target.notifyManangeRl = null;
        target.cloudServiceRl = null;
        target.tvCloud = null;
        target.localFileRl = null;
        target.termServiceRl = null;
        target.privacyRl = null;
        target.AboutRl = null;
        target.irRemoteRl = null;
        target.imageNameView = null;
        target.imagePosition = null;
        target.IRnightRl = null;
        target.ledRl = null;
        target.progressLED = null;
        target.ledbtn = null;
        target.txtLedReload = null;
        target.motionTrackRl = null;
        target.motionTrackStb = null;
        target.tvIRvalue = null;
        target.cancelBindRl = null;
        target.ledHelp = null;
        target.flipProgressBar = null;
        target.flipToggle = null;
        target.flipReload = null;
        target.myRl = null;
        target.aiRl = null;
        target.tvAiSetting = null;
        target.sleepPlanRl = null;
        target.flipRl = null;
        target.denyServiceRl = null;
        target.voiceHelp = null;
        target.devNetRl = null;
        target.shareManageRl = null;
        target.localRecordLayout = null;
        target.llAiCloudLayoutGroup = null;
        target.llCancelBindLayoutGroup = null;
        target.setHdrItem = null;
        target.deviceVolumeProgress = null;
        target.tvDeviceVolume = null;
        target.tvDeviceVolumeReload = null;
        target.rlDeviceVolume = null;
        target.rlDvkitEntry = null;
        target.tvCallEnhanceState = null;
        target.rlPipPermission = null;
        target.pipPermissionHint = null;
        target.tvOverlayPermissionState = null;

        // Listeners are removed because each one holds the activity through the captured
        // constructor parameter; nulling this.target alone would leave taps still calling the
        // handlers. Each private reference is dropped right after its listener is detached.
        viewNameRl.setOnClickListener(null);
        viewNameRl = null;
        viewPositionRl.setOnClickListener(null);
        viewPositionRl = null;
        viewDevInfoRl.setOnClickListener(null);
        viewDevInfoRl = null;
        viewSecurityRl.setOnClickListener(null);
        viewSecurityRl = null;
        viewCallEnhanceRl.setOnClickListener(null);
        viewCallEnhanceRl = null;
        viewSdPlanManageRl.setOnClickListener(null);
        viewSdPlanManageRl = null;
        viewDevInitRl.setOnClickListener(null);
        viewDevInitRl = null;
        viewAutomaticCalibrationRl.setOnClickListener(null);
        viewAutomaticCalibrationRl = null;
        // Reload texts are detached the same way as rows, since each one was given its own
        // listener in the constructor.
        viewReloadCloud.setOnClickListener(null);
        viewReloadCloud = null;
        viewRemoveCloudRl.setOnClickListener(null);
        viewRemoveCloudRl = null;
        viewCameraReload.setOnClickListener(null);
        viewCameraReload = null;
        viewSleepPlanReload.setOnClickListener(null);
        viewSleepPlanReload = null;
        viewGestureReload.setOnClickListener(null);
        viewGestureReload = null;
        viewTimingCruiseRl.setOnClickListener(null);
        viewTimingCruiseRl = null;
        viewNotifyManageRl.setOnClickListener(null);
        viewNotifyManageRl = null;
        viewCloudRl.setOnClickListener(null);
        viewCloudRl = null;
        viewLocalFileRl.setOnClickListener(null);
        viewLocalFileRl = null;
        viewTermServiceRl.setOnClickListener(null);
        viewTermServiceRl = null;
        viewPrivacyRl.setOnClickListener(null);
        viewPrivacyRl = null;
        viewAboutRl.setOnClickListener(null);
        viewAboutRl = null;
        viewIrNightRl.setOnClickListener(null);
        viewIrNightRl = null;
        viewLedReload.setOnClickListener(null);
        viewLedReload = null;
        viewCancelBindRl.setOnClickListener(null);
        viewCancelBindRl = null;
        viewLedGuideHelp.setOnClickListener(null);
        viewLedGuideHelp = null;
        viewFlipReload.setOnClickListener(null);
        viewFlipReload = null;
        viewAiRl.setOnClickListener(null);
        viewAiRl = null;
        viewSleepPlanRl.setOnClickListener(null);
        viewSleepPlanRl = null;
        viewDenyTermServiceRl.setOnClickListener(null);
        viewDenyTermServiceRl = null;
        viewVoiceHelpRl.setOnClickListener(null);
        viewVoiceHelpRl = null;
        viewDevNetInfoRl.setOnClickListener(null);
        viewDevNetInfoRl = null;
        viewShareManageRl.setOnClickListener(null);
        viewShareManageRl = null;
        viewLocalRecordRl.setOnClickListener(null);
        viewLocalRecordRl = null;
        viewSetHdr.setOnClickListener(null);
        viewSetHdr = null;
        viewVolumeReload.setOnClickListener(null);
        viewVolumeReload = null;
        viewDeviceVolumeRl.setOnClickListener(null);
        viewDeviceVolumeRl = null;
        viewDvkitEntryRl.setOnClickListener(null);
        viewDvkitEntryRl = null;
        viewPipPermissionRl.setOnClickListener(null);
        viewPipPermissionRl = null;
        // The five click-only views are detached last, through the only references this object
        // holds to them.
        viewCameraDecorateRl.setOnClickListener(null);
        viewCameraDecorateRl = null;
        viewTitlebarLeft.setOnClickListener(null);
        viewTitlebarLeft = null;
        viewDevGuideRl.setOnClickListener(null);
        viewDevGuideRl = null;
        viewHistoryRl.setOnClickListener(null);
        viewHistoryRl = null;
        // Once the gesture help listener is removed, no listener installed by this object remains,
        // and no further method of this instance may be called.
        viewGestureGuideHelp.setOnClickListener(null);
        viewGestureGuideHelp = null;
    }
}
