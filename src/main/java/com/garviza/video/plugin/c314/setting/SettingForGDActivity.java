/*
 * Drives a device settings screen. onCreate binds the views, reads the device id from the
 * launching intent, and picks which rows to show from ownership, build flavor and product
 * features. It then builds a set of presenters that all report back to this activity through the
 * many view interfaces it implements. Each onResume refreshes the local permission and option rows
 * and, for a cached online device, sends queries whose answers arrive in the callbacks below and
 * drive the LoadingStateController panels and switches. Calibration state is kept in one field,
 * copied to DeviceHelper and broadcast on every calibration callback.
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
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudRecordPresenter;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudRecordPresenterImpl;
import com.garviza.video.plugin.c314.cloudsd.view.CvrListView;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.device.setting.activity.AboutSettingActivity;
import com.garviza.video.plugin.device.setting.activity.HdrSettingActivity;
import com.garviza.video.plugin.device.setting.activity.NewLocalRecordManageActivity;
import com.garviza.video.plugin.device.setting.activity.PicNightVolActivity;
import com.garviza.video.plugin.device.setting.activity.ShareManagementActivity;
import com.garviza.video.plugin.device.setting.activity.SleepPlanManageActivity;
import com.garviza.video.plugin.device.setting.activity.WdrDescActivity;
import com.garviza.video.plugin.c314.setting.devstatus.DevStatusPresenter;
import com.garviza.video.plugin.c314.setting.devstatus.DevStatusPresenterImpl;
import com.garviza.video.plugin.c314.setting.devstatus.DevStatusView;
import com.garviza.video.plugin.c314.setting.dvkit.DeviceDvKitManageActivity;
import com.garviza.video.plugin.c314.setting.gesturecall.GestureCallContract;
import com.garviza.video.plugin.c314.setting.gesturecall.GestureCallPresenter;
import com.garviza.video.plugin.c314.setting.gesturecall.GestureCallView;
import com.garviza.video.plugin.c314.setting.history.HistoryPresenter;
import com.garviza.video.plugin.c314.setting.history.HistoryView;
import com.garviza.video.plugin.c314.setting.net.NetInfoActivity;
import com.garviza.video.plugin.c314.setting.sleep.SleepPlanPresenterImpl;
import com.garviza.video.plugin.c314.setting.sleep.SleepPlanView;
import com.zendanor.video.tip.ConfirmDialog;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController2;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.garviza.video.plugin.c314.widget.PermissionDialog;
import com.garviza.video.plugin.c314.zip.SystemPropertyUtil;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.response.GetShutdownConfResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.tos.TermsCallback;
import com.zendanor.video.tos.TermsPresenter;
import com.zendanor.video.tos.TosPresenterImpl;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.cloud.model.CloudDetailState;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.device.util.ProductTypeMapper;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.zendanor.video.localfile.FileExplore;
import com.zendanor.video.settings.cloud.CloudView;
import com.zendanor.video.settings.configure.calibration.CalibrationState;
import com.zendanor.video.settings.configure.presenter.CalibrationPresenter;
import com.zendanor.video.settings.configure.presenter.CalibrationPresenterImpl;
import com.zendanor.video.settings.configure.presenter.ConfigurePresenter;
import com.zendanor.video.settings.configure.presenter.ConfigurePresenterImpl;
import com.zendanor.video.settings.configure.presenter.CvrPresenter;
import com.zendanor.video.settings.configure.presenter.CvrPresenterImpl;
import com.zendanor.video.settings.configure.motiontrack.CalibrationListener;
import com.zendanor.video.settings.configure.motiontrack.MotionTrackCallback;
import com.zendanor.video.settings.configure.motiontrack.MotionTrackView;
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
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CallDialog;
import com.zendanor.video.tip.CallEnhanceDialog;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.tip.PositionDialog;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommands;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.util.List;

/**
 * Serves as the single view for every presenter built in initPresenters: each presenter is given
 * this activity, and its results come back through the interface methods below. Many of those
 * methods have empty bodies, so those events change nothing on this screen.
 */
