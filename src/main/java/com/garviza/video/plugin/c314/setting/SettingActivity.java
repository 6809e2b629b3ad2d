/*
 * Builds the settings screen for one device. It reads the device id from the launching intent,
 * looks the device up in the cache, and hides rows by ownership, host app and product features.
 * Then, on each resume, it asks a set of presenters for the device's current values. The
 * presenters answer through the view callbacks implemented here, which fill in text, set toggles
 * with their listeners detached, and move small loading controllers, using 0 when a reload starts,
 * 1 once a value is shown and 2 on failure or with no device. Click handlers open sub-screens or
 * dialogs keyed by the same device id, and setDeviceControlsEnabled dims or enables the rows that
 * need a reachable device. Calibration progress is shown locally and also broadcast.
 */
package com.garviza.video.plugin.c314.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.aiprotocal.AIprotocolActivity;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudRecordPresenter;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudRecordPresenterImpl;
import com.garviza.video.plugin.c314.cloudsd.view.CvrListView;
import com.garviza.video.plugin.devicecompat.DeviceModelCodes;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.c314.psp.GestureHelpDialog;
import com.garviza.video.plugin.device.setting.activity.HdrSettingActivity;
import com.garviza.video.plugin.device.setting.activity.LocalRecordManageActivity;
import com.garviza.video.plugin.device.setting.activity.LocalRecordManageActivityDZ01;
import com.garviza.video.plugin.device.setting.activity.ShareManagementActivity;
import com.garviza.video.plugin.c314.setting.ai.SettingAIActivity;
import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.garviza.video.plugin.c314.setting.devstatus.DevStatusPresenter;
import com.garviza.video.plugin.c314.setting.devstatus.DevStatusPresenterImpl;
import com.garviza.video.plugin.c314.setting.devstatus.DevStatusView;
import com.garviza.video.plugin.c314.setting.dvkit.DeviceDvKitManageActivity;
import com.garviza.video.plugin.c314.setting.firmware.RomVersionPresenter;
import com.garviza.video.plugin.c314.setting.firmware.RomVersionView;
import com.garviza.video.plugin.c314.setting.gesturecall.GestureCallContract;
import com.garviza.video.plugin.c314.setting.gesturecall.GestureCallPresenter;
import com.garviza.video.plugin.c314.setting.gesturecall.GestureCallView;
import com.garviza.video.plugin.device.setting.activity.CloudServiceSettingActivity;
import com.garviza.video.plugin.c314.setting.history.HistoryPresenter;
import com.garviza.video.plugin.c314.setting.history.HistoryView;
import com.garviza.video.plugin.c314.setting.net.NetInfoActivity;
import com.garviza.video.plugin.c314.setting.pushmsg.PushMsgManageActivity;
import com.garviza.video.plugin.c314.setting.sd_manage.SdManageActivity;
import com.garviza.video.plugin.c314.setting.sleep.SleepManageActivity;
import com.garviza.video.plugin.c314.setting.sleep.SleepPlanPresenterImpl;
import com.garviza.video.plugin.c314.setting.sleep.SleepPlanView;
import com.garviza.video.plugin.c314.setting.volume.VolumeDialog;
import com.garviza.video.plugin.c314.setting.volume.VolumePresenter;
import com.garviza.video.plugin.c314.setting.volume.VolumePresenterImpl;
import com.garviza.video.plugin.c314.setting.volume.VolumeView;
import com.zendanor.video.tip.ConfirmDialog;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController2;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.widget.PermissionDialog;
import com.garviza.video.plugin.c314.zip.SystemPropertyUtil;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.response.GetShutdownConfResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.cloud.model.CloudDetailState;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.device.util.ProductTypeMapper;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.zendanor.video.localfile.FileExplore;
import com.zendanor.video.settings.AboutUsActivity;
import com.zendanor.video.settings.PrivacyActivity;
import com.zendanor.video.settings.TermServiceActivity;
import com.zendanor.video.settings.cloud.CloudView;
import com.zendanor.video.settings.configure.IRNightActivity;
import com.zendanor.video.settings.configure.calibration.CalibrationState;
import com.zendanor.video.settings.configure.init.InitDeviceActivity;
import com.zendanor.video.settings.configure.irnight.IrNightState;
import com.zendanor.video.settings.configure.motiontrack.CalibrationListener;
import com.zendanor.video.settings.configure.motiontrack.MotionTrackCallback;
import com.zendanor.video.settings.configure.motiontrack.MotionTrackListener;
import com.zendanor.video.settings.configure.motiontrack.MotionTrackView;
import com.zendanor.video.settings.configure.presenter.CalibrationPresenter;
import com.zendanor.video.settings.configure.presenter.CalibrationPresenterImpl;
import com.zendanor.video.settings.configure.presenter.ConfigurePresenter;
import com.zendanor.video.settings.configure.presenter.ConfigurePresenterImpl;
import com.zendanor.video.settings.configure.presenter.CvrPresenter;
import com.zendanor.video.settings.configure.presenter.CvrPresenterImpl;
import com.zendanor.video.settings.configure.presenter.DeviceConfigPresenter;
import com.zendanor.video.settings.frame.presenter.FlipPresenter;
import com.zendanor.video.settings.frame.view.FlipView;
import com.zendanor.video.settings.hqfrs.HqfrsView;
import com.zendanor.video.settings.hqfrs.presenter.HqfrsPresenter;
import com.zendanor.video.settings.presenter.SettingPresenterImpl;
import com.zendanor.video.settings.presenter.SettingsPresenter;
import com.zendanor.video.settings.product.DeviceInfoActivity;
import com.zendanor.video.settings.rename.RenameView;
import com.zendanor.video.settings.rename.impl.RenameContract;
import com.zendanor.video.settings.rename.impl.RenamePresenter;
import com.zendanor.video.settings.roomname.bind.RoomNamePresenter;
import com.zendanor.video.settings.roomname.view.RoomNameView;
import com.zendanor.video.settings.security.SettingSecurityActivity;
import com.zendanor.video.settings.sensor.SensorModeManager;
import com.zendanor.video.tip.CallDialog;
import com.zendanor.video.tip.CallEnhanceDialog;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.tip.PositionDialog;
import com.zendanor.video.tos.TermsCallback;
import com.zendanor.video.tos.TermsPresenter;
import com.zendanor.video.tos.TosPresenterImpl;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Implements many presenter view interfaces so each presenter built in initPresenters can report
 * back to this one activity; several of those callbacks have empty bodies here and ignore their
 * events.
 */
@Deprecated
public class SettingActivity extends BaseActivity implements CloudView, HqfrsView, RenameView, DevStatusView, MotionTrackCallback, CalibrationListener, RoomNameView, MotionTrackView, MotionTrackListener, FlipView, HistoryView, RomVersionView, VolumeView, CvrListView, GestureCallView, TermsCallback, SleepPlanView {
    private static final String TAG = "SettingActivity";
    public static final String DEVICE_ID_KEY = "DEVICE_ID";
    private static final int ZERO_VALUE = 0;
    private static final int ONE_VALUE = 1;
    /**
     * Action and extra key of the broadcast sent by sendCalibratingBroadcast; the extra carries
     * the boolean calibrating flag.
     */
    public static final String CALIBRATING_STATUS_ACTION = "CalibratingStatus";
    public static final String STATUS_EXTRA = "Status";

    /**
     * Shows whether the app is exempt from battery optimization; filled in by
     * checkCallEnhanceVisibility, not by a presenter.
     */
    @BindView(R.id.tv_battery_opt_open_status) TextView tvCallEnhanceState;
    @BindView(R.id.call_enhance_rl) RelativeLayout callEnhanceRl;
    @BindView(R.id.tv_ai_setting) TextView tvAiSetting;
    @BindView(R.id.tv_titlebar_title) TextView msgTitle;
    @BindView(R.id.rl_camera_on_off) RelativeLayout rlCameraOnOff;

    // Cloud
    @BindView(R.id.ll_ai_cloud_layout_group) LinearLayout llAiCloudLayoutGroup;
    /**
     * Device found in the cache for deviceId in initViews; it stays null when the cache has no
     * entry, and most reload handlers and onResume check for that before calling presenters.
     */
    Device device;
    String deviceId;
    int pendingFlag = 0;
    private int requestState = 0;
    @BindView(R.id.dev_net_info_rl) RelativeLayout devNetRl;
    @BindView(R.id.tv_cloud_value) TextView tvCloud;
    @BindView(R.id.reload_cloud) TextView tvCloudReload;
    @BindView(R.id.progress_cloud) HMLoadingAnimView progressCloud;
    @BindView(R.id.cloud_rl) RelativeLayout cloudServiceRl;
    @BindView(R.id.privacy_rl) RelativeLayout privacyRl;
    @BindView(R.id.about_rl) RelativeLayout AboutRl;
    @BindView(R.id.timing_cruise_rl) RelativeLayout timingCruiseRl;
    @BindView(R.id.txt_cruise_desc) TextView txtCruiseDesc;
    @BindView(R.id.ir_night_rl) RelativeLayout IRnightRl;
    @BindView(R.id.setting_ai_rl) RelativeLayout aiRl;
    @BindView(R.id.stop_cloud_rl) RelativeLayout stopCloudRl;
    @BindView(R.id.remove_cloud_rl) RelativeLayout removeCloudRl;
    @BindView(R.id.toggle_cloud) SwitchButton cloudSwitch;
    @BindView(R.id.toggle_auto_play) SwitchButton autoSwitch;

