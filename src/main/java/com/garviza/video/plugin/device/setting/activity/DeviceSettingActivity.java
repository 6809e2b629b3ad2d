/*
 * Builds the settings screen for one device. onCreate reads the device id from the intent, creates
 * one presenter per feature and wires the switches. Each onResume then sets which rows are visible
 * and actionable and asks the presenters for current values. The presenters answer through the
 * view callbacks implemented here, which fill in the rows, flip a switch back when a set request
 * fails, and show toasts. Calibration progress also goes to a main-looper handler and out as a
 * broadcast. Non-owner devices get their owner rows hidden and never queried.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.c314.setting.devstatus.DevStatusPresenter;
import com.garviza.video.plugin.c314.setting.devstatus.DevStatusPresenterImpl;
import com.garviza.video.plugin.c314.setting.devstatus.DevStatusView;
import com.garviza.video.plugin.c314.setting.dvkit.DeviceDvKitManageActivity;
import com.garviza.video.plugin.c314.setting.volume.VolumeDialog;
import com.garviza.video.plugin.c314.setting.volume.VolumePresenter;
import com.garviza.video.plugin.c314.setting.volume.VolumePresenterImpl;
import com.garviza.video.plugin.c314.setting.volume.VolumeView;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.LedStateHelper;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.garviza.video.plugin.c314.zip.SystemPropertyUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.configure.IRNightActivity;
import com.zendanor.video.settings.configure.calibration.CalibrationState;
import com.zendanor.video.settings.configure.irnight.IrNightState;
import com.zendanor.video.settings.configure.motiontrack.CalibrationListener;
import com.zendanor.video.settings.configure.motiontrack.MotionTrackCallback;
import com.zendanor.video.settings.configure.motiontrack.IrNightView;
import com.zendanor.video.settings.configure.presenter.CalibrationPresenter;
import com.zendanor.video.settings.configure.presenter.CalibrationPresenterImpl;
import com.zendanor.video.settings.configure.presenter.IrNightPresenter;
import com.zendanor.video.settings.configure.presenter.IrNightPresenterImpl;
import com.zendanor.video.settings.configure.presenter.CvrPresenter;
import com.zendanor.video.settings.configure.presenter.CvrPresenterImpl;
import com.zendanor.video.settings.frame.presenter.FlipPresenter;
import com.zendanor.video.settings.frame.view.FlipView;
import com.zendanor.video.tip.CallEnhanceDialog;
import com.zendanor.video.tip.ConfirmDialog;
import com.zendanor.video.util.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The class implements the view and callback interfaces so that every presenter built in
 * initPresenters, each given this activity in its constructor, reports back to the same instance.
 */
