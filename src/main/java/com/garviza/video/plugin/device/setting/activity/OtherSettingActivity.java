/*
 * Shows the "other settings" screen for one device, identified by the "device_id" intent extra
 * that start puts in and onCreate reads. onCreate binds views, creates the init presenter and
 * picks which rows are visible from application flags, locale and the cached device. onResume then
 * refreshes state on every return: either the cellular auto-play switch, or the restart/reset
 * region and the enabled state of its rows. Reset and restart open a confirm dialog whose listener
 * drives the presenter, and the presenter reports back through the InitDeviceView callbacks. Those
 * callbacks show a loading dialog and toasts.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.c314.setting.UserGuideActivity;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.ui.Utils;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.configure.init.InitDeviceView;
import com.zendanor.video.settings.configure.init.command.InitDevicePresenter;
import com.zendanor.video.settings.configure.init.command.InitPresenter;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.ConfirmDialog;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

public class OtherSettingActivity extends BaseActivity implements InitDeviceView {
    static final String TAG = "OtherSettingActivity";
    @BindView(R.id.s2_others_setting_cellular_auto_play_rl)
    SwitchableSettingItem mCellularAutoPlayView;
    @BindView(R.id.velravik_reset_rl)
    NormalSettingItem resetItem;
    @BindView(R.id.velravik_restart_device_rl)
    NormalSettingItem restartItem;
    @BindView(R.id.setting2_region_restart_reset)
    LinearLayout restartResetRegion;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.plugin_version)
    NormalSettingItem pluginVersion;

    /**
     * Placeholder until onCreate overwrites it with the intent extra, which is null when the extra
     * is absent.
     */
    String deviceId = "DEVICE_ID";

    /**
     * Selects the loading message in showProgress: 0 is restart, 1 is SD format, 2 is reset, and
     * any other value, including this initial -1, gives the generic text.
     */
    int pendingAction = -1;

    private CommonDialog2 restartDialog;
    private ConfirmDialog resetDialog;
    private LoadingDialog loadingDialog;

    InitPresenter presenter;

    /**
     * Enables reset and restart only when a device id is known and the cached device reports
     * ONLINE. A missing id, a device not in the cache or any other online type disables both rows.
     */
    private void updateSettingItems() {
        if (deviceId != null) {
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (device != null && OnlineType.ONLINE.equals(device.getOnlineType())) {
                resetItem.setActionable(true);
                restartItem.setActionable(true);
            } else {
                resetItem.setActionable(false);
                restartItem.setActionable(false);
            }
        } else {
            resetItem.setActionable(false);
            restartItem.setActionable(false);
        }

    }

    /**
     * Does nothing in cellular auto-play mode, matching the branch onResume takes. Otherwise share
     * devices lose the restart/reset region and the plugin-version divider, and other devices get
     * the region shown.
     */
    private void updateRegionVisibility() {
        if (VelravikApplication.supportsCellularAutoPlay()) {
            return;
        }
        DeviceCache.getInstance().getDevice(deviceId);
        if (ProductFeature.get().isShareDevice()) {
            restartResetRegion.setVisibility(View.GONE);
            findViewById(R.id.plugin_version_line).setVisibility(View.GONE);
        } else {
            restartResetRegion.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showFormatSuccess() {
        // do nothing
    }

    @Override
    public void showFormatProgress(int rateOfProgress) {

    }

    /**
     * The log line is written even when paused; only the toast is skipped so nothing pops up over
     * another screen.
     */
    @Override
    public void showResetSuccess() {
        LogUtil.i(TAG, "xyz||About reset device success");
        if (isActivityPaused()) {
            return;
        }
        ToastUtil.show(this, R.string.reset_device_success);
    }

    @Override
    public void showRestartSuccess() {
        LogUtil.i(TAG, "xyz||About restart device success");
        if (isActivityPaused()) {
            return;
        }
        ToastUtil.show(this, R.string.restart_device_success);
    }

    @Override
    public void showError3(String msg) {
        if (isActivityPaused()) {
            return;
        }
        ToastUtil.show(this, msg);
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Example: with pendingAction 2 the dialog reads device_reset_now. Each call builds a fresh
     * LoadingDialog and overwrites the field, so hideProgress can only dismiss the most recent
     * one.
     */
    @Override
    public void showProgress() {
        String msg = "";
        switch (pendingAction) {
            case 0:
                msg = getResources().getString(R.string.device_restart_now);
                break;
            case 1:
                msg = getResources().getString(R.string.format_sd_now);
                break;
            case 2:
                msg = getResources().getString(R.string.device_reset_now);
                break;
            default:
                msg = getResources().getString(R.string.progress_now);
                break;
        }
        this.loadingDialog = LoadingDialog.create(this);
        this.loadingDialog.setMessage(msg);
        this.loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onTaskDone() {

    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    /**
     * Dismisses any reset dialog already showing before building a new one, so repeated taps leave
     * one dialog on screen. The confirm action is handled by OtherSettingResetListener.
     */
    @OnClick(R.id.velravik_reset_rl)
    void onClickReset() {
        if (this.resetDialog != null && this.resetDialog.isShowing()) {
            this.resetDialog.dismiss();
        }
        this.resetDialog = ConfirmDialog.create(this).setTitleText(R.string.restore_factory_set).setMessageText(R.string.restore_factory_set_detail).setListener(new OtherSettingResetListener(this));
        this.resetDialog.show();
    }

    /**
     * Same single-dialog rule as reset. What happens on confirm is decided by
     * RestartDeviceDialogListener.
     */
    @OnClick(R.id.velravik_restart_device_rl)
    void onClickRestart() {
        if (this.restartDialog != null && this.restartDialog.isShowing()) {
            this.restartDialog.dismiss();
        }
        this.restartDialog = CommonDialog2.create(this).setTitleText(R.string.setting_restart_device)
                .setListener(new RestartDeviceDialogListener(this));
        this.restartDialog.show();
    }

    /**
     * Hands the voice-control request to the smart-home manager, obtained with the app secret, and
     * the outcome goes to OtherSettingCallback.
     */
    @OnClick(R.id.s2_others_setting_voice_control_rl)
    void onClickVoice() {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                .voiceConrol(new OtherSettingCallback(this), true);
    }

    @OnClick(R.id.s2_others_setting_manual_rl)
    void onClickGuide() {
        UserGuideActivity.start(this, deviceId);
    }

    @OnClick(R.id.s2_others_setting_about_rl)
    void onClickAbout() {
        AboutSettingActivity.start(this, deviceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before any bound field is touched; title and pluginVersion
        // are null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2_other);
        ButterKnife.bind(this);
        title.setText(R.string.setting2_other_setting);
        pluginVersion.setStatusText(VelravikApplication.getInstance().getPluginConfigInfo().getVersionName());
        // Read after binding but before the visibility checks below, which depend on it.
        deviceId = getIntent().getStringExtra("device_id");
        // The switch listener is installed only in cellular auto-play mode, the same mode in which
        // onResume loads the switch state.
        if (VelravikApplication.supportsCellularAutoPlay()) {
            mCellularAutoPlayView.setOnSwitchCheckedChangeListener(new OtherSettingCheckedListener(this));
        }
        presenter = new InitDevicePresenter(this);

        boolean overseaDevice = false;
        // An empty or null id skips the cache lookup and leaves the device treated as domestic.
        if(!TextUtils.isEmpty(deviceId)){
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if(device != null && device.isOverseaProduct()){
                overseaDevice = true;
            }
        }
        // Example: Chinese UI with a domestic device keeps the manual row; a non-Chinese UI, or an
        // overseas device in either locale, hides the row and its divider.
        if(!Utils.isChinese() || overseaDevice){
            findViewById(R.id.s2_others_setting_manual_rl).setVisibility(View.GONE);
            findViewById(R.id.s2_others_setting_manual_rl_bottom_line).setVisibility(View.GONE);
        }

        // Two layouts. Restart/reset mode shows that region and hides about, cellular auto-play
        // and voice control with their dividers. Otherwise about is shown, and voice control stays
        // only when the product supports it.
        if (VelravikApplication.showsRestartReset()) {
            findViewById(R.id.setting2_region_restart_reset).setVisibility(View.VISIBLE);
            findViewById(R.id.s2_others_setting_about_rl).setVisibility(View.GONE);
            findViewById(R.id.s2_others_setting_cellular_auto_play_rl).setVisibility(View.GONE);
            findViewById(R.id.s2_others_setting_cellular_auto_play_rl_line).setVisibility(View.GONE);
            findViewById(R.id.s2_others_setting_voice_control_rl).setVisibility(View.GONE);
            findViewById(R.id.s2_others_setting_voice_control_rl_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.setting2_region_restart_reset).setVisibility(View.GONE);
            findViewById(R.id.s2_others_setting_about_rl).setVisibility(View.VISIBLE);
            if (!ProductFeature.get().isSupportVoiceControl()) {
                findViewById(R.id.s2_others_setting_voice_control_rl).setVisibility(View.GONE);
                findViewById(R.id.s2_others_setting_voice_control_rl_line).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume so the screen picks up changes made elsewhere, such as the device
        // going offline while another screen was open.
        super.onResume();
        if (VelravikApplication.supportsCellularAutoPlay()) {
            // The stored per-device flag is applied through setSwitchAndMarkLoaded rather than
            // plain setChecked.
            mCellularAutoPlayView.setSwitchAndMarkLoaded(FileUtils.isCellularAutoPlayEnabled(deviceId));
        } else {
            updateRegionVisibility();
            updateSettingItems();
        }
    }

    /**
     * The "device_id" key must match the one onCreate reads.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, OtherSettingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }
}