    @BindView(R.id.dev_carema_reload) TextView deviceTxtReload;
    @BindView(R.id.progress_dev_carema) HMLoadingAnimView deviceProgressBar;
    @BindView(R.id.toggle_device_carema) SwitchButton deviceCaremaToggle;


    // LED
    @BindView(R.id.velravik_setting_led_rl) RelativeLayout ledRl;
    @BindView(R.id.dev_carema_led) TextView txtLedReload;
    @BindView(R.id.progress_dev_led) HMLoadingAnimView progressLED;
    @BindView(R.id.velravik_setting_led_stb)   SwitchButton ledbtn;
    @BindView(R.id.led_guide_help) ImageView ledHelp;

    // Flip
    @BindView(R.id.flip_rl) RelativeLayout flipRl;
    @BindView(R.id.progress_flip) HMLoadingAnimView flipProgressBar;
    @BindView(R.id.dev_flip_reload) TextView flipReload;
    @BindView(R.id.toggle_flip) SwitchButton flipToggle;

    // SD Plan
    @BindView(R.id.sd_plan_manage_rl) RelativeLayout sdPlanManangeRl;
    @BindView(R.id.dev_remote_rl) RelativeLayout irRemoteRl;

    // Remote
    @BindView(R.id.remote_manange_rl) RelativeLayout remoteManangeRl;

    // Notification
    @BindView(R.id.notify_manange_rl) RelativeLayout notifyManangeRl;

    // Motion Tracking
    @BindView(R.id.velravik_setting_motion_track_rl) RelativeLayout motionTrackRl;
    @BindView(R.id.velravik_setting_motion_track_stb) SwitchButton motionTrackStb;

    @BindView(R.id.toggle_device_alarm) SwitchButton alarmNotifyToggle;
    // pan-tilt automatic calibration
    @BindView(R.id.velravik_setting_automatic_calibration_rl) RelativeLayout automaticCalibration;
    @BindView(R.id.progress_dev_automatic_calibration) HMLoadingAnimView automaticCalibrationProgressBar;

    @BindView(R.id.dev_carema_gesture) TextView txtGestureReload;
    @BindView(R.id.velravik_setting_gesture_rl) RelativeLayout gestureRl;
    @BindView(R.id.velravik_setting_gesture_stb)    SwitchButton gesturebtn;
    @BindView(R.id.progress_dev_gesture) HMLoadingAnimView progressGesture;
    @BindView(R.id.security_rl) RelativeLayout securitySettingRl;
    @BindView(R.id.deny_term_service_rl) RelativeLayout denyServiceRl;
    @BindView(R.id.ll_cancel_bind_layout_group) LinearLayout llCancelBindLayoutGroup;
    @BindView(R.id.cancel_bind_rl) RelativeLayout cancelBindRl;
    @BindView(R.id.toggle_pano_picture) SwitchButton panoPictureToggle;
    @BindView(R.id.local_record_rl) RelativeLayout localRecordLayout;

    @BindView(R.id.dev_volume_reload) TextView tvDeviceVolumeReload;
    @BindView(R.id.dev_volume_text) TextView tvDeviceVolume;
    @BindView(R.id.dev_volume_progress) HMLoadingAnimView deviceVolumeProgress;
    @BindView(R.id.dev_volume_rl) RelativeLayout rlDeviceVolume;

    @BindView(R.id.dvkit_entry_rl) RelativeLayout rlDvkitEntry;
    @BindView(R.id.device_sleep_plan_reload) TextView tvSleepPlanReload;
    @BindView(R.id.device_sleep_plan_status) TextView tvSleepPlanStatus;
    @BindView(R.id.device_sleep_plan_progress) HMLoadingAnimView sleepPlanProgress;
    @BindView(R.id.sleep_plan_rl) RelativeLayout sleepPlanRl;

    @BindView(R.id.pip_permission_rl) RelativeLayout rlPipPermission;
    @BindView(R.id.pip_permission_hint) TextView pipPermissionHint;
    @BindView(R.id.tv_overlay_open_status) TextView tvOverlayPermissionState;

    // name
    @BindView(R.id.img_name) ImageView imageNameView;
    @BindView(R.id.name_rl) RelativeLayout deviceNameRl;
    @BindView(R.id.tv_name_value) TextView deviceName;

    // position
    @BindView(R.id.img_position) ImageView imagePosition;
    @BindView(R.id.position_rl) RelativeLayout devicePositionRl;
    @BindView(R.id.tv_position_value) TextView devicePosition;
    @BindView(R.id.local_file_rl)
    RelativeLayout localFileRl;
    @BindView(R.id.share_manage_rl)
    RelativeLayout shareManageRl;
    @BindView(R.id.setting_my_rl)
    LinearLayout myRl;

    @BindView(R.id.dev_init_rl)
    RelativeLayout deviceInitRl;
    @BindView(R.id.dev_info_rl)
    RelativeLayout deviceInfoRl;

    @BindView(R.id.voice_help_rl)
    RelativeLayout voiceHelp;
    @BindView(R.id.term_service_rl)
    RelativeLayout termServiceRl;
    CloudRecordPresenter cloudSdPresenter;
    private SleepPlanPresenterImpl sleepPresenter;

    HistoryPresenter historyPresenter;
    // name
    String currentName = "";
    private HqfrsPresenter hqfrsPresenter;
    // position

    String devicePositionName;
    RoomNamePresenter motionTrackPresenter;
    ConfigurePresenter configurePresenter;
    private DeviceConfigPresenter deviceConfigPresenter;
    CvrPresenter cvrPresenter;
    SettingsPresenter deviceSettingsPresenter;
    DevStatusPresenter netInfoPresenter;
    private RomVersionPresenter dvKitPresenter;
    private TermsPresenter tipPresenter;
    GestureCallContract gesturePresenter;
    SensorModeManager wdrPresenter;

    RenameContract privacyPresenter;
    // IRNight
    @BindView(R.id.tv_ir_value)
    TextView tvIRvalue;
    /**
     * Last mode from onIrNightLoaded; while it is still null, the IR night screen is opened with
     * the EMPTY state instead.
     */
    private IrNightState irNightMode;

    CalibrationPresenter calibrationPresenter;
    /**
     * True between a DOING and a COMPLETED or ERROR calibration callback; onClickCruise refuses to
     * open the cruise screen while it is set.
     */
    protected boolean calibrating;
    /**
     * Bound to the main looper, so its messages are handled on the UI thread whichever thread the
     * calibration callbacks come from.
     */
    private final Handler calibrationHandler = new SettingHandler(this, Looper.getMainLooper());

    // Volume
    VolumeDialog volumeDialog;
    VolumePresenter volumePresenter;
    /**
     * Start values for the volume dialog: currentVolume is replaced by a successful read and reset
     * to maxVolume after a failed write.
     */
    int maxVolume = 100;
    int currentVolume = 100;
    /**
     * Gate for the volume dialog: set by a successful read and cleared by a failed read, so the
     * dialog never opens with an unread value.
     */
    private boolean volumeLoaded = false;

    // flip
    FlipPresenter frameSettingPresenter;
    private FlipType flipType;

    CloudDetailState cloudDetailState;
    private LoadingDialog loadingDialog;

    @BindView(R.id.set_hdr)
    NormalSettingItem setHdrItem;

    /**
     * Feature check that decides whether the gesture presenter and its loading controller are
     * created; onResume repeats it before touching them, because both stay null when it is false.
     */
    private boolean hasGestureCall() {
        return ProductFeature.get().hasFeatureGestureCall();
    }

    /**
     * Pairs each progress view with its toggle or status text and its reload label in a loading
     * controller, then creates one presenter per view interface, each given this activity as its
     * view. It must run after initViews, which loads device, and before onResume, which uses the
     * controllers and presenters.
     */
    private void initPresenters() {
        cloudProgressView = new LoadingStateController(progressCloud,
                cloudSwitch, tvCloudReload);
        sleepProgressView = new LoadingStateController2(sleepPlanProgress,
                tvSleepPlanStatus, tvSleepPlanReload);
        cameraProgressView = new LoadingStateController(deviceProgressBar,
                deviceCaremaToggle, deviceTxtReload);
        ledProgressView = new LoadingStateController(progressLED,
                ledbtn, txtLedReload);
        flipProgressView = new LoadingStateController(flipProgressBar,
                flipToggle, flipReload);
        // The gesture controller and presenter exist only for devices with the gesture call
        // feature; the code paths that use them assume this feature.
        if (hasGestureCall()) {
            gestureProgressView = new LoadingStateController(progressGesture,
                    gesturebtn, txtGestureReload);
            gesturePresenter = new GestureCallPresenter(this);
        }
        historyPresenter = new HistoryPresenter(this);
        cloudSdPresenter = new CloudRecordPresenterImpl(this);
        cvrPresenter = new CvrPresenterImpl(this);
        calibrationPresenter = new CalibrationPresenterImpl(this);
        deviceConfigPresenter = new DeviceConfigPresenter(this);
        // name
        privacyPresenter = new RenamePresenter(this);
        motionTrackPresenter = new RoomNamePresenter(this);
        configurePresenter = new ConfigurePresenterImpl(this);
        frameSettingPresenter = new FlipPresenter(this);
        deviceSettingsPresenter = new SettingPresenterImpl(this);
        hqfrsPresenter = new HqfrsPresenter(this);
        netInfoPresenter = new DevStatusPresenterImpl(this);
        dvKitPresenter = new RomVersionPresenter(this);
        volumePresenter = new VolumePresenterImpl(this);
        tipPresenter = new TosPresenterImpl(this);
        sleepPresenter = new SleepPlanPresenterImpl(this);
        // The WDR sensor manager is created only for a known device with the WDR feature; onResume
        // skips the sensor mode query when it is null.
        if (device != null && device.getFeatures().contains(Feature.HAVE_SUPPORT_WDR_MODE)) {
            wdrPresenter = new SensorModeManager(new HdrCommandListener(this));
        }
    }