public class DeviceSettingActivity extends BaseActivity implements DevStatusView, MotionTrackCallback, FlipView,
        IrNightView, CalibrationListener, VolumeView {
    static final String TAG = "DeviceSettingActivity";
    @BindView(R.id.setting2_region_sleep_plan_dvkit_ll)
    LinearLayout sleepPlanAndDvKitRegion;
    @BindView(R.id.s2_night_vision_rl)
    NormalSettingItem mNightVisionView;
    @BindView(R.id.s2_device_sleep_rl)
    SwitchableSettingItem mDeviceSleepView;
    @BindView(R.id.s2_device_call_enhance_item)
    NormalSettingItem callEnhanceItem;
    @BindView(R.id.s2_device_call_enhance_separator)
    View callEnhanceSeparator;
    @BindView(R.id.s2_device_volume_item)
    NormalSettingItem deviceVolumeItem;
    @BindView(R.id.s2_device_pip_permission_item)
    NormalSettingItem pipPermissionItem;
    @BindView(R.id.s2_device_orientation_rl)
    SwitchableSettingItem mDeviceOrientationView;
    @BindView(R.id.setting2_night_vision_flip_ll)
    LinearLayout nightVisionFlipRegion;
    @BindView(R.id.s2_device_led_rl)
    RelativeLayout mLedView;
    @BindView(R.id.txt_led)
    TextView mLedText;
    @BindView(R.id.switch_led)
    SwitchButton mLedSwitch;
    @BindView(R.id.progress_led)
    HMLoadingAnimView mLedProgress;
    @BindView(R.id.reload_led)
    TextView mLedReloadText;
    @BindView(R.id.s2_device_planned_sleep_item)
    NormalSettingItem plannedSleepItem;
    @BindView(R.id.s2_device_ptz_calibration_item)
    NormalSettingItem calibrationItem;
    @BindView(R.id.s2_device_ptz_calibration_divider)
    View ptzDividerView;
    @BindView(R.id.s2_device_volume_divider)
    View volumeDividerView;
    @BindView(R.id.dvkit_item)
    NormalSettingItem dvKitItem;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    /**
     * onCreate overwrites this placeholder with the "device_id" extra. That is null when the extra
     * is absent; only onClickDvKit checks for null before using it.
     */
    String deviceId = "DEVICE_ID";
    /**
     * This is a snapshot from DeviceCache, re-read in onCreate and refreshData. In onResume, the
     * visibility and availability checks run before refreshData, so they use the value from the
     * previous read.
     */
    Device device;
    DevStatusPresenter devStatusPresenter;
    private IrNightPresenter irNightPresenter;
    FlipPresenter flipPresenter;
    CvrPresenter ledPresenter;
    LedStateHelper ledStateHelper;
    CalibrationPresenter calibrationPresenter;
    VolumePresenter volumePresenter;
    /**
     * This stays null until the first onIrNightLoaded. onClickIRNight then falls back to
     * IrNightState.EMPTY.
     */
    private IrNightState irNightState;
    private LoadingDialog calibratingDialog;
    /**
     * Set true by a DOING report and false by COMPLETED or ERROR. Its current value is what each
     * sendCalibratingBroadcast call sends.
     */
    private boolean calibrating = false;
    private CallEnhanceDialog callEnhanceDialog;
    VolumeDialog volumeDialog;
    /**
     * Shown as the dialog's starting value until onGetVolumeSuccess or onSetVolumeSuccess replaces it with
     * the device's value.
     */
    private int volumeLevel = 100;
    /**
     * Message codes for handler. MSG_CHECK_CALIBRATION is posted 5000 ms after each DOING report;
     * MSG_CALIBRATION_FINISHED is posted at once on COMPLETED or ERROR.
     */
    final static int MSG_CHECK_CALIBRATION = 0;
    static final int MSG_CALIBRATION_FINISHED = 1;
    /**
     * One instance is shared by the sleep row, the orientation row and the LED reload text, so a
     * single listener serves all three reload actions.
     */
    private View.OnClickListener reloadClickListener = new ReloadClickListener(this);
    /**
     * Kept in a final field so onLedError can detach and then reattach this same instance while it
     * flips the switch back.
     */
    private final CompoundButton.OnCheckedChangeListener ledSwitchListener = new LedSwitchListener(this);
    /**
     * Bound to the main looper, so delayed calibration messages are handled on the UI thread
     * whatever thread posts them.
     */
    private final Handler handler = new DeviceSettingHandler(this, Looper.getMainLooper());
    public static final String ACTION_CALIBRATING_STATUS = "CalibratingStatus";
    public static final String EXTRA_STATUS = "Status";



    /**
     * Makes every row actionable, the sleep row included.
     */
    private void enableItems() {
        mDeviceSleepView.setActionable(true);
        plannedSleepItem.setActionable(true);
        dvKitItem.setActionable(true);
        mNightVisionView.setActionable(true);
        mDeviceOrientationView.setActionable(true);
        deviceVolumeItem.setActionable(true);
        calibrationItem.setActionable(true);
        // The LED row is a plain RelativeLayout rather than a setting item. Its enabled look comes
        // from full alpha plus making the switch and reload text clickable.
        mLedView.setAlpha(1f);
        mLedSwitch.setClickable(true);
        mLedReloadText.setClickable(true);
    }

    /**
     * Unlike enableItems, this leaves mDeviceSleepView alone. Callers set the sleep row's
     * actionability themselves, as ensureItemAvailabilityForDevStatus does.
     */
    private void disableItems() {
        plannedSleepItem.setActionable(false);
        dvKitItem.setActionable(false);
        mNightVisionView.setActionable(false);
        mDeviceOrientationView.setActionable(false);
        deviceVolumeItem.setActionable(false);
        calibrationItem.setActionable(false);
        mLedView.setAlpha(0.5f);
        mLedSwitch.setClickable(false);
        mLedReloadText.setClickable(false);
    }

    /**
     * The request is sent before the dialog appears. The item stays unclickable until
     * onCalibrationState or onCalibrationStart reports COMPLETED or ERROR. The dialog
     * cannot be cancelled by the user, and one instance is reused across runs.
     */
    final void startCalibration() {
        // 显示 calibrating
        calibrationPresenter.startCalibration(deviceId);
        calibrationItem.setClickable(false);
        if (calibratingDialog == null) {
            calibratingDialog = LoadingDialog.create(this);
            calibratingDialog.setMessage(getString(R.string.setting_calibrating));
            calibratingDialog.setCanceledOnTouchOutside(false);
            calibratingDialog.setCancelable(false);
        }
        calibratingDialog.show();
    }

    /**
     * Re-reads the device, then sends asynchronous queries. The sleep and orientation rows are set
     * to LOADING first, so their answer callbacks can mark them loaded or failed.
     */
    final void refreshData() {
        device = DeviceCache.getInstance().getDevice(deviceId);
        // With no cached device, no query is sent. The sleep and orientation rows are marked
        // FAILED, and the LED helper gets state 2, the same state onLedError sets.
        if (device == null) {
            LogUtil.e(TAG, "updateData failed (mDevice == null)");
            mDeviceSleepView.setState(SwitchableSettingItem.State.FAILED);
            mDeviceOrientationView.setState(SwitchableSettingItem.State.FAILED);
            ledStateHelper.setState(ledStateHelper, 2);
            return;
        }

        // 休眠模式(所有用户都可走到这里)
        if (devStatusPresenter != null) {
            mDeviceSleepView.setState(SwitchableSettingItem.State.LOADING);
            devStatusPresenter.getDevStatus(deviceId);
        } else {
            LogUtil.e(TAG, "updateData getDevStatus failed (mDevStatusPresenter == null)");
        }
        // LED(所有用户都可走到这里)
        if (ledPresenter != null) {
            ledStateHelper.setState(ledStateHelper, 0);
            ledPresenter.queryState(deviceId);
        } else {
            LogUtil.e(TAG, "updateData getLedStatus failed (mLedPresenter == null)");
        }

        // The infrared, flip and volume queries are owner-only, matching the rows that
        // refreshOwnerItemVisibility hides for non-owner devices.
        if (ProductFeature.get().isOwnerDevice()) {
            // 红外模式
            if (irNightPresenter != null) {
                irNightPresenter.getIRState(deviceId);
            } else {
                LogUtil.e(TAG, "updateData getIRState failed (mIrNightPresenter == null)");
            }
            // 视频方向
            if (flipPresenter != null) {
                mDeviceOrientationView.setState(SwitchableSettingItem.State.LOADING);
                // Unlike the other queries, flip takes the Device object instead of the id; the
                // null check above guarantees it is set.
                flipPresenter.queryFlip(device);
            } else {
                LogUtil.e(TAG, "updateData getFlips failed (mFlipPresenter == null)");
            }
            // 设备音量
            if (volumePresenter != null) {
                volumePresenter.getVolume(deviceId, 1);
            } else {
                LogUtil.e(TAG, "updateData volume failed (volumePresenter == null)");
            }
        }
    }

    /**
     * Decides visibility from the device read earlier, not a fresh cache lookup. When the device
     * is null, the owner branch shows the volume row.
     */
    private void refreshOwnerItemVisibility() {
        // 根据设备拥有者权限，控制红外模式、视频方向、休眠方案、设备音量显示或隐藏
        if (!ProductFeature.get().isOwnerDevice()) {
            // 休眠方案显示或隐藏
            sleepPlanAndDvKitRegion.setVisibility(View.GONE);
            // 红外灯与视频方向
            nightVisionFlipRegion.setVisibility(View.GONE);
            // 设备音量
            deviceVolumeItem.setVisibility(View.GONE);
            volumeDividerView.setVisibility(View.GONE);
        } else {
            // 休眠方案显示或隐藏
            sleepPlanAndDvKitRegion.setVisibility(View.VISIBLE);
            // 红外灯与视频方向
            nightVisionFlipRegion.setVisibility(View.VISIBLE);
            // 设备音量
            if (device != null && DeviceHelper.isHQ1_HQ5Device(device)) {
                deviceVolumeItem.setVisibility(View.GONE);
                volumeDividerView.setVisibility(View.GONE);
                plannedSleepItem.setVisibility(View.GONE);
                // These divider lines have no bound field, so they are looked up by id on each
                // call.
                findViewById(R.id.s2_device_planned_sleep_item_line).setVisibility(View.GONE);
                //HQ1,HQ5 不显示 DvKit
                findViewById(R.id.dvkit_item).setVisibility(View.GONE);
                findViewById(R.id.dvkit_item_line).setVisibility(View.GONE);
            } else {
                deviceVolumeItem.setVisibility(View.VISIBLE);
                volumeDividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Must run after ButterKnife.bind, because LedStateHelper is built from the bound LED views
     * and would otherwise receive null fields.
     */
    private void initPresenters() {
        // 休眠模式
        devStatusPresenter = new DevStatusPresenterImpl(this);

        // 红外模式
        irNightPresenter = new IrNightPresenterImpl(this);

        //画面翻转
        flipPresenter = new FlipPresenter(this);
        // LED
        ledPresenter = new CvrPresenterImpl(this);
        ledStateHelper = new LedStateHelper(mLedProgress, mLedSwitch, mLedReloadText);
        // 水平云台镜头校正
        calibrationPresenter = new CalibrationPresenterImpl(this);
        // 设备音量
        volumePresenter = new VolumePresenterImpl(this);
    }

    /**
     * Also needs the bound views. LED reload uses the shared reloadClickListener, while the LED
     * switch uses the ledSwitchListener field that onLedError temporarily removes.
     */
    private void bindListeners() {
        // 休眠模式
        mDeviceSleepView.setOnSwitchCheckedChangeListener(new SleepSwitchListener(this));
        mDeviceSleepView.setOnReloadClickListener(reloadClickListener);
        // 画面翻转
        mDeviceOrientationView.setOnSwitchCheckedChangeListener(new OrientationSwitchListener(this));
        mDeviceOrientationView.setOnReloadClickListener(reloadClickListener);
        // LED
        mLedSwitch.setOnCheckedChangeListener(ledSwitchListener);
        // 重新加载
        mLedReloadText.setClickable(true);
        mLedReloadText.setOnClickListener(reloadClickListener);
        // 校正镜头
        calibrationItem.setOnClickListener(new CalibrationClickListener(this));
    }

    /**
     * Opens the system battery-optimization list on API 23 and above; on older versions it does
     * nothing. A failing startActivity, for example when no activity handles the action, is only
     * logged.
     */
    final void openBatterySettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            try {
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.s(TAG, "onClickCallEnhance startActivity e = " + e.getMessage());
            }
        }
    }

    @Override
    public void onFlipSetSuccess() {
        mDeviceOrientationView.setState(SwitchableSettingItem.State.LOADED);
    }

    /**
     * Sleep-status errors are told apart by text. A message containing "get=" is a failed read and
     * marks the row FAILED. Any other message counts as a failed set: the switch already shows the
     * user's requested value, so it is flipped back.
     */
    @Override
    public void showError2(String error) {
        if (error.contains("get=")) {
            /**
             * 获取休眠状态失败，置休眠状态UI为请求失败
             */
            mDeviceSleepView.setState(SwitchableSettingItem.State.FAILED);
        } else {
            /**
             * 设置休眠状态失败
             * show toast
             * show invert mode
             */
            mDeviceSleepView.setSwitchAndMarkLoaded(!mDeviceSleepView.getSwitchChecked());
            // For example, an error text containing "3001" gets the network timeout toast; every
            // other set failure gets the generic failure toast.
            if (error.contains("3001")) {
                ToastUtil.showToast(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.set_status_failed));
            }

        }
    }


    /**
     * Sent through the SDK builder's context rather than this activity. Any receiver registered
     * for ACTION_CALIBRATING_STATUS can read the boolean under EXTRA_STATUS.
     */
    public void sendCalibratingBroadcast(boolean calibrating) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CALIBRATING_STATUS);
        intent.putExtra(EXTRA_STATUS, calibrating);
        Velravik.get().getBuilder().getContext().sendBroadcast(intent);
    }


    /**************** 设备音量相关开始 ********************/

    @Override
    public void onGetVolumeSuccess(int volume) {
        // Stored so the next volume dialog opens at the device's value instead of the default.
        this.volumeLevel = volume;
        deviceVolumeItem.setStatusText(String.valueOf(volume));
    }

    @Override
    public void onSetVolumeSuccess(int value) {
        // A successful set updates both the stored level and the row, then stops the dialog's
        // loading indicator; the dialog itself stays open.
        this.volumeLevel = value;
        deviceVolumeItem.setStatusText(String.valueOf(value));
        if (volumeDialog != null) {
            volumeDialog.setLoading(false);
        }
    }

    /**
     * A failed read leaves the row as it was.
     */
    @Override
    public void onGetVolumeFailed(int volume) {
    }

    @Override
    public void onSetVolumeFailed(int value) {
        // A failed set leaves volumeLevel and the row text at their old values; only the dialog's
        // loading state is cleared.
        ToastUtil.showToast(DeviceSettingActivity.this, R.string.volume_set_failed);
        if (volumeDialog != null) {
            volumeDialog.setLoading(false);
        }

    }

    /**************** 设备音量相关结束 ********************/

    /**************** onClick 相关开始 ********************/

    @OnClick(R.id.title_btn_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.s2_device_call_enhance_item)
    void onClickCallEnhance() {
        // Any earlier dialog is dismissed first, so repeated taps do not stack call-enhance
        // dialogs.
        if (callEnhanceDialog != null) {
            callEnhanceDialog.dismiss();
        }
        callEnhanceDialog = CallEnhanceDialog
                .newInstance(this)
                .setMessage(R.string.setting_voip_call_enhance)
                .setConfirmText(R.string.go_setting)
                .setOnDialogClickListener(new DeviceSettingDialogListener(this));
        callEnhanceDialog.show();
    }

    @OnClick(R.id.dvkit_item)
    void onClickDvKit() {
        // Guards against a missing "device_id" extra.
        if (deviceId != null) {
            DeviceDvKitManageActivity.start(this, deviceId);
        }
    }

    /**
     * 点击红外功能
     */
    @OnClick(R.id.s2_night_vision_rl)
    void onClickIRNight() {
        // The current state is passed so the infrared screen can start from it.
        if (irNightState != null) {
            IRNightActivity.start(this, deviceId, irNightState.intVal());
        } else {
            IRNightActivity.start(this, deviceId, IrNightState.EMPTY.intVal());
        }
    }

    /**
     * 点击设备音量控件
     */
    @OnClick(R.id.s2_device_volume_item)
    void onClickVolume() {
        // The dialog is rebuilt on each tap so it picks up the latest volumeLevel. For example,
        // after onGetVolumeSuccess(40) it opens at 40; before any answer it opens at 100.
        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
        volumeDialog = VolumeDialog
                .create(this, getString(R.string.device_volume))
                .setVolume(volumeLevel)
                .setListener(new SettingVolumeListener(this));
        volumeDialog.show();
    }


    @OnClick(R.id.s2_device_pip_permission_item)
    void onClickPipPermission() {
        // On API 23 and above, opens the draw-over-other-apps permission screen for this app's
        // package; older versions do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The package URI uses the application instance's package name.
            intent.setData(Uri.parse("package:" + VelravikApplication.getInstance().getPackageName()));
            try {
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.s(TAG, "onClickPipPermission startActivity e = " + e.getMessage());
            }
        }
    }

    /**
     * 点击休眠方案
     */
    @OnClick(R.id.s2_device_planned_sleep_item)
    void onClickPlanSleep() {
        SleepPlanManageActivity.start(this, deviceId);
    }

    /**************** onClick 相关结束 ********************/

    /**
     * LED 帮助
     */
    @OnClick(R.id.txt_led)
    public void showLedHelp() {
        // A new dialog is created on each tap, and the listener is given that instance.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setListener(new LedHelpDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Flip and infrared failures arrive through this one callback. They are told apart by an exact
     * match against the localized set_flip_fail string. Any other text is only logged, so an
     * infrared failure leaves the night-vision row's text unchanged.
     */
    @Override
    public void onError(String error) {
        if (error.equals(getString(R.string.set_flip_fail))) {
            /**
             * 设置或获取画面翻转状态失败
             */
            mDeviceOrientationView.setState(SwitchableSettingItem.State.FAILED);
            LogUtil.e(TAG, "onError (set|get) Flip");
        } else {
            // 设置或获取红外状态失败
            LogUtil.e(TAG, "onError (set|get) IRNightView");
        }
    }

    /**
     * LED set results are ignored here; the switch is updated through onLedStateChanged instead.
     */
    public void onLedSet(int status) {
    }

    /**
     * This callback and the empty ones below it change nothing on this screen.
     */
    @Override
    public void onSetStatusError(String message) {
    }

    @Override
    public void onSdStatusChanged() {
    }

    @Override
    public void onFormatSuccess() {
    }

    @Override
    public void onLoginExpired() {
    }

    /**
     * Every LED error, read or set, puts the helper into state 2. Only errors without "get=" are
     * treated as failed sets and get the revert and a toast.
     */
    @Override
    public void onLedError(String error) {
        ledStateHelper.setState(ledStateHelper, 2);
        if (!error.contains("get=")) {
            // 设置 LED 状态失败
            // show toast
            // show invert mode
            mLedSwitch.setOnCheckedChangeListener(null);
            mLedSwitch.setChecked(!mLedSwitch.isChecked());
            mLedSwitch.setOnCheckedChangeListener(ledSwitchListener);
            if (error.contains("3001")) {
                ToastUtil.showToast(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.set_status_failed));
            }
        }
    }

    /**
     * The "device_id" key must match the one read in onCreate.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, DeviceSettingActivity.class);
        starter.putExtra("device_id", deviceId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2_device);
        ButterKnife.bind(this);
        title.setText(R.string.setting2_device_setting);
        deviceId = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(deviceId);
        initPresenters();
        bindListeners();
        // When the app-wide flag hides DvKit, its row and divider line are hidden before the first
        // resume.
        if (VelravikApplication.isDvKitHidden()) {
            findViewById(R.id.dvkit_item).setVisibility(View.GONE);
            findViewById(R.id.dvkit_item_line).setVisibility(View.GONE);
        }
    }

    /**
     * The order matters. Visibility and availability are set from the previously read device
     * before refreshData re-reads it and sends the queries.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshOwnerItemVisibility();
        ensureItemAvailabilityForDevStatus();
        checkCallEnhanceVisibility();
        refreshData();
    }

    /**
     * The call-enhance row is shown only on API 23 and above, for owner devices, when
     * SystemPropertyUtil returns a non-empty version and both availability flags are true.
     */
    private void checkCallEnhanceVisibility() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ProductFeature.get().isOwnerDevice()) {
            String emuiVersion = SystemPropertyUtil.getEmuiVersion(this);
            if (!TextUtils.isEmpty(emuiVersion)) {
                LogUtil.d(TAG, "checkCallEnhanceViewVisibility Emotion UI version = " + emuiVersion);
                if (VelravikApplication.isCallEnhanceAvailable() && ProductFeature.get().hasHwCallEnhance()) {
                    callEnhanceSeparator.setVisibility(View.VISIBLE);
                    callEnhanceItem.setVisibility(View.VISIBLE);
                }
                // When a version is found but a flag is false, the method returns without hiding
                // the row, so it keeps its visibility from the layout or an earlier call.
                return;
            }
        }
        LogUtil.d(TAG, "checkCallEnhanceViewVisibility false build int = " + Build.VERSION.SDK_INT);
        callEnhanceSeparator.setVisibility(View.GONE);
        callEnhanceItem.setVisibility(View.GONE);
    }

    private void ensureItemAvailabilityForDevStatus() {
        //根据设备在线状况设置界面条目是否可用
        LogUtil.d(TAG, "pxl||ensureItemAvailabilityForDevStatus device = " + device);
        // An ONLINE device gets every row enabled. For SLEEP, only the sleep row stays actionable.
        // For any other state, or a null device, everything is disabled, the sleep row included.
        if (device != null && OnlineType.ONLINE.equals(device.getOnlineType())) {
            enableItems();
        } else {
            if (device != null && OnlineType.SLEEP.equals(device.getOnlineType())) {
                mDeviceSleepView.setActionable(true);
            } else {
                mDeviceSleepView.setActionable(false);
            }
            disableItems();
        }
    }

    /**
     * Handles the reply to startCalibration. ERROR resets the flag, re-enables the item and closes
     * the dialog. DOING schedules a check 5000 ms later. COMPLETED and any other status fall to
     * default, but the broadcast is still sent with the current flag.
     */
    @Override
    public void onCalibrationStart(CalibrationState status) {
        switch (status) {
            case ERROR:
                calibrating = false;
                ToastUtil.showToast(this, R.string.setting_calibrating_failed);
                calibrationItem.setClickable(true);
                if (calibratingDialog != null && calibratingDialog.isShowing()) {
                    calibratingDialog.dismiss();
                }
                handler.sendEmptyMessage(MSG_CALIBRATION_FINISHED);
                break;

            case DOING:
                calibrating = true;
                handler.sendEmptyMessageDelayed(MSG_CHECK_CALIBRATION, 5000);
                break;

            default:
                break;
        }
        sendCalibratingBroadcast(calibrating);
    }

    @Override
    public void onDevStatusLoaded(int status) {
        // Status 1 checks the switch and any other value unchecks it. Availability is then
        // re-evaluated from the cached device, not a fresh read.
        mDeviceSleepView.setSwitchAndMarkLoaded(status == 1);
        ensureItemAvailabilityForDevStatus();
    }

    @Override
    public void onDevStatusSet(int status) {
        // 设置完成
        mDeviceSleepView.setActionable(true);
        // After a set, the sleep row is made actionable either way. Status 1 disables the other
        // rows and any other value enables them; disableItems does not touch the sleep row, so it
        // stays usable.
        mDeviceSleepView.setSwitchAndMarkLoaded(status == 1);
        if (status == 1) {
            disableItems();
        } else {
            enableItems();
        }
    }

    @Override
    public void onLedState(int status) {
        // 改变LED
        ledStateHelper.setState(ledStateHelper, 1);
        // The switch is set while ledSwitchListener is still attached, so the listener also sees
        // this change.
        mLedSwitch.setChecked(status == 1);
    }

    @Override
    public void onLedStateChanged(int status) {
        // 改变LED
        ledStateHelper.setState(ledStateHelper, 1);
        // Handled the same way as onLedState, listener attached included.
        mLedSwitch.setChecked(status == 1);
    }

    @Override
    public void onIrNightLoaded(IrNightState state) {
        // The state is stored before the switch, so an unrecognized value still becomes the state
        // passed to IRNightActivity, while the row text stays unchanged.
        irNightState = state;
        switch (state) {
            case AUTO:
                mNightVisionView.setStatusText(R.string.auto);
                break;
            case OFF:
                mNightVisionView.setStatusText(R.string.off);
                break;
            case ON:
                mNightVisionView.setStatusText(R.string.on);
                break;
            default:
                LogUtil.i(TAG, "onGetIRState default branch");
                break;
        }
    }

    @Override
    public void onIrNightSet(IrNightState state) {
    }

    /**
     * Only UPRIGHT and TURN180 update the switch. Any other flip type leaves the row in the
     * LOADING state that refreshData set.
     */
    @Override
    public void onFlipLoaded(FlipType flipType) {
        //翻转
        if (flipType == FlipType.UPRIGHT) {
            mDeviceOrientationView.setSwitchAndMarkLoaded(false);
        } else if (flipType == FlipType.TURN180) {
            mDeviceOrientationView.setSwitchAndMarkLoaded(true);
        }
    }

    /**
     * Handles later status reports. COMPLETED and ERROR both clear the flag, post
     * MSG_CALIBRATION_FINISHED, close the dialog and re-enable the item. DOING schedules another
     * check 5000 ms later. Every report, including ones that hit default, ends in a broadcast of
     * the current flag.
     */
    @Override
    public void onCalibrationState(CalibrationState status) {
        switch (status) {
            case COMPLETED:
                calibrating = false;
                calibrationItem.setClickable(true);
                handler.sendEmptyMessage(MSG_CALIBRATION_FINISHED);
                ToastUtil.showToast(this, R.string.setting_calibrating_completed);
                if (calibratingDialog != null && calibratingDialog.isShowing()) {
                    calibratingDialog.dismiss();
                }
                break;

            case DOING:
                calibrating = true;
                handler.sendEmptyMessageDelayed(MSG_CHECK_CALIBRATION, 5000);
                break;

            case ERROR:
                handler.sendEmptyMessage(MSG_CALIBRATION_FINISHED);
                calibrating = false;
                if (calibratingDialog != null && calibratingDialog.isShowing()) {
                    calibratingDialog.dismiss();
                }
                ToastUtil.showToast(this, R.string.setting_calibrating_failed);
                calibrationItem.setClickable(true);
                break;

            default:
                break;
        }
        sendCalibratingBroadcast(calibrating);
    }

}