public class SettingForGDActivity extends BaseActivity implements CloudView, HqfrsView, RenameView, DevStatusView,
        MotionTrackCallback, RoomNameView, MotionTrackView, HistoryView, CvrListView, GestureCallView, TermsCallback,
        SleepPlanView, CalibrationListener {
    private static final String TAG ="SettingForGDActivity";
    public static final String DEVICE_ID_KEY ="DEVICE_ID";
    /**
     * Action and extra key of the intent sent by broadcastCalibratingStatus, which carries the
     * current calibrating flag as a boolean.
     */
    public static final String CALIBRATING_STATUS_ACTION = "CalibratingStatus";
    public static final String STATUS_EXTRA = "Status";
    private static final int STATE_ON = 1;
    private static final int STATE_OFF = 0;

    private SleepPlanPresenterImpl sleepPlanPresenter;
    @BindView(R.id.about_rl)
    RelativeLayout AboutRl;
    RoomNamePresenter itemPresenter;
    CloudDetailState cloudDetailState;
    private LoadingDialog cleaningDialog;
    private CallEnhanceDialog callEnhanceDialog;
    CalibrationPresenter calibrationPresenter;
    @BindView(R.id.setting_ai_rl)
    RelativeLayout aiRl;
    @BindView(R.id.toggle_device_alarm)
    SwitchButton alarmNotifyToggle;
    @BindView(R.id.item_audio_routing_mode)
    SwitchableSettingItem audioRoutingModeItem;
    @BindView(R.id.toggle_auto_play)
    SwitchButton autoSwitch;
    @BindView(R.id.velravik_setting_automatic_calibration_rl)
    RelativeLayout automaticCalibration;
    @BindView(R.id.progress_dev_automatic_calibration)
    HMLoadingAnimView automaticCalibrationProgressBar;
    @BindView(R.id.call_enhance_rl)
    RelativeLayout callEnhanceRl;
    @BindView(R.id.cancel_bind_rl)
    RelativeLayout cancelBindRl;
    @BindView(R.id.cloud_rl)
    RelativeLayout cloudServiceRl;
    @BindView(R.id.toggle_device_carema)
    SwitchButton deviceCaremaToggle;
    @BindView(R.id.dev_info_rl)
    RelativeLayout deviceInfoRl;
    @BindView(R.id.tv_name_value)
    TextView deviceName;
    @BindView(R.id.name_rl)
    RelativeLayout deviceNameRl;
    @BindView(R.id.tv_position_value)
    TextView devicePosition;
    @BindView(R.id.position_rl)
    RelativeLayout devicePositionRl;
    @BindView(R.id.progress_dev_carema)
    HMLoadingAnimView deviceProgressBar;
    @BindView(R.id.dev_carema_reload)
    TextView deviceTxtReload;
    LoadingStateController statePanel;
    HistoryPresenter historyPresenter;
    CloudRecordPresenter cloudSdPresenter;
    @BindView(R.id.img_name)
    ImageView imageNameView;
    @BindView(R.id.img_position)
    ImageView imagePosition;
    @BindView(R.id.dev_remote_rl)
    RelativeLayout irRemoteRl;
    @BindView(R.id.item_auto_update)
    SwitchableSettingItem item_auto_update;
    @BindView(R.id.iv_wdr_desc)
    ImageView iv_wdr_desc;
    LoadingStateController cameraPresenter;
    LoadingStateController2 sleepPlanPanel;
    @BindView(R.id.led_guide_help)
    ImageView ledHelp;
    @BindView(R.id.velravik_setting_led_rl)
    RelativeLayout ledRl;
    @BindView(R.id.velravik_setting_led_stb)
    SwitchButton ledbtn;
    @BindView(R.id.ll_ai_cloud_layout_group)
    LinearLayout llAiCloudLayoutGroup;
    @BindView(R.id.ll_cancel_bind_layout_group)
    LinearLayout llCancelBindLayoutGroup;
    @BindView(R.id.ll_record_setting_layout_group)
    LinearLayout ll_record_setting_layout_group;
    @BindView(R.id.local_file_rl)
    RelativeLayout localFileRl;
    @BindView(R.id.local_record_rl)
    RelativeLayout localRecordLayout;
    LoadingStateController ledPresenter;
    @BindView(R.id.dev_net_info_rl)
    RelativeLayout mDevNetInfoRl;
    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.setting_my_rl)
    LinearLayout myRl;
    CommonDialog2 removeCloudDialog;
    /**
     * True while a pan-tilt calibration runs. onBackPressed refuses to leave while it is set, and
     * each calibration callback copies it to DeviceHelper and into the broadcast.
     */
    protected boolean calibrating;
    String deviceId;
    @BindView(R.id.pip_permission_hint)
    TextView pipPermissionHint;
    @BindView(R.id.progress_dev_led)
    HMLoadingAnimView progressLED;
    private Device device;
    SettingsPresenter sleepPlanPresenterCore;
    @BindView(R.id.rl_camera_on_off)
    RelativeLayout rlCameraOnOff;
    @BindView(R.id.dvkit_entry_rl)
    RelativeLayout rlDvkitEntry;
    @BindView(R.id.Picture_night_volume)
    RelativeLayout rlPictureNightVolume;
    @BindView(R.id.pip_permission_rl)
    RelativeLayout rlPipPermission;
    @BindView(R.id.s2_others_setting_voice_control_rl)
    RelativeLayout rlVoiceCon;
    @BindView(R.id.rl_wdr)
    RelativeLayout rl_wdr;
    private HqfrsPresenter hqfrsPresenter;
    @BindView(R.id.share_manage_rl)
    RelativeLayout shareManageRl;
    @BindView(R.id.device_sleep_plan_progress)
    HMLoadingAnimView sleepPlanProgress;
    @BindView(R.id.sleep_plan_rl)
    RelativeLayout sleepPlanRl;
    DevStatusPresenter voicePresenter;
    @BindView(R.id.tv_ai_setting)
    TextView tvAiSetting;
    @BindView(R.id.tv_battery_opt_open_status)
    TextView tvCallEnhanceState;
    @BindView(R.id.tv_cloud_value)
    TextView tvCloud;
    @BindView(R.id.tv_overlay_open_status)
    TextView tvOverlayPermissionState;
    @BindView(R.id.device_sleep_plan_reload)
    TextView tvSleepPlanReload;
    @BindView(R.id.device_sleep_plan_status)
    TextView tvSleepPlanStatus;
    @BindView(R.id.tv_record_setting)
    TextView tv_record_setting;
    @BindView(R.id.tv_security_setting)
    TextView tv_security_setting;
    @BindView(R.id.tv_wdr_status)
    TextView tv_wdr_status;
    @BindView(R.id.dev_carema_led)
    TextView txtLedReload;
    CvrPresenter configurePresenter;
    ConfigurePresenter configureStatePresenter;
    @BindView(R.id.view_line)
    View view_line;
    RenameContract renamePresenter;
    private GestureCallContract gestureCallPresenter;
    private TermsPresenter autoPlayPresenter;
    String positionValue;
    /**
     * Prefill text for the name dialog; onResume replaces it with the application's product name
     * every time the screen returns.
     */
    String deviceNameText = "";
    public boolean ledCalibrating = false;
    public boolean sleepPlanLoaded = false;
    /**
     * These failure flags are set true by the error callbacks (onSetStatusError, showError,
     * onCloseCloudFailed and onOpenCloudFailed, showError2, onLedError, onError) and are not reset
     * anywhere in this class.
     */
    private boolean deviceStateFailed = false;
    private boolean cameraSwitchFailed = false;
    private boolean cloudFailed = false;
    boolean cameraToggleError = false;
    boolean ledToggleError = false;
    private boolean setFailed = false;
    /**
     * Bound to the main looper, so the messages posted from the calibration callbacks are handled
     * on the UI thread whatever thread posted them.
     */
    private final Handler uiHandler = new SettingGdHandler(this, Looper.getMainLooper());

    /**
     * The same flag decides whether initPresenters creates gestureCallPresenter and whether
     * onResume uses it, which keeps onResume from touching a presenter that was never built.
     */
    private boolean hasGestureCall() {
        return ProductFeature.get().hasFeatureGestureCall();
    }

    /**
     * 刷新「声音输出设备」开关的状态。
     */
    private void refreshAudioRoutingMode() {
        // Unless the application's extraFlag is set, the audio-routing row keeps whatever
        // visibility the layout gives it and gets no listener.
        if (!VelravikApplication.getInstance().extraFlag) {
            return;
        }
        // The stored choice defaults to off when the key was never saved. Because this runs from
        // onResume, the switch is re-read each time the screen returns.
        boolean enabled = LocalFileUtil.getBoolean("SP_EXTRA_SETTING_AUDIO_ROUTE", false);
        audioRoutingModeItem.setSwitchAndMarkLoaded(enabled);
        audioRoutingModeItem.setEventListener(new AudioRouteSwitchListener(this));
        audioRoutingModeItem.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after ButterKnife.bind, because the three loading panels wrap bound views and the
     * auto-update item gets its reload and check listeners here. Every presenter receives this
     * activity as its view.
     */
    private void initPresenters() {
        // The sleep-plan panel uses the second controller type, which pairs progress with a status
        // text instead of a switch. The camera and LED panels each pair a progress view, a switch
        // and a reload text.
        sleepPlanPanel = new LoadingStateController2(sleepPlanProgress,tvSleepPlanStatus,  tvSleepPlanReload );
        cameraPresenter = new LoadingStateController(deviceProgressBar,deviceCaremaToggle, deviceTxtReload);
        ledPresenter = new LoadingStateController(progressLED,ledbtn, txtLedReload);

        if (hasGestureCall()) {
            gestureCallPresenter = new GestureCallPresenter(this);
        }
        historyPresenter = new HistoryPresenter(this);
        cloudSdPresenter = new CloudRecordPresenterImpl( this);
        configurePresenter = new CvrPresenterImpl(this);
        renamePresenter = new RenamePresenter( this);

        itemPresenter = new RoomNamePresenter(this);

        configureStatePresenter = new ConfigurePresenterImpl(this);
        sleepPlanPresenterCore = new SettingPresenterImpl(this);
        hqfrsPresenter = new HqfrsPresenter( this);
        voicePresenter = new DevStatusPresenterImpl(this);
        autoPlayPresenter = new TosPresenterImpl(this);

        sleepPlanPresenter = new SleepPlanPresenterImpl(this);
        calibrationPresenter = new CalibrationPresenterImpl(this);
        item_auto_update.setOnReloadClickListener(new AutoUpdateReloadListener(this));
        item_auto_update.setOnSwitchCheckedChangeListener(new AutoUpdateCheckListener(this));

    }

    /**
     * Reads the id under the "device_id" extra, which start() writes, and looks it up in
     * DeviceCache. device stays null when the cache has no entry, and later code checks for that
     * before using it.
     */
    private void bindDeviceInfo(){
        deviceId = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(deviceId);
        msgTitle.setText(R.string.set);
        TextView versionTV = findViewById(R.id.plugin_version);
        versionTV.setText(getString(R.string.plugin_version_template,
                VelravikApplication.getInstance().getPluginConfigInfo().getVersionName()));
        //分享设备不显示解绑入口
        boolean isShareDevice = ProductFeature.get().isShareDevice();
        cancelBindRl.setVisibility(isShareDevice ? View.GONE : View.VISIBLE);

        boolean isOwnDevice = ProductFeature.get().isOwnerDevice();
        // The voice-control row is shown only in the smart-home flavor, and there only when the
        // product supports voice control.
        if (VelravikApplication.isSmartHomeFlavor()) {
            if (!ProductFeature.get().isSupportVoiceControl()) {
                rlVoiceCon.setVisibility(View.GONE);
            } else {
                rlVoiceCon.setVisibility(View.VISIBLE);
            }
        } else {
            rlVoiceCon.setVisibility(View.GONE);
        }
        //对于非自己的设备，隐藏AI/云存储/取消绑定等功能
        if(!isOwnDevice) {
            aiRl.setVisibility(View.GONE);
            cloudServiceRl.setVisibility(View.GONE);
            findViewById(R.id.term_service_rl_line).setVisibility(View.GONE);
            cancelBindRl.setVisibility(View.GONE);
            imageNameView.setVisibility(View.GONE);
            imagePosition.setVisibility(View.GONE);
            shareManageRl.setVisibility(View.GONE);
            // The AI and cloud group hidden here is decided again at the end of this method, where
            // device.isMy() sets its final visibility.
            llAiCloudLayoutGroup.setVisibility(View.GONE);
            llCancelBindLayoutGroup.setVisibility(View.GONE);
            rlPictureNightVolume.setVisibility(View.GONE);
        }
        // Outside the smart-home flavor the auto-play, share-management and about rows are hidden.
        // The DVKit row is hidden in both branches, but refreshDeviceFeatures runs afterwards and
        // shows it for an owned device that has DVKit.
        if (VelravikApplication.isSmartHomeFlavor()) {
            autoSwitch.setChecked(FileUtils.isAutoPlay(deviceId));
            rlDvkitEntry.setVisibility(View.GONE);
        } else {
            rlDvkitEntry.setVisibility(View.GONE);
            shareManageRl.setVisibility(View.GONE);
            findViewById(R.id.auto_play_layout).setVisibility(View.GONE);
            AboutRl.setVisibility(View.GONE);
            if(!isOwnDevice) {
                findViewById(R.id.version_rl_line).setVisibility(View.GONE);
            }
        }
        // Attached after setChecked above, so restoring the saved auto-play value does not fire
        // the listener.
        autoSwitch.setOnCheckedChangeListener(new ToggleCheckedListener2(this));

        // refreshDeviceFeatures dereferences device, so it runs only for a cached device. When
        // device is null the calibration row keeps its layout visibility.
        if (null != device) {
            refreshDeviceFeatures();
            if ( device.isSupportPtzCalib() || DeviceHelper.isGDDevice(device)) {
                automaticCalibration.setVisibility(View.VISIBLE);
            }else {
                automaticCalibration.setVisibility(View.GONE);
            }
        }
        // The record and security groups follow device.isMy() rather than ProductFeature's
        // ownership check, and a null device hides them.
        if (null != device && device.isMy()) {

            tv_record_setting.setVisibility(View.VISIBLE);
            tv_security_setting.setVisibility(View.VISIBLE);
            llAiCloudLayoutGroup.setVisibility(View.VISIBLE);
            ll_record_setting_layout_group.setVisibility(View.VISIBLE);

        } else {

            tv_record_setting.setVisibility(View.GONE);
            tv_security_setting.setVisibility(View.GONE);
            llAiCloudLayoutGroup.setVisibility(View.GONE);
            ll_record_setting_layout_group.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the system list of battery-optimization exemptions on API 23 and above. Below that it
     * does nothing, and a failure to start the activity is only logged.
     */
    final void openBatterySettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            try {
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.s(TAG, "onClickCallEnhance startActivity e = " +e.getMessage());
            }
        }
    }

    /**
     * 显示位置选择窗口
     */
    private void showPositionDialog() {
        // The dialog is created before the room data check but is shown only when both the current
        // room and the room list are non-null. Otherwise a toast reports the empty list, the case
        // is logged, and nothing is shown.
        final PositionDialog dialog = PositionDialog.create(this);

        dialog.setTitleText(getResources().getString(R.string.position));
        if (VelravikApplication.getInstance().getPackageId() == null || VelravikApplication.getInstance().getRoomNames() == null) {
            ToastUtil.showToast(this, R.string.setting_room_list_null);
            Log.save(TAG, "showDevicePositionWindow, room or room list is null");
            return;
        }
        dialog.setCurrentPosition(VelravikApplication.getInstance().getPackageId());
        dialog.setPositions(VelravikApplication.getInstance().getRoomNames());
        dialog.show();
        // The listener is attached after show(); PositionSelectListener receives this activity.
        dialog.setListener(new PositionSelectListener(this));
    }

    /**
     * 名称的弹窗
     */
    private void showNameDialog() {
        final EditDialog dialog = EditDialog.create(this);
        dialog.setTitleText(getResources().getString(R.string.device_setting_naming));
        // Opens at the bottom of the screen, prefilled with deviceNameText, which onResume
        // refreshes from the application's product name.
        dialog.setGravityAndName(Gravity.BOTTOM,deviceNameText);
        dialog.show();

        dialog.setListener(new DeviceNameDialogListener2(this));
    }

    /**
     * The call-enhance row is shown only when all of these hold: the flavor is not standalone, the
     * product supports the feature, the API level is 23 or more, a device is cached, the device is
     * not shared, and SystemPropertyUtil returns a non-empty system version. Every other path ends
     * with the row hidden.
     */
    private void refreshCallEnhanceState() {
        if (VelravikApplication.isStandaloneFlavor()
                || ProductFeature.get().isUnSupportCallEnhance()) {
            callEnhanceRl.setVisibility(View.GONE);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && device != null
                && !ProductFeature.get().isShareDevice()) {
            String emuiVersion = SystemPropertyUtil.getEmuiVersion(this);
            // The label reads opened when the app is already exempt from battery optimization and
            // not open otherwise. It is recomputed on each onResume, so returning from the system
            // settings updates it.
            boolean ignored = ( (PowerManager) getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(this
                    .getPackageName());
            LogUtil.d(TAG, "checkCallEnhanceViewVisibility hasIgnored = " +ignored);
            if (!TextUtils.isEmpty(emuiVersion)) {
                LogUtil.d(TAG, "checkCallEnhanceViewVisibility Emotion UI version = " +emuiVersion);
                callEnhanceRl.setVisibility(View.VISIBLE);
                if (ignored) {
                    tvCallEnhanceState.setText(R.string.status_opened);
                } else {
                    tvCallEnhanceState.setText(R.string.status_not_open);
                }
                return;
            }
        }
        LogUtil.d(TAG, "checkCallEnhanceViewVisibility false build int = " +Build.VERSION.SDK_INT);
        callEnhanceRl.setVisibility(View.GONE);
    }

    /**
     * Overlay permission exists only from API 23, so below that the row is hidden. The label
     * follows Settings.canDrawOverlays and is re-evaluated on each onResume.
     */
    private void refreshPipPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean enabled = Settings.canDrawOverlays(this);
            if (enabled) {
                tvOverlayPermissionState.setText(R.string.status_opened);
            } else {
                tvOverlayPermissionState.setText(R.string.status_not_open);
            }
            rlPipPermission.setVisibility(View.VISIBLE);
            pipPermissionHint.setText(getString(R.string.smarthome_pip_permission_tip,
                    VelravikApplication.getInstance().getAppDisplayName()));
        } else {
            rlPipPermission.setVisibility(View.GONE);
        }
    }

    /**
     * Precondition: device is non-null, because the first log line reads its product code. Each
     * row's visibility is set in both branches, so calling this overrides the earlier choices made
     * in bindDeviceInfo.
     */
    private void refreshDeviceFeatures() {
        LogUtil.d(TAG, "checkVolumeDvkitCompat device = " +device.getProductCode());

        final boolean isOwnedDevice = ProductFeature.get().isOwnerDevice();

        if (isOwnedDevice && ProductFeature.get().hasDvKit()) {
            rlDvkitEntry.setVisibility(View.VISIBLE);
        } else {
            rlDvkitEntry.setVisibility(View.GONE);
        }

        if (isOwnedDevice && ProductFeature.get().hasPlanOffDevice()) {
            sleepPlanRl.setVisibility(View.VISIBLE);
        } else {
            sleepPlanRl.setVisibility(View.GONE);
        }

        //设备分享管理
        if (VelravikApplication.isSmartHomeFlavor() && isOwnedDevice) {
            shareManageRl.setVisibility(View.VISIBLE);
        } else {
            shareManageRl.setVisibility(View.GONE);
        }

        //本地录像管理仅对设备主人显示
        if (isOwnedDevice) {
            localRecordLayout.setVisibility(View.VISIBLE);
        } else {
            localRecordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes, through deleteRecursively, the generic files directory of the device held by the
     * application's local file manager. If the manager returns null, nothing happens.
     * onCloudClosed calls it.
     */
    final void shareLocalFile(){
        DeviceStorageInfo deviceInfo = VelravikApplication
                .getInstance().getLocalFileManager();
        if(deviceInfo!=null){
            deleteRecursively(FilePathUtil.getDeviceGenericFilesDir(
                    VelravikApplication.getInstance().getApplicationContext(), deviceInfo.getDeviceId()));
        }
    }

    @Override
    public void showRenameError() {
        // Callbacks may arrive on a non-UI thread, so the work is posted with runOnUiThread. The
        // other rename and toast callbacks below follow the same pattern.
        runOnUiThread(new SetPositionFailTask(this));
    }

    @Override
    public void showError2(String msg) {
        // A message containing "get=" only puts the camera panel into state 2, the value also used
        // for load failures. Any other message sets cameraToggleError, inverts the camera switch,
        // and shows a toast: the timeout text when the message contains 3001, else the generic
        // failure text.
        if (!msg.contains("get=")) {
            cameraToggleError = true;
            deviceCaremaToggle.setChecked(!deviceCaremaToggle.isChecked());

            if (msg.contains("3001")) {
                ToastUtil.showToast(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.set_status_failed));
            }
        }else{
            cameraPresenter.updateState(cameraPresenter, 2);
        }

    }

    @Override
    public void onError(String msg) {
        // Unlike showError, this sets setFailed and shows a toast for every message, including
        // ones that contain "get=".
        setFailed = true;
        if (msg.contains("3001")) {
            ToastUtil.showToast(this, getResources().getString(R.string.net_time_out_failed));
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.set_status_failed));
        }

    }

    @Override
    public void showToast2(String msg) {
        runOnUiThread(new ErrorMessageRunnable(this, msg));
    }

    @Override
    public void showError(String msg) {
        // Uses the same message rules as showError2, but leaves the switch as it is and does
        // nothing at all for a "get=" message.
        if (!msg.contains("get=")) {
            cameraSwitchFailed = true;
            if (msg.contains("3001")) {
                ToastUtil.showToast(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.set_status_failed));
            }
        }
    }

    /**
     * This reads the "Velravik" preferences file that saveIntSetting writes. A missing key returns
     * STATE_OFF (0).
     */
    public int getIntSetting(String key) {
        SharedPreferences sharedPre = this.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
        return sharedPre.getInt(key, STATE_OFF);
    }

    @Override
    public void bindRemoteService2() {
        // Binds to the host remote-control service; HostServiceConnection receives this activity
        // for the connection callbacks.
        HostRemoteControlManager.getInstance().bindRemoteService(this, new HostServiceConnection(this));
    }

    @Override
    public void onWaitTimeout() {
        // new Handler() uses the calling thread's looper, so this must be called on a thread that
        // has one. DelayedRefreshRunnable runs 6000 ms later.
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 6000L);
    }

    @Override
    public void onCloseCloudFailed() {
        cloudFailed = true;
        ToastUtil.showToast(this, R.string.close_cloud_failed);
    }

    @Override
    public void onCloudClosed() {
        // Runs in sequence: turns the terms state off for the current version, deletes the
        // device's local files, dismisses the call dialog shown by onLoading, then clears the app
        // cache.
        autoPlayPresenter.modifyTermsState(deviceId,false,"current");
        shareLocalFile();
        dismissLoading();
        AppCacheUtil.clear();
    }

    @Override
    public void onRemoveCloudFailed() {
        // Closes the cleaning dialog from showCleaningDialog before the failure dialog opens. The
        // new dialog is kept in removeCloudDialog.
        dismissCleaningDialog();
        removeCloudDialog = CommonDialog2.create(this).setButtonsVisible(false)
                .setListener(new RemoveCloudFailListener(this));
        removeCloudDialog.setTitleText(R.string.remove_cloud_fail);
        removeCloudDialog.setOkText(R.string.know);
        removeCloudDialog.show();
    }

    @Override
    public void onCvrLoaded(List<DeviceCVRInfo> list) {
        LogUtil.d(TAG, "onDeviceCVRInfo, list=" + list);
        boolean flag = false;
        boolean attr;
        boolean cloud;

        if (list == null || list.size() == 0) {
            tvCloud.setText(R.string.not_open);
            LogUtil.s(TAG, "onDeviceCVRInfo, list is empty");
        } else {
            flag = true;
            long cur = System.currentTimeMillis();
            long attrTime = 0L;
            long cloudTime = 0L;
            boolean cloudFlag = false;
            for (DeviceCVRInfo info : list) {
                if (info.isAttributeService()) {
                    // Multiplying getServiceExpireTimeSecond() by 1000L gives milliseconds as a
                    // long, comparable with currentTimeMillis.
                    attrTime = Math.max(attrTime, info.getServiceExpireTimeSecond() * 1000L);
                } else {
                    cloudTime = Math.max(cloudTime, info.getServiceExpireTimeSecond() * 1000L);
                    cloudFlag = true;
                }
            }
            attr = attrTime > cur;
            cloud = cloudTime > cur;
            LogUtil.d(TAG, "onDeviceCVRInfo, attr=" + attrTime + ", cloud=" + cloudTime);
            LogUtil.s(TAG, "onDeviceCVRInfo, attr=" + attr + ", cloud=" + cloud + ", flag=" + cloudFlag);
            if (cloud) {
                // < 7 days
                if (cur + 7 * 24 * 60 * 60 * 1000 >= cloudTime) {
                    LogUtil.s(TAG, "onDeviceCVRInfo, valid service, less than x days");
                    int days = (int) ((cloudTime - cur) / 1000 / 60 / 60 / 24);
                    LogUtil.d(TAG, "onDeviceCVRInfo, valid service, until expire days=" + days);
                    tvCloud.setText(getString(R.string.remain) + days + getString(R.string.days) + getString(R.string.expire));
                } else {
                    LogUtil.s(TAG, "onDeviceCVRInfo, service opened");
                    tvCloud.setText(R.string.opened_cloud);
                }
            } else if (attr) {
                LogUtil.s(TAG, "onDeviceCVRInfo, attr valid");
                tvCloud.setText(R.string.not_open);
            } else if (cloudFlag) {
                LogUtil.s(TAG, "onDeviceCVRInfo, cloud service expired");
                tvCloud.setText(R.string.has_expired);
                flag = false;
            } else {
                tvCloud.setText(R.string.not_open);
                flag = false;
            }
        }
        LogUtil.s(TAG, "onDeviceCVRInfo, displayActionLayouts=" + flag);
        if (device != null) {
            ProductFeature.get().isShareDevice();
        }
    }

    @Override
    public void onOpenCloudFailed() {
        cloudFailed = true;
        ToastUtil.showToast(this, R.string.open_cloud_failed);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed with a toast while a calibration runs. onClickBack also routes through
        // here.
        if(calibrating) {
            ToastUtil.showToast(this, R.string.setting_pan_tilt_calibrating_calibrating);
        }else {
            super.onBackPressed();
        }

    }

    @OnClick(R.id.setting_ai_rl)
    void onClickAI() {
        HouseGuardSettingActivity.start(this, deviceId);
    }

    @OnClick(R.id.about_rl)
    void onClickAbout() {
        AboutSettingActivity.start(this, deviceId);
    }

    @OnClick(R.id.velravik_setting_automatic_calibration_rl)
    void onClickAutomaticCalibration(){
        // The row stays disabled until a calibration callback reports ERROR or COMPLETED, or until
        // applyDeviceOnlineState(0) enables it again.
        calibrationPresenter.startCalibration(deviceId);
        automaticCalibration.setEnabled(false);
    }

    @OnClick(2131296936)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.call_enhance_rl)
    void onClickCallEnhance() {
        // Any earlier call-enhance dialog is dismissed first, so only one is open at a time.
        // ConfirmDialogListener receives this activity.
        if (null != callEnhanceDialog) {
            callEnhanceDialog.dismiss();
        }
        callEnhanceDialog = CallEnhanceDialog.newInstance(this).setTitleResId(R.string.setting_voip_call_enhance)
                .setOkText(R.string.go_setting)
                .setListener(new ConfirmDialogListener(this));
        callEnhanceDialog.show();
    }

    @OnClick(2131296483)
    void onClickCameraDecorate() {
        // Does nothing outside the smart-home flavor. In that flavor it passes a fixed product web
        // address to SmarthomeManager2 together with a SmarthomeCallback.
        if (VelravikApplication.isSmartHomeFlavor()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                    .openVmall("https://m.vmall.com/product/10086401941487.html", new SmarthomeCallback(this));
        }
    }

    @OnClick(R.id.cloud_rl)
    public void onClickCloud() {
        if (device != null) {
            // Guarded on device because it reads the first entry of device.getProductTypes(), so
            // that list must not be empty. The entry is cast to ProductType to pick the service
            // type.
            OrderDetailWebViewActivity.start(this, deviceId,
                    DeviceHelper.getServiceType((ProductType) device.getProductTypes().get(0)), device.getAlias(),
                    ProductTypeMapper.toProductTypes(device.getDeviceType()), false, 0, true);
        }
    }

    @OnClick(R.id.cancel_bind_rl)
    void onClickDelete() {
        // Nothing is deleted here. The dialog hands control to DeleteDeviceListener, which
        // receives both this activity and the dialog.
        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.setTitleText(getResources().getString(R.string.delete_device));
        permissionDialog.setMessage(getResources().getString(R.string.unbind_carema_dialog_desc));
        permissionDialog.setOkButton(getResources().getString(R.string.delete), getResources().getColor(R.color.hm_delete));
        permissionDialog.setCallback(new DeleteDeviceListener(this, permissionDialog));
        permissionDialog.show();
    }

    @OnClick(R.id.dev_info_rl)
    void onClickDevInfo() {
        DeviceInfoActivity.start(this, deviceId);
    }

    @OnClick(R.id.dvkit_entry_rl)
    void onClickDvKit(){
        DeviceDvKitManageActivity.start(this, deviceId);
    }

    @OnClick(2131296668)
    void onClickGuide() {
        UserGuideActivity.start(this, deviceId);
    }

    @OnClick(R.id.dev_remote_rl)
    void onClickIrRemote() {
        // Finishes with RESULT_OK, which the opener receives for request code 1066 when this
        // screen was launched through start().
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.local_file_rl)
    void onClickLocalFile() {
        FileExplore.start(this);
    }

    @OnClick(R.id.local_record_rl)
    void onClickLockRecord() {
        NewLocalRecordManageActivity.start(this, deviceId);
    }

    @OnClick(R.id.name_rl)
    void onClickName() {
        // The name and position dialogs open only for the owner's device; clicks on other devices
        // are ignored.
        if(ProductFeature.get().isOwnerDevice()) {
            showNameDialog();
        }

    }

    @OnClick(R.id.dev_net_info_rl)
    void onClickNetInfo() {
        NetInfoActivity.start(this, deviceId);
    }

    @OnClick(R.id.pip_permission_rl) void onClickPipPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The package: URI points at this application's own entry in the overlay-permission
            // screen. If no activity handles the intent, the exception is logged and nothing else
            // happens.
            intent.setData(Uri.parse("package:" + VelravikApplication.getInstance().getPackageName()));
            try {
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.s(TAG, "onClickPipPermission startActivity e = " +e.getMessage());
            }
        }
    }

    @OnClick(R.id.position_rl)
    void onClickPosition() {
        if(ProductFeature.get().isOwnerDevice()) {
            showPositionDialog();
        }
    }

    @OnClick(R.id.share_manage_rl)
    void onClickShareManage() {
        ShareManagementActivity.start(this, deviceId);
    }

    @OnClick(R.id.s2_others_setting_voice_control_rl)
    void onClickVoice() {
        // Calls voiceConrol with true and a VoiceControlCallback that holds this activity.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).voiceConrol(new VoiceControlCallback(this), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before bindDeviceInfo and initPresenters, since both touch
        // bound views. onResume, which runs after onCreate, relies on the device, deviceId and
        // presenters they set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_c314_gd);

        ButterKnife.bind(this);
        bindDeviceInfo();
        initPresenters();

        // In the smart-home flavor the position row is shown and the plugin binds to the
        // smart-home service under its package string, with ServiceBindCallback receiving the
        // result.
        if(VelravikApplication.isSmartHomeFlavor()) {
            devicePositionRl.setVisibility(View.VISIBLE);
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).bindService(this, "com.garviza.video.plugin", new ServiceBindCallback(this));
        }

    }

    @Override
    public void onLoading() {
        // Touching outside the dialog does not close it. dismissLoading closes it through
        // CallDialog.getInstance() after checking for null.
        CallDialog.create(this).show();
        CallDialog.getInstance().setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rows that do not need the device are refreshed first. Name and position are then re-read
        // from the application on every return to the screen.
        refreshCallEnhanceState();
        refreshPipPermission();

        refreshAudioRoutingMode();

        deviceNameText = VelravikApplication.getInstance().getProductName();
        positionValue = VelravikApplication.getInstance().getPackageId();

        // The displayed name comes from a fresh cache lookup and falls back to the product name.
        // The rest of onResume uses the device captured in onCreate.
        Device dev = DeviceCache.getInstance().getDevice(deviceId);
        if(dev != null) {
            deviceName.setText(dev.getAlias());
        }else{
            deviceName.setText(VelravikApplication.getInstance().getProductName());
        }

        devicePosition.setText(VelravikApplication.getInstance().getPackageId());
        // Without a cached device, all three panels go to state 2 and no request is sent.
        if(device == null){
            cameraPresenter.updateState(cameraPresenter, 2);
            ledPresenter.updateState(ledPresenter, 2);
            sleepPlanPanel.updateState(sleepPlanPanel, 2);
            return;
        }
        // For an offline device, the rows that need it are dimmed to half opacity and disabled,
        // and the LED and camera panels are set to state 1 without any query.
        if(OnlineType.OFFLINE.equals(device.getOnlineType())){
            Log.w(TAG,"device offline");

            applyDeviceOnlineState(1);

            rlCameraOnOff.setAlpha(0.5f);
            cameraPresenter.setEnabled(false);

            localRecordLayout.setAlpha(0.5f);
            localRecordLayout.setEnabled(false);

            mDevNetInfoRl.setAlpha(0.5f);
            mDevNetInfoRl.setEnabled(false);

            ledPresenter.updateState(ledPresenter, 1);
            cameraPresenter.updateState(cameraPresenter, 1);
        }else {

            rlCameraOnOff.setAlpha(1f);
            cameraPresenter.setEnabled(true);

            localRecordLayout.setAlpha(1f);
            localRecordLayout.setEnabled(true);

            mDevNetInfoRl.setAlpha(1f);
            mDevNetInfoRl.setEnabled(true);

            // For an online device, each query below is answered later through this activity's
            // view callbacks rather than through a return value.
            configurePresenter.queryState(deviceId);

            sleepPlanPresenterCore.loadAlarmSettings(deviceId, 1);

            voicePresenter.getDevStatus(deviceId);

            sleepPlanPresenter.getSleepPlan(deviceId, 1);

            if (hasGestureCall()) {
                gestureCallPresenter.requestGestureMode(deviceId);
            }

            cloudSdPresenter.getCloudInfo(deviceId);
            cloudSdPresenter.getCvrInfo(deviceId, 1);

            // The command listener is installed before getSensorMode and getAutoUpdateStatus are
            // sent below.
            DeviceCommands.setListener(new SettingForGDCommandListener(this));

            // The WDR and auto-update rows are shown only for a non-shared device that supports
            // them, and auto-update additionally only in the smart-home flavor. Only then is the
            // matching status requested. The divider follows the auto-update row.
            if(!ProductFeature.get().isShareDevice() && ProductFeature.get().isWdrSensorModeSupported()) {
                rl_wdr.setVisibility(View.VISIBLE);
                DeviceCommands.getSensorMode(deviceId);
            } else {
                rl_wdr.setVisibility(View.GONE);
            }
            if(!ProductFeature.get().isShareDevice() && ProductFeature.get().isAutoUpdateSupported() && VelravikApplication.isSmartHomeFlavor()) {
                item_auto_update.setVisibility(View.VISIBLE);
                DeviceCommands.getAutoUpdateStatus(deviceId);
                view_line.setVisibility(View.VISIBLE);
            } else {
                item_auto_update.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onGetSleepPlanFail(){
        sleepPlanPanel.updateState(sleepPlanPanel, 2);
    }

    public void dismissCleaningDialog(){
        // Does nothing if showCleaningDialog never ran or the dialog is already closed.
        if(cleaningDialog!=null&&cleaningDialog.isShowing()){
            cleaningDialog.dismiss();
        }
    }

    /**
     * Each reload handler sets its panel to state 0 and re-issues the query onResume made. Both
     * camera and LED reloads are skipped when no device is cached.
     */
    @OnClick(R.id.dev_carema_reload)
    public void reLoad(){
        if(device == null){
            return;
        }
        voicePresenter.getDevStatus( deviceId);
        cameraPresenter.updateState(cameraPresenter, 0);
    }

    @OnClick(R.id.dev_carema_led)
    public void reLoadLed(){
        if(device == null){
            return;
        }
        configurePresenter.queryState( deviceId);
        ledPresenter.updateState(ledPresenter, 0);
    }

    @OnClick(R.id.device_sleep_plan_reload)
    public void reloadSleepPlan(){
        // Unlike the other reload handlers, this checks deviceId and the presenter rather than
        // device, and sets state 0 before sending the request.
        if(deviceId == null){
            return;
        }
        if(sleepPlanPresenter == null) {
            return;
        }
        sleepPlanPanel.updateState(sleepPlanPanel, 0);
        sleepPlanPresenter.getSleepPlan(deviceId, 1);
    }

    public void bindLedListener(){
        // Called after every programmatic change to the LED switch, so that user taps reach
        // LedToggleListener again.
        ledbtn.setOnCheckedChangeListener(new LedToggleListener(this));
    }

    @OnClick(R.id.led_guide_help)
    public void showLedHelp(){

        ConfirmDialog dialog = new ConfirmDialog(this,R.drawable.led_help_img );
        dialog.setListener(new DialogDismissListener2(this,dialog));
        dialog.show();
    }

    @OnClick(R.id.sleep_plan_rl)
    void sleep(){
        if (device == null) {
            return;
        }
        SleepPlanManageActivity.start(this, deviceId);
    }

    @OnClick(R.id.Picture_night_volume)
    void toPictureNightVolume() {
        // Passes deviceId under the same "device_id" extra key that this activity reads.
        Intent intent = new Intent(this, PicNightVolActivity.class);
        intent.putExtra("device_id", deviceId);
        startActivity(intent);
    }

    @OnClick(2131297474)
    void toSettingHdr() {
        Intent intent = new Intent(this, HdrSettingActivity.class);
        intent.putExtra("device_id", deviceId);
        startActivity(intent);
    }

    @OnClick(R.id.iv_wdr_desc)
    void toWdrDesc() {
        Intent intent = new Intent(this, WdrDescActivity.class);
        intent.putExtra("device_id", deviceId);
        startActivity(intent);
    }

    public void showCleaningDialog() {
        // Each call creates a new dialog and replaces the field, so dismissCleaningDialog closes
        // only the latest one.
        cleaningDialog = LoadingDialog.create(this);
        cleaningDialog.setMessage(getResources().getString(R.string.cleaning_record));
        cleaningDialog.show();
    }

    @Override
    public void onLedError(String msg) {
        // Mirrors showError2 for the LED switch. A "get=" message puts the LED panel into state 2.
        // Any other message sets ledToggleError, inverts the switch and shows a toast chosen by
        // whether 3001 appears.
        if (!msg.contains("get=")) {
            ledToggleError = true;
            ledbtn.setChecked(!ledbtn.isChecked());
            if (msg.contains("3001")) {
                ToastUtil.showToast(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.set_status_failed));
            }
        }else {
            ledPresenter.updateState(ledPresenter, 2);
        }
    }

    @Override
    public void onSetStatusError(String msg) {
        // The strings open and close, in any letter case, are ignored. Any other message sets
        // deviceStateFailed and shows a toast, with 3001 selecting the timeout text.
        if (!"open".equalsIgnoreCase(msg) && !"close".equalsIgnoreCase(msg)) {
            deviceStateFailed = true;
            if (msg.contains("3001")) {
                ToastUtil.showToast(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.set_status_failed));
            }
        }
    }

    @Override
    public void onRenameSuccess(String alias) {
        runOnUiThread(new DeviceChangedRunnable(this));
    }

    @Override
    public void onDevStatusSet(int state) {
        // Shares applyDeviceOnlineState with onDevStatusLoaded and the offline path of onResume,
        // so 0 enables the dependent rows and any other value disables them.
        applyDeviceOnlineState(state);
    }

    @Override
    public void onRenameFailed(String error) {
        runOnUiThread(new DeviceErrorRunnable(this, error));
    }

    @Override
    public void hideProgress2() {
        // Cleanup runs on the calling thread before the UI work is posted: it resets the talk-tips
        // counter, clears pre-auth data and removes the per-device local key built by
        // DeviceIdUtil.
        LogUtil.e("DELETE", "DELETE plugin onDeviceDeleted : ");
        PreferenceStore.getInstance(this).putInt2("show_talk_tips", 0);
        PreAuthHelper.getInstance().clearData();
        LocalFileUtil.remove(DeviceIdUtil.buildKey(deviceId));
        runOnUiThread(new DeviceDeletedRunnable(this));
    }

    @Override
    public void showNoNetwork() {
        dismissLoading();
        ToastUtil.showToast(this, R.string.timeout);
    }

    @Override
    public void dismissLoading() {
        CallDialog dialog = CallDialog.getInstance();
        if(dialog!=null){
            dialog.dismiss();
        }

    }

    /**
     * Launches for a result with request code 1066 and the id under "device_id". onClickIrRemote
     * is the path in this class that returns RESULT_OK.
     */
    public static void start(Activity activity,String deviceId){
        Intent intent=new Intent(activity,SettingForGDActivity.class);
        intent.putExtra("device_id",deviceId);
        activity.startActivityForResult(intent,1066);
    }

    @Override
    public void showRenameSuccess(String msg) {
        runOnUiThread(new DeviceMessageRunnable(this, msg));
    }

    @Override
    public void onDevStatusLoaded(int on) {

        // The listener is removed so that setChecked does not report the programmatic change. The
        // switch is checked when the status is 0, the same value applyDeviceOnlineState treats as
        // enabled. Example: on = 0 checks the switch, enables the LED, sleep plan, DVKit, picture
        // and calibration rows, and turns auto-refresh on.
        deviceCaremaToggle.setOnCheckedChangeListener(null);
        deviceCaremaToggle.setChecked(on == 0);

        applyDeviceOnlineState(on);
        cameraPresenter.updateState(cameraPresenter, 1);

        deviceCaremaToggle.setOnCheckedChangeListener(new CameraToggleListener(this));

    }

    @Override
    public void onCalibrationStart(CalibrationState action) {

        // DOING sets the flag, shows progress and posts message 0 to uiHandler after 5000 ms.
        // ERROR clears the flag, sends message 1 at once and re-enables the calibration row. Any
        // other state leaves calibrating unchanged, yet the value is still pushed to DeviceHelper
        // and broadcast below.
        switch (action) {
            case DOING:
                calibrating = true;
                automaticCalibrationProgressBar.setVisibility(View.VISIBLE);
                uiHandler.sendEmptyMessageDelayed(0, 5000);
                ToastUtil.showToast(this, R.string.setting_calibrating);
                break;
            case ERROR:
                calibrating = false;
                automaticCalibrationProgressBar.setVisibility(View.GONE);
                ToastUtil.showToast(this, R.string.setting_calibrating_failed);
                automaticCalibration.setEnabled(true);
                uiHandler.sendEmptyMessage(1);
                break;
                default:
                    break;
        }
        DeviceHelper.setCalibrating(calibrating);
        broadcastCalibratingStatus(calibrating);

    }

    @Override
    public void onLedStateChanged(int on) {
        ledbtn.setOnCheckedChangeListener(null);
        // The LED switch is checked when the value is 1, the opposite convention from the camera
        // switch in onDevStatusLoaded.
        ledbtn.setChecked(on == 1);
        bindLedListener();
    }

    @Override
    public void onToastMessage(String msg) {
        // Posted to the UI thread like the rename callbacks; CalibratingNotifyRunnable receives
        // the message.
        runOnUiThread(new CalibratingNotifyRunnable(this, msg));
    }

    public static void deleteRecursively(File file) {
        // Null and missing files are ignored, and a path that is a plain file is left untouched:
        // only directories are emptied and removed. Children go first because java.io.File.delete
        // removes only empty directories.
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            for (File item : file.listFiles()) {
                if (item.isFile()) {
                    item.delete();
                } else if (item.isDirectory()) {
                    deleteRecursively(item);
                }
            }
            file.delete();
        }
    }

    public void broadcastCalibratingStatus(boolean status) {
        Intent intent = new Intent();
        intent.setAction(CALIBRATING_STATUS_ACTION);
        intent.putExtra(STATUS_EXTRA, status);
        // Sent through the context held by the Velravik SDK builder. The intent carries only the
        // action and the boolean extra, with no target component.
        Velravik.get().getBuilder().getContext().sendBroadcast(intent);
    }

    public void applyDeviceOnlineState(int state) {
        // Only 0 counts as enabled. Any other value, such as the 1 passed for an offline device in
        // onResume, dims the dependent rows to half opacity, disables them and turns the
        // application's auto-refresh off.
        if(state == 0) {
            ledRl.setEnabled(true);
            ledRl.setAlpha(1f);
            ledPresenter.setEnabled(true);


            sleepPlanRl.setEnabled(true);
            sleepPlanRl.setAlpha(1f);


            rlDvkitEntry.setEnabled(true);
            rlDvkitEntry.setAlpha(1f);

            rlPictureNightVolume.setEnabled(true);
            rlPictureNightVolume.setAlpha(1f);


            automaticCalibration.setEnabled(true);
            automaticCalibration.setAlpha(1f);
            VelravikApplication.getInstance().setAutoRefresh(true);
        }else {
            rlPictureNightVolume.setEnabled(false);
            rlPictureNightVolume.setAlpha(0.5f);

            ledRl.setEnabled(false);
            ledRl.setAlpha(0.5f);
            ledPresenter.setEnabled(false);

            sleepPlanRl.setEnabled(false);
            sleepPlanRl.setAlpha(0.5f);


            rlDvkitEntry.setEnabled(false);
            rlDvkitEntry.setAlpha(0.5f);

            automaticCalibration.setEnabled(false);
            automaticCalibration.setAlpha(0.5f);
            VelravikApplication.getInstance().setAutoRefresh(false);
        }
    }

    @Override
    public void onLedState(int on) {
        // Unlike onLedStateChanged, this also marks the LED panel loaded with state 1 before it
        // updates the switch.
        ledPresenter.updateState(ledPresenter, 1);
        ledbtn.setOnCheckedChangeListener(null);
        ledbtn.setChecked(on == 1);
        bindLedListener();
    }

    public void saveIntSetting(final String key, final int value) {
        SharedPreferences sharedPre = this.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putInt(key, value);
        // commit() writes synchronously, so a getIntSetting call right afterwards sees the new
        // value.
        editor.commit();
    }

    @Override
    public void onGetSleepPlanSuccess(GetShutdownConfResponse resp) {
        if(resp != null){
            // An opt_type of 1 shows on and any other value shows off. A null response is handled
            // like a failure and sets state 2.
            if(resp.getOpt_type() == 1) {
                tvSleepPlanStatus.setText(R.string.setting_on);
            }else {
                tvSleepPlanStatus.setText(R.string.setting_off);
            }
            sleepPlanPanel.updateState(sleepPlanPanel, 1);
        }else {
            sleepPlanPanel.updateState(sleepPlanPanel, 2);
        }

    }

    @Override
    public void onCalibrationState(CalibrationState action) {

        // Covers the full calibration lifecycle. DOING sets the flag, shows progress and posts
        // message 0 after 5000 ms. ERROR and COMPLETED both clear the flag, hide progress,
        // re-enable the row and send message 1 at once, each with its own toast. The flag is
        // pushed to DeviceHelper and broadcast even for unlisted states.
        switch (action) {
            case DOING:
                calibrating = true;
                automaticCalibrationProgressBar.setVisibility(View.VISIBLE);
                uiHandler.sendEmptyMessageDelayed(0, 5000);
                break;
            case ERROR:
                uiHandler.sendEmptyMessage(1);
                calibrating = false;
                automaticCalibrationProgressBar.setVisibility(View.GONE);
                ToastUtil.showToast(this, R.string.setting_calibrating_failed);
                automaticCalibration.setEnabled(true);
                break;
            case COMPLETED:
                calibrating = false;
                automaticCalibration.setEnabled(true);
                automaticCalibrationProgressBar.setVisibility(View.GONE);
                uiHandler.sendEmptyMessage(1);
                ToastUtil.showToast(this, R.string.setting_calibrating_completed);
                break;
                default:
                    break;
        }
        DeviceHelper.setCalibrating(calibrating);
        broadcastCalibratingStatus(calibrating);
    }

    /**
     * From here on the interface callbacks have empty bodies, so those presenter results leave the
     * screen unchanged.
     */
    @Override
    public void setDeviceDir(String name) {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void onMotionTrackStatus(MotionTrackStatus status) {

    }

    @Override
    @Deprecated
    public void showCloudService(CloudInfo cloudInfo) {

    }

    @Override
    public void setCloudEnabled(Boolean status) {

    }

    @Override
    public void onNameSet(String name) {

    }

    @Override
    public void onTermsReady(String version, String defaultVersion, String bundle) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCancel(Throwable e) {

    }

    @Override
    public void setLoadingVisible(boolean success) {
    }

    @Override
    public void onRemoveCloudSuccess() {
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void onRoomNamesLoaded(List<String> photo) {

    }

    @Override
    public void onTaskDone() {
    }

    @Override
    public void onSetSleepPlanSuccess() {

    }

    @Override
    public void onCloudState(int voice) {

    }

    @Override
    public void onFaceListLoaded(List<UserFaceInfo> list) {

    }

    public void onVolumeLoaded(int volume) {

    }

    @Override
    public void onDeviceCloudStatus(boolean enabled) {

    }

    @Override
    @Deprecated
    public void onLoginExpired() {
    }

    @Override
    public void onModeSet(int mode) {

    }

    @Override
    public void onSetSleepPlanFail() {

    }

    public void onWdrModeLoaded(int mode) {

    }

    @Override
    public void onRenameError(String msg) {

    }

    @Override
    public void onModeLoaded(int status) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onBindFailed() {
    }

    @Override
    public void setLoading(boolean isRefreshing) {
    }

    @Override
    public void onDeviceCvrState(boolean isPaused) {
    }

    @Override
    public void onSdStatusChanged() {
    }

    @Override
    public void onFormatSuccess() {
    }

}