    /**
     * Loads the device and then sets row visibility in layers: ownership first, then host type,
     * then the feature and model checks in checkVolumeDvkitCompat, which run last and can override
     * what came before.
     */
    private void initViews() {
        // get device id
        Intent intent = getIntent();
        // Reads the key that start() writes; without the extra the id is null, the cache lookup
        // gives no device, and onResume marks every controller failed.
        deviceId = intent.getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(deviceId);

        msgTitle.setText(R.string.set);
        TextView pluginVersion = findViewById(R.id.plugin_version);
        pluginVersion.setText(getString(R.string.plugin_version_template, VelravikApplication.getInstance().getPluginConfigInfo().getVersionName()));

        // Shared devices never show the unbind row; the ownership check below can also hide it for
        // other devices.
        cancelBindRl.setVisibility(ProductFeature.get().isShareDevice() ? View.GONE : View.VISIBLE);
        if (device != null) {
            if (device.isSupportPtzCalib()) {
                automaticCalibration.setVisibility(View.VISIBLE);
            } else {
                automaticCalibration.setVisibility(View.GONE);
            }
        } else {
            automaticCalibration.setVisibility(View.GONE);
        }

        // Devices not owned by the user lose every row that changes device configuration, cloud
        // service or binding, and the name and position edit icons are hidden.
        boolean ownerDevice = ProductFeature.get().isOwnerDevice();
        // devices not owned by the user hide the owner-only settings
        if (!ownerDevice) {
            timingCruiseRl.setVisibility(View.GONE);
            aiRl.setVisibility(View.GONE);
            IRnightRl.setVisibility(View.GONE);
            flipRl.setVisibility(View.GONE);
            cloudServiceRl.setVisibility(View.GONE);
            stopCloudRl.setVisibility(View.GONE);
            removeCloudRl.setVisibility(View.GONE);
            deviceInitRl.setVisibility(View.GONE);
            findViewById(R.id.term_service_rl_line).setVisibility(View.GONE);
            cancelBindRl.setVisibility(View.GONE);
            denyServiceRl.setVisibility(View.GONE);
            // name
            imageNameView.setVisibility(View.GONE);
            // Position
            imagePosition.setVisibility(View.GONE);
            gestureRl.setVisibility(View.GONE);
            shareManageRl.setVisibility(View.GONE);
            llAiCloudLayoutGroup.setVisibility(View.GONE);
            llCancelBindLayoutGroup.setVisibility(View.GONE);
        } else {
            // The HDR row and its divider are made visible only for an owned device with the WDR
            // feature; in any other case they keep their layout visibility.
            if (device != null && device.getFeatures().contains(Feature.HAVE_SUPPORT_WDR_MODE)) {
                setHdrItem.setVisibility(View.VISIBLE);
                findViewById(R.id.set_hdr_line).setVisibility(View.VISIBLE);
            }
        }

        // On the smart home host, registers a voice control callback with false and loads the
        // stored auto-play choice for this device into the switch.
        if (VelravikApplication.isSmartHomeHost()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).
                    voiceConrol(new EmptyCallback2(this), false);
            boolean b = FileUtils.isAutoPlayEnabled(deviceId);
            autoSwitch.setChecked(b);
        } else {
            // Outside the smart home host, the host-only rows are hidden; the version divider goes
            // too for devices the user does not own.
            findViewById(R.id.dvkit_entry_rl).setVisibility(View.GONE);
            findViewById(R.id.call_enhance_rl).setVisibility(View.GONE);
            findViewById(R.id.voice_help_rl).setVisibility(View.GONE);
            findViewById(R.id.share_manage_rl).setVisibility(View.GONE);
            findViewById(R.id.auto_play_layout).setVisibility(View.GONE);
            findViewById(R.id.term_service_rl).setVisibility(View.GONE);
            findViewById(R.id.deny_term_service_rl).setVisibility(View.GONE);
            findViewById(R.id.privacy_rl).setVisibility(View.GONE);
            findViewById(R.id.about_rl).setVisibility(View.GONE);
            if (!ownerDevice) {
                findViewById(R.id.version_rl_line).setVisibility(View.GONE);
            }

        }

        // Attached after setChecked above, so loading the stored auto-play value does not fire the
        // listener.
        autoSwitch.setOnCheckedChangeListener(new AutoPlayCheckedListener(this));

        // This order matters: checkVolumeDvkitCompat runs after checkCallEnhanceVisibility so that
        // its model check can hide the call enhance row again.
        checkCallEnhanceVisibility();
        checkPipPermission();

        // The feature checks need a device; with none, the dvkit, volume, sleep, share and local
        // record rows keep their layout visibility.
        if (device != null) {
            checkVolumeDvkitCompat();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting_c314);
        // Must precede initViews, since every @BindView field is null until binding.
        ButterKnife.bind(this);
        initViews();
        initPresenters();
        // Only the smart home host shows the position row and binds the host service, with this
        // package name and a callback that holds this activity.
        if (VelravikApplication.isSmartHomeHost()) {
            devicePositionRl.setVisibility(View.VISIBLE);
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                    .bindService(this, "com.garviza.video.plugin", new ServiceBindCallback(this));
        }
    }

    /**
     * False whenever the device or its ROM info is missing, whatever the product feature says.
     */
    private boolean hasFaceDetection() {
        return device != null && device.getRomInfo() != null && ProductFeature.get().hasFaceDetection();
    }

    @OnClick(R.id.call_enhance_rl)
    void onClickCallEnhance() {
        // Dismisses a previous call enhance dialog first, so repeated taps never stack two
        // dialogs.
        if (callEnhanceDialog != null) {
            callEnhanceDialog.dismiss();
        }
        callEnhanceDialog = CallEnhanceDialog.newInstance(this)
                .setTitleResId(R.string.setting_voip_call_enhance)
                .setOkText(R.string.go_setting)
                .setListener(new ConfirmDialogListener2(this));
        callEnhanceDialog.show();
    }



    private CallEnhanceDialog callEnhanceDialog;


    @OnClick(R.id.term_service_rl)
    void onClickTermService() {
        TermServiceActivity.launch(this);
    }

    /**
     * Opens the system list of battery optimization exemptions on Android M and later, and does
     * nothing below M; if no activity handles the intent, the exception is logged and the screen
     * stays open.
     */
    final void openBatterySettings() {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            try {
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.s(TAG, "onClickCallEnhance startActivity e = " + e.getMessage());
            }
        }
    }

    @OnClick(R.id.dvkit_entry_rl)
    void onClickDvKit() {
        DeviceDvKitManageActivity.start(this, deviceId);
    }

    @OnClick(2131296936)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(2131296483)
    void onClickCameraDecorate() {
        // Does nothing unless the smart home host is present; the page is opened through the host
        // manager with a callback that holds this activity.
        if (VelravikApplication.isSmartHomeHost()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                    .openVmall("https://m.vmall.com/product/10086401941487.html", new SmarthomeCallback(this));
        }
    }

    @OnClick(2131296668)
    void onClickGuide() {
        UserGuideActivity.start(this, deviceId);
    }

    @OnClick(2131296797)
    void showGestureHelp() {
        GestureHelpDialog.create(this).setShowCancel(false).setOkText(R.string.know)
                .setListener(new DialogDismissListener(this)).show();
    }

    /**
     * Any reported ROM version reveals the network info row; the file name itself is not used.
     */
    @Override
    public void showCurrentRomVersion(String fileName) {
        devNetRl.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.cloud_rl)
    public void onClickCloud() {
        // With no cached device the tap does nothing; the first entry of the product type list
        // picks the service type, so the list must not be empty.
        if (device!=null) {
            OrderDetailWebViewActivity.start(this, deviceId, DeviceHelper.getServiceType(
                    device.getProductTypes().get(0)), device.getAlias(), ProductTypeMapper.toProductTypes(
                    device.getDeviceType()), false, 0);
        }
    }

    @OnClick({R.id.sd_plan_manage_rl})
    void onClickSD() {
        SdManageActivity.start(this, deviceId);
    }
    @OnClick({R.id.ir_night_rl})
    void onClickIRnight() {
        // Passes the last loaded IR night mode as an int, or the EMPTY state's int when no mode
        // has been loaded yet.
        if (irNightMode != null) {
            IRNightActivity.start(this, deviceId, irNightMode.intVal());
        } else {
            IRNightActivity.start(this, deviceId, IrNightState.EMPTY.intVal());
        }
    }

    @OnClick({R.id.notify_manange_rl})
    void onClickNotify() {
        PushMsgManageActivity.start(this, deviceId);
    }
    @OnClick(R.id.position_rl)
    void onClickPosition() {
        // Position editing is open only to the owner; for other users the tap is ignored.
        if (ProductFeature.get().isOwnerDevice()) {
            showDevicePositionWindow();
        }
    }

    @OnClick(R.id.name_rl)
    void onClickName(){
        // Renaming is open only to the owner; for other users the tap is ignored.
        if (ProductFeature.get().isOwnerDevice()) {
            showDeviceNamingWindow();
        }
    }
    @OnClick(R.id.dev_info_rl)
    void onClickDevInfo(){
        DeviceInfoActivity.start(this, deviceId);
    }
    @OnClick(R.id.dev_init_rl)
    void onClickInit(){
        InitDeviceActivity.start(this,deviceId);
    }
    @OnClick(R.id.dev_net_info_rl)
    void onClickNetInfo() {
        NetInfoActivity.start(this, deviceId);
    }

    @OnClick(2131296818)
    void onClickHistory(){
        CloudServiceSettingActivity.start(this, deviceId);
    }

    @OnClick(R.id.privacy_rl)
    void onClickPrivacy() {
        PrivacyActivity.start(this);
    }
    @OnClick(R.id.about_rl)
    void onClickAbout() {
        AboutUsActivity.start(this);
    }

    @OnClick(R.id.share_manage_rl)
    void onClickShareManage() {
        ShareManagementActivity.start(this, deviceId);
    }

    @OnClick(R.id.setting_ai_rl)
    void onClickAI() {
        // In silent mode the AI settings open directly, with DZ01 models going to their own
        // screen; otherwise the protocol screen opens first, told whether face detection is
        // available.
        if(VelravikApplication.getInstance().getSilentMode()){
            if (DeviceModelCodes.isDz01Model()) {
                HouseGuardSettingActivity.start(this, deviceId);
            } else {
                SettingAIActivity.start(this, deviceId);
            }
        }else{
            AIprotocolActivity.start(this, deviceId, hasFaceDetection());
        }
    }

    @OnClick(R.id.remove_cloud_rl)
    void onClickRemoveCloud() {
        // The dialog is kept in tipDialog, the same field later error dialogs overwrite, so only
        // the latest tip dialog is reachable from here.
        tipDialog = CommonDialog2.create(this)
                .setListener(new RemoveCloudDialogListener(this));
        tipDialog.setTitleText(R.string.remove_cloud_tip2);
        tipDialog.show();
    }
    @OnClick(R.id.deny_term_service_rl)
    void onClickDenyService() {
        tipDialog = CommonDialog2.create(this)
                .setTitleText(R.string.deny_term_of_service_tip)
                .setListener(new DenyServiceDialogListener(this));
        tipDialog.show();
    }

    @OnClick(R.id.cancel_bind_rl)
    void onClickDelete() {
        // The confirm button uses the delete color; what happens on confirm is left to the
        // listener, which gets both this activity and the dialog.
        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.setTitleText(getResources().getString(R.string.delete_device));
        permissionDialog.setMessage(getResources().getString(R.string.unbind_carema_dialog_desc));
        permissionDialog.setOkButton(getResources().getString(R.string.delete), getResources().getColor(R.color.hm_delete));
        permissionDialog.setCallback(new LoadingDialogListener(this, permissionDialog));
        permissionDialog.show();
    }

    @OnClick(R.id.velravik_setting_automatic_calibration_rl)
    void onClickAutomaticCalibration() {
        // The row stays disabled until a COMPLETED or ERROR callback enables it again, which
        // blocks a second start while one is running.
        calibrationPresenter.startCalibration(deviceId);
        automaticCalibration.setEnabled(false);
    }

    @OnClick(R.id.timing_cruise_rl)
    void onClickCruise() {
        // Reads the calibrating flag kept by the calibration callbacks; a toast replaces
        // navigation while calibration runs.
        if(calibrating){
            ToastUtil.showToast(this,R.string.setting_pan_tilt_calibrating_calibrating);
        }else{
            TimingCruiseActivity.start(SettingActivity.this, deviceId);
        }
    }

    @OnClick({R.id.security_rl})
    void onClickSecurity() {
        SettingSecurityActivity.start(this, deviceId);
    }

    @OnClick({R.id.voice_help_rl})
    void onClickVoice() {
        // Same host check as the other voice control call, but with true instead of false and a
        // different callback.
        if (VelravikApplication.isSmartHomeHost()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).
                    voiceConrol(new EmptyCallback3(this),true);
        }
    }

    @OnClick({R.id.local_file_rl})
    void onClickLocalFile() {
        FileExplore.start(this);
    }

    @OnClick({R.id.local_record_rl})
    void onClickLockRecord() {
        // Reads the field once into a local; a null device, like any device that is not a DZ4K,
        // opens the DZ01 record screen.
        Device device = this.device;
        if (device != null && DeviceHelper.isDZ4KDevice(device)) {
            LocalRecordManageActivity.launch(SettingActivity.this, deviceId);
        } else {
            LocalRecordManageActivityDZ01.start(SettingActivity.this, deviceId);
        }
    }

    private void checkCallEnhanceVisibility() {
        // In the standalone flavor the row keeps its layout visibility and the status text is not
        // set.
        if (VelravikApplication.isStandaloneFlavor()) {
            return;
        }

        // The row needs Android M or later, a known device that is not shared, and a non-empty
        // system version property; if any of these fails, control falls through to hide the row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && device != null && !ProductFeature.get().isShareDevice()) {
            String ver = SystemPropertyUtil.getEmuiVersion(this);
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean hasIgnored = pm.isIgnoringBatteryOptimizations(getPackageName());
            LogUtil.d(TAG, "checkCallEnhanceViewVisibility hasIgnored = " + hasIgnored);
            if (!TextUtils.isEmpty(ver)) {
                LogUtil.d(TAG, "checkCallEnhanceViewVisibility Emotion UI version = " + ver);
                // Visible row with a status text that follows whether this package is currently
                // exempt from battery optimization.
                callEnhanceRl.setVisibility(View.VISIBLE);
                if (hasIgnored) {
                    tvCallEnhanceState.setText(R.string.status_opened);
                } else {
                    tvCallEnhanceState.setText(R.string.status_not_open);
                }
                return;
            }
        }
        LogUtil.d(TAG, "checkCallEnhanceViewVisibility false build int = " + Build.VERSION.SDK_INT);
        callEnhanceRl.setVisibility(View.GONE);
    }

    @OnClick(R.id.pip_permission_rl)
    void onClickPipPermission() {
        // Opens the overlay permission page for this package on M and later; if the settings
        // activity is missing, the exception is caught and logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + VelravikApplication.getInstance().getPackageName()));
            try {
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.s(TAG, "onClickPipPermission startActivity e = " + e.getMessage());
            }
        }
    }

    /**
     * Runs only from initViews, so the shown permission state is the one from when the screen was
     * created; below M the row is hidden because overlays need no runtime grant there.
     */
    private void checkPipPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                tvOverlayPermissionState.setText(R.string.status_opened);
            } else {
                tvOverlayPermissionState.setText(R.string.status_not_open);
            }
            rlPipPermission.setVisibility(View.VISIBLE);
            pipPermissionHint.setText(getString(R.string.smarthome_pip_permission_tip, VelravikApplication.getInstance().getAppDisplayName()));
        } else {
            rlPipPermission.setVisibility(View.GONE);
        }
    }

    private void checkVolumeDvkitCompat() {
        if (device == null) {
            return;
        }
        LogUtil.d(TAG, "checkVolumeDvkitCompat device = " + device.getProductCode());

        // Without ROM info it returns before any row is touched, leaving them all as the layout
        // defines them.
        if (device.getRomInfo() == null) {
            return;
        }
        boolean ownerDevice = ProductFeature.get().isOwnerDevice();
        // The dvkit entry needs both ownership and the dvkit feature.
        if (ownerDevice && ProductFeature.get().hasDvKit()) {
            rlDvkitEntry.setVisibility(View.VISIBLE);
        } else {
            rlDvkitEntry.setVisibility(View.GONE);
        }

        // volume entry follows the plan-off feature
        if (ownerDevice && ProductFeature.get().hasPlanOffDevice()) {
            rlDeviceVolume.setVisibility(View.VISIBLE);
        } else {
            rlDeviceVolume.setVisibility(View.GONE);
        }

        if (ownerDevice && ProductFeature.get().hasPlanOffDevice()) {
            sleepPlanRl.setVisibility(View.VISIBLE);
        } else {
            sleepPlanRl.setVisibility(View.GONE);
        }
        // Share management needs ownership, the feature and the smart home host; failing any of
        // the three hides it.
        if (ownerDevice && ProductFeature.get().hasShareManager()) {
            if (VelravikApplication.isSmartHomeHost()) {
                shareManageRl.setVisibility(View.VISIBLE);
            } else {
                shareManageRl.setVisibility(View.GONE);
            }
        } else {
            shareManageRl.setVisibility(View.GONE);
        }

        if (ownerDevice && ProductFeature.get().hasLocalVideoManager()) {
            localRecordLayout.setVisibility(View.VISIBLE);
        } else {
            localRecordLayout.setVisibility(View.GONE);
        }

        // The model checks come last, so they override rows shown earlier in this method and in
        // checkCallEnhanceVisibility.
        if (DeviceModelCodes.isRq3lModel()) {
            voiceHelp.setVisibility(View.GONE);
            Log.d(TAG, "isRQ3L, voiceHelp hide");
        }

        if (DeviceModelCodes.isDz01Model()) {
            callEnhanceRl.setVisibility(View.GONE);
            Log.d(TAG, "isDZ01, hide call enhance");
        }
    }

    final void refreshRoomName() {
        // Passes the device's generic files directory, built under the local storage path, to
        // setDeviceDir; when no storage info is set, nothing happens.
        DeviceStorageInfo storageInfo = VelravikApplication.getInstance().getLocalFileManager();
        if (storageInfo != null) {
            setDeviceDir(FilePathUtil.getDeviceGenericFilesDir(VelravikApplication.getInstance().getApplicationContext(), storageInfo.getPath()).getPath());
        }
    }




    private void showDevicePositionWindow() {
        PositionDialog positionDialog = PositionDialog.create(this);
        positionDialog.setTitleText(getResources().getString(R.string.position));
        // The current position comes from the application's package id; a null value and a null
        // room list both end in the same toast and log line.
        String currPosition = VelravikApplication.getInstance().getPackageId();
        if (currPosition != null) {
            List<String> roomNames = VelravikApplication.getInstance().getRoomNames() != null
                    ? Arrays.asList(VelravikApplication.getInstance().getRoomNames()) : null;
            if (roomNames != null) {
                positionDialog.setCurrentPosition(VelravikApplication.getInstance().getPackageId());
                positionDialog.setPositions(VelravikApplication.getInstance().getRoomNames());
                positionDialog.show();
                // The listener is attached after show(), so it is not yet set while the dialog
                // first appears.
                positionDialog.setListener(new AliasDialogListener(this));
            } else {
                ToastUtil.showToast(this, R.string.setting_room_list_null);
                Log.save(TAG, "showDevicePositionWindow, room or room list is null");
            }
        } else {
            ToastUtil.showToast(this, R.string.setting_room_list_null);
            Log.save(TAG, "showDevicePositionWindow, room or room list is null");
        }
    }

    private void showDeviceNamingWindow() {
        EditDialog editDialog = EditDialog.create(this);
        editDialog.setTitleText(getResources().getString(R.string.device_setting_naming));
        // Pre-filled with currentName, which onResume sets from the application's product name.
        editDialog.setGravityAndName(Gravity.BOTTOM, currentName);
        editDialog.show();
        editDialog.setListener(new DeviceNameDialogListener(this));
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showRenameSuccess(String message) {
        // Goes through runOnUiThread so the view update runs on the main thread, whichever thread
        // delivers the rename result.
        SettingActivity.this.runOnUiThread(new SetPositionTask(this, message));
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void onRenameSuccess(String msg) {
        SettingActivity.this.runOnUiThread(new DeviceNameUpdater(this, msg));
    }

    @Override
    public void onLoading() {
        // Shows a non-cancellable call dialog; dismissLoading finds it again through
        // CallDialog.getInstance and skips the dismiss when that returns null.
        CallDialog.create(SettingActivity.this).show();
        CallDialog.getInstance().setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismissLoading() {
        CallDialog callDialog = CallDialog.getInstance();
        if (callDialog != null) {
            callDialog.dismiss();
        }
    }

    @Override
    public void showNoNetwork() {
        // Closes any loading dialog before showing the timeout toast, so the user is not left
        // behind a blocking dialog.
        dismissLoading();
        ToastUtil.showToast(this,R.string.timeout);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so every value is queried again each time and not
        // only on first creation.
        super.onResume();
        // With no device, every loading controller is set to the failed state and no query is
        // sent; the gesture controller is touched only when it exists.
        if (device == null) {
            cameraProgressView.updateState(cameraProgressView, 2);
            ledProgressView.updateState(ledProgressView, 2);
            cloudProgressView.updateState(cloudProgressView, 2);
            flipProgressView.updateState(flipProgressView, 2);
            sleepProgressView.updateState(sleepProgressView, 2);
            if (hasGestureCall()) {
                gestureProgressView.updateState(gestureProgressView, 2);
            }
            return;
        }
        // An offline device gets its device-dependent rows dimmed through
        // setDeviceControlsEnabled(1) and its toggles cleared, with their controllers set to state
        // 1; no query is sent.
        if (OnlineType.OFFLINE.equals(device.getOnlineType())) {
            Log.w(TAG,"device offline");
            setDeviceControlsEnabled(1);
            rlCameraOnOff.setAlpha(0.5f);
            cameraProgressView.setEnabled(false);
            deviceInitRl.setAlpha(0.5f);
            deviceInitRl.setEnabled(false);
            cameraProgressView.updateState(cameraProgressView, 1);
            deviceCaremaToggle.setChecked(false);
            ledProgressView.updateState(ledProgressView, 1);
            ledbtn.setChecked(false);
            flipProgressView.updateState(flipProgressView, 1);
            flipToggle.setChecked(false);
            sleepProgressView.updateState(sleepProgressView, 1);
            // Name and position come from the application in both branches, so they show even when
            // the device cannot be reached.
            currentName = VelravikApplication.getInstance().getProductName();
            devicePositionName = VelravikApplication.getInstance().getPackageId();
            deviceName.setText(VelravikApplication.getInstance().getProductName());
            devicePosition.setText(VelravikApplication.getInstance().getPackageId());
            deviceVolumeProgress.setVisibility(View.GONE);
            tvDeviceVolume.setVisibility(View.GONE);
        } else {
            rlCameraOnOff.setAlpha(1f);
            cameraProgressView.setEnabled(true);
            deviceInitRl.setAlpha(1f);
            deviceInitRl.setEnabled(true);
            // Each request answers later through one of this class's view callbacks, which replace
            // the values shown; the reads pass 1 where the presenters take an extra argument.
            cvrPresenter.queryState(deviceId);
            deviceSettingsPresenter.loadAlarmSettings(deviceId, 1);
            netInfoPresenter.getDevStatus(deviceId);
            currentName = VelravikApplication.getInstance().getProductName();
            devicePositionName = VelravikApplication.getInstance().getPackageId();
            deviceName.setText(VelravikApplication.getInstance().getProductName());
            devicePosition.setText(VelravikApplication.getInstance().getPackageId());
            deviceConfigPresenter.loadConfig(deviceId);
            frameSettingPresenter.queryFlip(device);
            dvKitPresenter.checkCurrentRomVersion(deviceId);
            volumePresenter.getVolume(deviceId, 1);
            sleepPresenter.getSleepPlan(deviceId, 1);
            if (hasGestureCall()) {
                gesturePresenter.requestGestureMode(deviceId);
            }
            cloudSdPresenter.getCvrState(deviceId);
            cloudSdPresenter.getCvrInfo(deviceId,1);

            if(wdrPresenter != null) {
                wdrPresenter.getSensorMode(device.getDeviceId());
            }
        }
    }

    @Override
    public void showError2(String error) {
        // A message containing "get=" marks a failed read, and the camera controller shows
        // failure. Any other message is a failed write: the flag is raised, the toggle is flipped
        // back to its previous value, and a message containing "3001" picks the timeout toast. For
        // example, "set 3001" gives the timeout toast and "set 500" gives the generic failure
        // toast.
        if (!error.contains("get=")) {
            cameraErrorFlag = true;
            deviceCaremaToggle.setChecked(!deviceCaremaToggle.isChecked());
            if (error.contains("3001")) {
                ToastUtil.showText(SettingActivity.this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.showText(SettingActivity.this, getResources().getString(R.string.set_status_failed));
            }
        }else{
            cameraProgressView.updateState(cameraProgressView, 2);
        }
    }

    @Override
    public void showError(String message) {
        // Unlike the camera handler, every message here counts as a failed write, so the motion
        // tracking toggle is always flipped back.
        motionTrackErrorFlag = true;
        motionTrackStb.setChecked(!motionTrackStb.isChecked());
        if (message.contains("3001")) {
            ToastUtil.showText(SettingActivity.this, getResources().getString(R.string.net_time_out_failed));
        } else {
            ToastUtil.showText(SettingActivity.this, getResources().getString(R.string.set_status_failed));
        }
    }

    @Override
    public void onCloudState(int state) {

    }

    @Override
    public void onDeviceCloudStatus(boolean cloudOpen) {

    }

    @Override
    public void onDeviceCvrState(boolean isPaused) {
        LogUtil.d(TAG,"onDeviceCVRState, isPaused="+isPaused);
        // The listener is removed before setChecked and restored after, so applying the server
        // value does not send a command back. For example, isPaused=false turns the switch on.
        cloudSwitch.setOnCheckedChangeListener(null);
        if (!isPaused) {
            cloudProgressView.updateState(cloudProgressView, 1);
            cloudSwitch.setChecked(true);
        } else {
            cloudProgressView.updateState(cloudProgressView, 1);
            cloudSwitch.setChecked(false);
        }
        cloudSwitch.setOnCheckedChangeListener(new CommandSwitchListener(this));
    }

    @Override
    public void onError(Throwable t) {
        cloudProgressView.updateState(cloudProgressView, 2);
    }

    @Override
    public void setCloudEnabled(Boolean enabled) {

    }

    @Override
    public void onOpenCloudFailed() {
        // The flag is set before the switch is flipped back, so it is already true when the flip
        // reaches the attached listener.
        cloudErrorFlag = true;
        cloudSwitch.setChecked(!cloudSwitch.isChecked());
        ToastUtil.showToast(SettingActivity.this, R.string.open_cloud_failed);
    }

    @Override
    public void onCloseCloudFailed() {
        cloudErrorFlag = true;
        cloudSwitch.setChecked(!cloudSwitch.isChecked());
        ToastUtil.showToast(SettingActivity.this, R.string.close_cloud_failed);
    }

    @Override
    public void onRemoveCloudFailed() {
        // Closes the cleaning dialog opened for the removal, then shows a single-button notice in
        // its place.
        dismissRemoveDialog();
        tipDialog = CommonDialog2.create(this).setButtonsVisible(false).setListener(new DismissClickListener(this));
        tipDialog.setTitleText(R.string.remove_cloud_fail);
        tipDialog.setOkText(R.string.know);
        tipDialog.show();
    }

    @Override
    public void onCloudClosed() {
        // After cloud service closes, the terms state is set to false, local paths are refreshed,
        // the loading dialog is closed, and the app cache is cleared, in that order.
        tipPresenter.modifyTermsState(deviceId, false, "current");
        refreshRoomName();
        dismissLoading();
        AppCacheUtil.clear();
    }

    @Override
    public void onCvrLoaded(List<DeviceCVRInfo> list) {
        LogUtil.d(TAG, "onDeviceCVRInfo, list=" + list);
        boolean display;
        // A null or empty list shows "not open". Otherwise the latest attribute-service expiry and
        // the latest regular-service expiry are found separately, in milliseconds.
        if (list != null && list.size() != 0) {
            long now = System.currentTimeMillis();
            long attrExpire = 0;
            long serviceExpire = 0;
            boolean flag = false;
            for (DeviceCVRInfo info : list) {
                if (info.isAttributeService()) {
                    // The 1000L factor makes the product a long, so a large expiry in seconds
                    // cannot overflow int arithmetic.
                    attrExpire = Math.max(attrExpire, info.getServiceExpireTimeSecond() * 1000L);
                } else {
                    // Records that at least one regular service entry exists, even an expired one,
                    // which later separates "has expired" from "not open".
                    flag = true;
                    serviceExpire = Math.max(serviceExpire, info.getServiceExpireTimeSecond() * 1000L);
                }
            }

            boolean attrValid = attrExpire > now;
            boolean serviceValid = serviceExpire > now;
            LogUtil.d(TAG, "onDeviceCVRInfo, attr=" + attrExpire + ", cloud=" + serviceExpire);
            LogUtil.s(TAG, "onDeviceCVRInfo, attr=" + attrValid + ", cloud=" + serviceValid + ", flag=" + flag);
            if (serviceValid) {
                // A service that expires within a week shows the remaining whole days. For
                // example, with 3.5 days left the difference is 302,400,000 ms, and integer
                // division by 1000, 3600 and 24 gives 3. Expiries further out show plain "opened".
                if (DateUtils.WEEK_IN_MILLIS + now >= serviceExpire) {
                    LogUtil.s(TAG, "onDeviceCVRInfo, valid service, less than x days");
                    int days = (int) ((serviceExpire - now) / 1000 / 3600 / 24);
                    LogUtil.d(TAG, "onDeviceCVRInfo, valid service, until expire days=" + days);
                    tvCloud.setText(getString(R.string.remain) + days + getString(R.string.days) + getString(R.string.expire));
                } else {
                    LogUtil.s(TAG, "onDeviceCVRInfo, service opened");
                    tvCloud.setText(R.string.opened_cloud);
                }
                display = true;
            } else if (attrValid) {
                LogUtil.s(TAG, "onDeviceCVRInfo, attr valid");
                tvCloud.setText(R.string.not_open);
                display = true;
            } else {
                if (flag) {
                    LogUtil.s(TAG, "onDeviceCVRInfo, cloud service expired");
                    tvCloud.setText(R.string.has_expired);
                } else {
                    tvCloud.setText(R.string.not_open);
                }
                display = false;
            }
        } else {
            tvCloud.setText(R.string.not_open);
            LogUtil.s(TAG, "onDeviceCVRInfo, list is empty");
            display = false;
        }
        LogUtil.s(TAG, "onDeviceCVRInfo, displayActionLayouts=" + display);

        // The stop and remove rows follow only device presence and sharing, whatever the expiry
        // result was.
        if (device != null && !ProductFeature.get().isShareDevice()) {
            stopCloudRl.setVisibility(View.VISIBLE);
            removeCloudRl.setVisibility(View.VISIBLE);
        } else {
            stopCloudRl.setVisibility(View.GONE);
            removeCloudRl.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSdStatusChanged() {

    }

    @Override
    public void onDevStatusLoaded(int state) {
        // State 0 means the camera is on: the toggle is checked and the device controls are
        // enabled. Any other value turns the toggle off and dims the controls. The listener is
        // detached while this happens.
        deviceCaremaToggle.setOnCheckedChangeListener(null);
        deviceCaremaToggle.setChecked(state == 0);
        setDeviceControlsEnabled(state);
        cameraProgressView.updateState(cameraProgressView, 1);
        deviceCaremaToggle.setOnCheckedChangeListener(new WdrCheckedListener(this));
    }

    @Override
    public void onDevStatusSet(int state) {
        // Applies the state confirmed after a change, so the same rule as onDevStatusLoaded holds:
        // 0 enables and anything else dims.
        setDeviceControlsEnabled(state);
    }

    LoadingStateController cameraProgressView;
    boolean ledErrorFlag = false;

    @OnClick(R.id.led_guide_help)
    public void showLedHelp(){
        // The help image is given to the dialog, and its listener also gets the dialog so it can
        // close it.
        ConfirmDialog confirmDialog = new ConfirmDialog(SettingActivity.this,R.drawable.led_help_img);
        confirmDialog.setListener(new LedHelpDialogListener(this, confirmDialog));
        confirmDialog.show();
    }

    LoadingStateController ledProgressView;

    @Override
    public void onLedState(int led) {
        // LED value 1 checks the switch; any other value clears it. The loading controller is left
        // as it is here, unlike in onLedStateChanged.
        ledbtn.setOnCheckedChangeListener(null);
        ledbtn.setChecked(led == 1);
        bindLedListener();
    }

    public void bindLedListener() {
        ledbtn.setOnCheckedChangeListener(new ToggleCheckedListener(this));
    }

    @Override
    public void onLedStateChanged(int ledState) {
        ledProgressView.updateState(ledProgressView, 1);
        ledbtn.setOnCheckedChangeListener(null);
        ledbtn.setChecked(ledState == 1);
        bindLedListener();
    }


    @Override
    public void onLedError(String message) {
        // Same read/write split as the camera errors, but the write path raises ledErrorState and
        // reverts the LED switch.
        if (!message.contains("get=")) {
            ledErrorState = true;
            ledbtn.setChecked(!ledbtn.isChecked());
            if (message.contains("3001")) {
                ToastUtil.showText(SettingActivity.this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.showText(SettingActivity.this, getResources().getString(R.string.set_status_failed));
            }
        } else {
            ledProgressView.updateState(ledProgressView, 2);
        }
	}

    @Override
    public void onSetStatusError(String message) {
        // Messages equal to "open" or "close", in any letter case, are ignored; any other message
        // raises ledErrorFlag and shows a toast without reverting a toggle.
        if(!("open".equalsIgnoreCase(message) || "close".equalsIgnoreCase(message))) {
            ledErrorFlag = true;
            if (message.contains("3001")) {
                ToastUtil.showText(SettingActivity.this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.showText(SettingActivity.this, getResources().getString(R.string.set_status_failed));
            }
        }
    }


    @Override
    public void onNameSet(String name) {

    }

    boolean cloudErrorFlag = false;

    @Override
    public void onError(String message) {
        // Checked first, by exact match against the localized flip failure string, so only that
        // message marks the flip row failed; every other message follows the camera read/write
        // rule.
        if (BaseApplication.appContext.getString(R.string.set_flip_fail).equals(message)){
            flipProgressView.setLoadingState(LoadingStateController.LoadingState.FAILED);
        }else if (!message.contains("get=")) {
            cameraErrorFlag = true;
            deviceCaremaToggle.setChecked(!deviceCaremaToggle.isChecked());
            if (message.contains("3001")) {
                ToastUtil.showText(SettingActivity.this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.showText(SettingActivity.this, getResources().getString(R.string.set_status_failed));
            }
        }else{
            cameraProgressView.updateState(cameraProgressView, 2);
        }
    }

    // GESTURE
    @Override
    public void onModeLoaded(int mode) {
        // Uses the gesture controller without a null check, so it relies on this callback coming
        // only when the gesture call feature exists.
        gestureProgressView.updateState(gestureProgressView, 1);
        gesturebtn.setOnCheckedChangeListener(null);
        gesturebtn.setChecked(mode==1);
        bindGestureListener();
    }

    /**
     * Null when the device lacks the gesture call feature; setDeviceControlsEnabled checks for
     * null before using it.
     */
    @Nullable LoadingStateController gestureProgressView;
    boolean gestureErrorFlag = false;


    @Override
    public void onModeSet(int flag) {
        // Mode 1 means on; the listener is detached during setChecked so that applying the
        // confirmed value does not send it again.
        gesturebtn.setOnCheckedChangeListener(null);
        gesturebtn.setChecked(flag == 1);
        bindGestureListener();
    }

    public void onGestureError(String message) {
        // Same read/write split as the other error handlers; the read path uses the gesture
        // controller, which exists only with the feature.
        if (!message.contains("get=")) {
            gestureErrorFlag = true;
            gesturebtn.setChecked(!gesturebtn.isChecked());
            if (message.contains("3001")) {
                ToastUtil.showText(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.showText(this, getResources().getString(R.string.set_status_failed));
            }
        } else {
            gestureProgressView.updateState(gestureProgressView, 2);
        }
    }

    @OnClick(R.id.dev_carema_gesture)
    void onClickGestureReload() {
        if(device != null) {
            // The query is sent before the controller enters state 0; a fast synchronous answer
            // would therefore be overwritten by the loading state.
            gesturePresenter.requestGestureMode(deviceId);
            gestureProgressView.updateState(gestureProgressView, 0);
        }
    }


    @OnClick(R.id.dev_carema_reload)
    public void reLoad() {
        if(device != null) {
            // Sends the camera status query again and shows loading until onDevStatusLoaded or an
            // error callback arrives.
            netInfoPresenter.getDevStatus(deviceId);
            cameraProgressView.updateState(cameraProgressView, 0);
        }
    }

    @OnClick(R.id.dev_carema_led)
    public void reLoadLed() {
        if(device != null) {
            // The LED value is read again through the same cvrPresenter query that onResume sends.
            cvrPresenter.queryState(deviceId);
            ledProgressView.updateState(ledProgressView, 0);
        }
    }

    @OnClick(R.id.dev_flip_reload)
    void reloadFlip() {
        if(device != null){
            frameSettingPresenter.queryFlip(device);
            flipProgressView.updateState(flipProgressView, 0);
        }
    }

    LoadingStateController cloudProgressView;
    LoadingStateController flipProgressView;
    LoadingStateController2 sleepProgressView;

    @OnClick(R.id.reload_cloud)
    public void reloadCloud()
    {
        if(device != null){
            // Puts the controller into loading first, then asks for both the recording state and
            // the service info, which arrive through onDeviceCvrState and onCvrLoaded.
            cloudProgressView.updateState(cloudProgressView, 0);
            cloudSdPresenter.getCvrState(deviceId);
            cloudSdPresenter.getCvrInfo(deviceId, 1);
        }
    }

    boolean cameraErrorFlag = false;
    boolean ledErrorState = false;
    boolean motionTrackErrorFlag = false;


    @Override
    public void onPushStateLoaded(int status) {

    }

    @Override
    public void onOptionSet(int status) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setDeviceDir(String deviceDir) {
    }

    @Override
    public void hideProgress2() {
        // After a device is deleted, pre-auth data is cleared and the device's local files are
        // deleted on the calling thread; only the final task is sent to the UI thread.
        LogUtil.e("DELETE", "DELETE plugin onDeviceDeleted : ");

        PreAuthHelper.getInstance().clearData();

        LocalFileUtil.deleteFiles(DeviceIdUtil.getDevicePath(deviceId));

        SettingActivity.this.runOnUiThread(new DeleteSuccessTask(this));
    }

    @Override
    public void onMotionTrackStatus(MotionTrackStatus status) {
        // Only OPEN checks the switch, and any other status clears it; the listener is detached
        // meanwhile so the loaded value is not sent back.
        motionTrackStb.setOnCheckedChangeListener(null);
        if (status == MotionTrackStatus.OPEN) {
            motionTrackStb.setChecked(true);
        } else {
            motionTrackStb.setChecked(false);
        }
        motionTrackStb.setOnCheckedChangeListener(new MotionTrackCheckedListener(this));
    }

    @Override
    @Deprecated
    public void showCloudService(CloudInfo cloudInfo) {
    }

    @Override
    public void onTermsReady(String url, String title, String message) {

    }

    @Override
    public void showNewRomVersion(String url) {

    }

    @Override
    public void onFlipSetSuccess() {

    }

    @Override
    public void onFlipLoaded(FlipType flipType) {
        // Stores the loaded flip type and marks the flip row loaded before the toggle is set.
        this.flipType = flipType;
        flipToggle.setOnCheckedChangeListener(null);
        flipProgressView.updateState(flipProgressView, 1);
        if (flipType==FlipType.UPRIGHT)
        {
            flipToggle.setChecked(false);
        }
        else if (flipType==FlipType.HORIZONTAL||flipType==FlipType.VERTICAL)
        {
            // horizontal and vertical flips leave the toggle unchanged
        }else if (flipType==FlipType.TURN180)
        {
            flipToggle.setChecked(true);
        }
        flipToggle.setOnCheckedChangeListener(new FlipCheckedListener(this));
    }


    @Override
    public void onFormatSuccess() {

    }

    @Override
    public void onIrNightUpdated(IrNightState mode) {

    }

    @Override
    public void onIrNightLoaded(IrNightState mode) {
        // Anything other than ON or OFF, including null, is shown as auto.
        this.irNightMode = mode;
        if (mode == IrNightState.ON) {
            tvIRvalue.setText(R.string.on);
        } else if (mode == IrNightState.OFF) {
            tvIRvalue.setText(R.string.off);
        } else {
            tvIRvalue.setText(R.string.auto);
        }

    }

    @Override
    @Deprecated
    public void onLoginExpired() {

    }

    @Override
    public void onCalibrationState(CalibrationState state) {
        // DOING shows the progress bar and sends handler message 0 after 5000 ms. COMPLETED and
        // ERROR clear the flag, hide the progress, send message 1 at once, and enable the row
        // again.
        switch (state) {
            case DOING:
                calibrating = true;
                automaticCalibrationProgressBar.setVisibility(View.VISIBLE);
                calibrationHandler.sendEmptyMessageDelayed(0,5000);
                break;
            case COMPLETED:
                calibrating = false;
                automaticCalibration.setEnabled(true);
                automaticCalibrationProgressBar.setVisibility(View.GONE);
                calibrationHandler.sendEmptyMessage(1);
                ToastUtil.showToast(this, R.string.setting_calibrating_completed);
                break;
            case ERROR:
                calibrationHandler.sendEmptyMessage(1);
                calibrating = false;
                automaticCalibrationProgressBar.setVisibility(View.GONE);
                ToastUtil.showToast(this, R.string.setting_calibrating_failed);
                automaticCalibration.setEnabled(true);
                break;
            default:
                break;
        }
        // Broadcast after every callback, even for states the switch ignores, so listeners always
        // receive the current flag.
        sendCalibratingBroadcast(calibrating);
    }

    /**
     * Same as onCalibrationState for DOING and ERROR. There is no COMPLETED case here, so a
     * completed state only re-broadcasts the current flag.
     */
    @Override
    public void onCalibrationStart(CalibrationState state) {
        switch (state) {
            case DOING:
                calibrating = true;
                automaticCalibrationProgressBar.setVisibility(View.VISIBLE);
                calibrationHandler.sendEmptyMessageDelayed(0,5000);
                ToastUtil.showToast(this, R.string.setting_calibrating);
                break;
            case ERROR:
                calibrating = false;
                automaticCalibrationProgressBar.setVisibility(View.GONE);
                ToastUtil.showToast(this, R.string.setting_calibrating_failed);
                automaticCalibration.setEnabled(true);
                calibrationHandler.sendEmptyMessage(1);
                break;
            default:
                break;
        }
        sendCalibratingBroadcast(calibrating);
    }

    /**
     * Sent through the SDK builder's context, not this activity, as a broadcast identified only by
     * its action string.
     */
    public void sendCalibratingBroadcast(boolean calibrating) {
        Intent intent = new Intent();
        intent.setAction(CALIBRATING_STATUS_ACTION);
        intent.putExtra(STATUS_EXTRA, calibrating);
        Velravik.get().getBuilder().getContext().sendBroadcast(intent);
    }

    @Override
    public void showRenameError() {
        SettingActivity.this.runOnUiThread(new SetPositionFailTask2(this));

    }

    @Override
    public void onRoomNamesLoaded(List<String> result) {

    }

    @Override
    public void onRenameError(String message) {

    }

    /**
     * Does nothing when no cleaning dialog was ever created or it is already closed.
     */
    public void dismissRemoveDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showCleaningDialog() {
        // Each call makes a new dialog and replaces the reference, so dismissRemoveDialog reaches
        // only the latest one.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage(getResources().getString(R.string.cleaning_record));
        loadingDialog.show();
    }

    @Override
    public void onBindFailed() {

    }

    @Override
    public void onRenameFailed(String message) {
        SettingActivity.this.runOnUiThread(new SetDevNameFailTask(this, message));
    }

    @OnClick(R.id.set_hdr) void toSetHDR() {
        Intent intent = new Intent(this, HdrSettingActivity.class);
        // Reads device without a null check; initViews makes this row visible only for a known
        // device with the WDR feature.
        intent.putExtra("device_id", device.getDeviceId());
        startActivity(intent);
    }

    @OnClick(R.id.dev_volume_rl) void onClickDeviceVolume() {
        // Any open volume dialog is closed first; if no volume has been read yet, the tap stops
        // there and opens nothing.
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
        if (!volumeLoaded) {
            return;
        }
        // Opens at the last read or reset volume, with the volume listener wired in.
        volumeDialog = VolumeDialog.create(this, getString(R.string.device_volume))
                .setVolume(currentVolume)
                .setListener(new VolumeLevelListener(this));
        volumeDialog.show();
    }

    @OnClick(R.id.dev_volume_reload) void onClickVolumeReload() {

        // Shows the progress view and hides both the reload label and the value while a new read
        // is in flight.
        if (volumePresenter != null) {
            deviceVolumeProgress.setVisibility(View.VISIBLE);
            tvDeviceVolumeReload.setVisibility(View.GONE);
            tvDeviceVolume.setVisibility(View.GONE);
            volumePresenter.getVolume(deviceId, 1);
        }
    }

    @Override
    public void onGetVolumeSuccess(int volume) {
        // Stores the value and opens the gate for the volume dialog before updating the visible
        // number.
        currentVolume = volume;
        volumeLoaded = true;
        deviceVolumeProgress.setVisibility(View.GONE);
        tvDeviceVolumeReload.setVisibility(View.GONE);

        tvDeviceVolume.setVisibility(View.VISIBLE);
        tvDeviceVolume.setText(String.valueOf(currentVolume));
        LogUtil.d(TAG, "onGetVolumeSuccess " + volume);
    }

    @Override
    public void onSetVolumeSuccess(int volume) {
        // Leaves currentVolume and its text unchanged and only ends the dialog's loading state.
        deviceVolumeProgress.setVisibility(View.GONE);
        tvDeviceVolumeReload.setVisibility(View.GONE);

        tvDeviceVolume.setVisibility(View.VISIBLE);
        if (volumeDialog != null) {
            volumeDialog.setLoading(false);
        }
        LogUtil.d(TAG, "onSetVolumeSuccess");
    }

    @Override
    public void onSetVolumeFailed(int volume) {
        deviceVolumeProgress.setVisibility(View.GONE);
        tvDeviceVolumeReload.setVisibility(View.VISIBLE);
        tvDeviceVolume.setVisibility(View.GONE);
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
        // After a failed write the shown value falls back to maxVolume, for example 100 with the
        // default, and the dialog is closed.
        currentVolume = maxVolume;
        tvDeviceVolume.setText(String.valueOf(currentVolume));
        ToastUtil.showToast(this, R.string.setting_volume_set_failed);
        LogUtil.d(TAG, "onSetVolumeFailed " + volume);
    }

    @Override
    public void onGetVolumeFailed(int volume) {
        deviceVolumeProgress.setVisibility(View.GONE);
        tvDeviceVolumeReload.setVisibility(View.VISIBLE);
        tvDeviceVolume.setVisibility(View.GONE);
        // Closes the volume dialog gate again until a later read succeeds.
        volumeLoaded = false;
        LogUtil.d(TAG, "onGetVolumeFailed " + volume);
    }

    @OnClick(R.id.sleep_plan_rl)
    void sleep() {
        if(device != null){
            SleepManageActivity.start(this, deviceId);
        }
    }

    public void bindGestureListener() {
        // Reattaches the gesture switch listener after a programmatic setChecked.
        gesturebtn.setOnCheckedChangeListener(new SettingCheckedChangeListener(this));
    }

    CommonDialog2 tipDialog;

    /**
     * 0 enables every device-dependent row at full opacity and turns the app's auto refresh on.
     * Any other value, such as the 1 used for offline devices, disables them at half opacity and
     * turns auto refresh off. The gesture controller is touched only when it exists.
     */
    public void setDeviceControlsEnabled(int ret) {
        if (ret == 0) {
            ledRl.setEnabled(true);
            ledRl.setAlpha(1);
            ledProgressView.setEnabled(true);
            setHdrItem.setEnabled(true);
            setHdrItem.setAlpha(1f);
            IRnightRl.setEnabled(true);
            IRnightRl.setAlpha(1);
            flipRl.setEnabled(true);
            flipRl.setAlpha(1);
            flipProgressView.setEnabled(true);
            automaticCalibration.setEnabled(true);
            automaticCalibration.setAlpha(1);
            timingCruiseRl.setEnabled(true);
            timingCruiseRl.setAlpha(1);
            sleepPlanRl.setEnabled(true);
            sleepPlanRl.setAlpha(1);
            rlDeviceVolume.setEnabled(true);
            rlDeviceVolume.setAlpha(1);
            rlDvkitEntry.setEnabled(true);
            rlDvkitEntry.setAlpha(1);
            gestureRl.setEnabled(true);
            gestureRl.setAlpha(1);
            if (gestureProgressView != null) {
                gestureProgressView.setEnabled(true);
            }
            VelravikApplication.getInstance().setAutoRefresh(true);

        } else {
            ledRl.setEnabled(false);
            ledRl.setAlpha(0.5f);
            ledProgressView.setEnabled(false);
            setHdrItem.setEnabled(false);
            setHdrItem.setAlpha(0.5f);
            IRnightRl.setEnabled(false);
            IRnightRl.setAlpha(0.5f);
            flipRl.setEnabled(false);
            flipRl.setAlpha(0.5f);
            flipProgressView.setEnabled(false);
            automaticCalibration.setEnabled(false);
            automaticCalibration.setAlpha(0.5f);
            timingCruiseRl.setEnabled(false);
            timingCruiseRl.setAlpha(0.5f);
            sleepPlanRl.setEnabled(false);
            sleepPlanRl.setAlpha(0.5f);
            rlDeviceVolume.setEnabled(false);
            rlDeviceVolume.setAlpha(0.5f);
            rlDvkitEntry.setEnabled(false);
            rlDvkitEntry.setAlpha(0.5f);
            gestureRl.setEnabled(false);
            gestureRl.setAlpha(0.5f);
            if (gestureProgressView != null) {
                gestureProgressView.setEnabled(false);
            }
            VelravikApplication.getInstance().setAutoRefresh(false);
        }
    }

    @Override
    public void bindRemoteService2() {
        // Binds to the host's remote control service with a callback that holds this activity.
        HostRemoteControlManager.getInstance().
                bindRemoteService(this, new DeviceInfoCallback(this));
    }

    @Override
    public void onWaitTimeout() {
        // The Handler is created on the calling thread's looper, so this must be called on a
        // thread that has one; the removal task runs 6000 ms later.
        new Handler().postDelayed(new RemoveCloudTask(this),6000);
    }

    @Override
    public void onRemoveCloudSuccess() {
        // Runs the same removal task as the timeout path, but at once on the UI thread.
        SettingActivity.this.runOnUiThread(new RemoveCloudTask(this));
    }

    @Override
    public void onToastMessage(String msg) {
        // The message argument is not used; a fixed failure task runs on the UI thread.
        SettingActivity.this.runOnUiThread(new DeleteFailTask(this));
    }

    @Override
    public void showToast2(String msg) {
        SettingActivity.this.runOnUiThread(new DeleteFailRunnable(this, msg));
    }

    @Override public void onTaskDone() {

    }

    @Override public void onFaceListLoaded(List<UserFaceInfo> details) {

    }

    /**
     * Reads from the private "Velravik" preferences file and returns 0 for a missing key.
     */
    public int getIntPreference(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("Velravik", MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    public void putIntPreference(String key, int value) {
        SharedPreferences sharedPreferences = getSharedPreferences("Velravik", MODE_PRIVATE);
        // commit() writes the value to disk before returning, so a later getIntPreference sees it.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, SettingActivity.class);
        // Writes the "device_id" key that initViews reads; the caller receives the result in its
        // onActivityResult under request code 1066.
        intent.putExtra("device_id", deviceId);
        activity.startActivityForResult(intent, 1066);
    }

    // recursively deletes the files of a directory, then the directory itself
    public static void deleteDirectory(File file) {
        // Null, missing or non-directory arguments are ignored; subdirectories are emptied first
        // so that the final delete can succeed.
        if (file != null && file.exists() && file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteDirectory(child);
                }
            }
            file.delete();
        }
    }

    @Override
    public void onGetSleepPlanSuccess(GetShutdownConfResponse response) {
        if (response != null) {
            // Option type 1 shows "on", and any other type shows "off". A null response marks the
            // row failed instead of changing the text.
            if (response.getOpt_type() == 1) {
                tvSleepPlanStatus.setText(R.string.setting_on);
            } else {
                tvSleepPlanStatus.setText(R.string.setting_off);
            }
            sleepProgressView.updateState(sleepProgressView, 1);
        } else {
            sleepProgressView.updateState(sleepProgressView, 2);
        }
    }

    @Override
    public void onGetSleepPlanFail() {
        sleepProgressView.updateState(sleepProgressView, 2);
    }

    @Override
    public void onCancel(Throwable e) {
        // A cancelled cloud request marks the cloud row failed, just as onError(Throwable) does.
        cloudProgressView.updateState(cloudProgressView, 2);
    }

    @Override
    public void onSetSleepPlanSuccess() {
    }

    @Override
    public void onSetSleepPlanFail() {
    }

    @Override
    public void setLoading(boolean isRefreshing) {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    @OnClick(R.id.device_sleep_plan_reload)
    public void reloadSleepPlan() {
        // Unlike the other reload handlers, this one checks deviceId and the presenter rather than
        // the cached device.
        if(deviceId != null && sleepPresenter != null){
            sleepProgressView.updateState(sleepProgressView, 0);
            sleepPresenter.getSleepPlan(deviceId, 1);
        }
    }
}
