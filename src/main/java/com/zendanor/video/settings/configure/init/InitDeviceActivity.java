/*
 * Screen offering three device commands (format SD card, factory reset and restart), each behind a
 * CommonDialog2 confirmation. onCreate reads the device id from the launching intent and builds an
 * InitDevicePresenter. A row click opens a dialog whose listener sets pendingAction and calls the
 * presenter, which calls back through InitDeviceView to show and hide the loading dialog and
 * report results as toasts.
 */
package com.zendanor.video.settings.configure.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.configure.init.command.InitDevicePresenter;
import com.zendanor.video.settings.configure.init.command.InitPresenter;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.ToastUtil;

public class InitDeviceActivity extends BaseActivity implements InitDeviceView {

    private String TAG = "InitDeviceActivity";

    @BindView(R.id.velravik_init_sd_rl)
    NormalSettingItem initSdItem;
    /**
     * Bound to the title bar title view; onCreate fills it with the device init heading.
     */
    @BindView(R.id.tv_titlebar_title)
    TextView tvFormatSD;

    /**
     * Channel number each confirmation listener passes with its format, reset or reboot request.
     */
    int channelNo = 1;
    /**
     * Filled by readDeviceId; the presenter looks this id up in DeviceCache and ignores the
     * command when no device is found.
     */
    String deviceId;
    InitPresenter presenter;
    private CommonDialog2 tipDialog;
    private LoadingDialog loadingDialog;
    boolean sdSupported = true;
    /**
     * Command in flight: 0 restart, 1 format, 2 reset, -1 none yet; showProgress picks its message
     * from it, e.g. 2 gives device_reset_now and -1 gives progress_now. Listeners must set it
     * before calling the presenter, because the presenter calls showProgress synchronously inside
     * the same call.
     */
    int pendingAction = -1;

    private void updateSdItemVisibility() {
        initSdItem.setVisibility(sdSupported ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the mDeviceId extra written by start() and calls finish() when the id is empty.
     */
    private void readDeviceId() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        String deviceId = intent.getStringExtra("mDeviceId");
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }

        this.deviceId = deviceId;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(this.getApplicationContext(), msg);
    }

    @Override
    public void showFormatSuccess() {
        ToastUtil.showToast(this, R.string.format_sd_card_success);
    }

    @Override
    public void onTaskDone() {

    }

    /**
     * The null and isShowing checks make this a no-op before any showProgress call or after the
     * dialog was already dismissed.
     */
    @Override
    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates a new LoadingDialog on every call and replaces the loadingDialog reference, so
     * hideProgress only reaches the most recent one.
     */
    @Override
    public void showProgress() {
        String progress = "";
        if (pendingAction == 0) {
            progress = getResources().getString(R.string.device_restart_now);
        } else if (pendingAction == 1) {
            progress = getResources().getString(R.string.format_sd_now );
        } else if (pendingAction == 2) {
            progress = getResources().getString(R.string.device_reset_now);
        } else {
            progress = getResources().getString(R.string.progress_now);
        }
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage(progress);
        loadingDialog.show();
    }

    /**
     * The raw error text only goes to the log; the user sees the generic setting_fail_operation
     * toast, and nothing happens while BaseActivity reports the screen paused.
     */
    @Override
    public void showError3(String errorMsg) {
        if (isActivityPaused()) {
            return;
        }
        Log.e(TAG, " showError: " + errorMsg);
        ToastUtil.showToast(this, R.string.setting_fail_operation);
    }

    @OnClick(R.id.titlebar_iv_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_init_sd_rl)
    void onClickFormatSd() {
        tipDialog = CommonDialog2.create(this).setTitleText(R.string.confirm_init_sd).setListener(new FormatConfirmListener(this));
        tipDialog.show();
    }

    @OnClick(R.id.velravik_reset_rl)
    void onClickReset() {
        tipDialog = CommonDialog2.create(this).setTitleText(R.string.restore_factory_set).setListener(new ResetConfirmListener(this));
        tipDialog.show();
    }

    @OnClick(R.id.velravik_restart_rl)
    void onClickRestart() {
        tipDialog = CommonDialog2.create(this).setTitleText(R.string.setting_restart_device).setListener(new RestartConfirmListener(this));
        tipDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_device);
        // Binding must come before updateSdItemVisibility touches initSdItem, and readDeviceId
        // before any click handler hands deviceId to the presenter.
        ButterKnife.bind(this);
        readDeviceId();
        updateSdItemVisibility();
        presenter = new InitDevicePresenter(this);
        DeviceCache.getInstance().getDevice(deviceId);
        tvFormatSD.setText(R.string.iot_setting_device_init);
    }


    @Override
    public void showFormatProgress(int progress) {

    }

    @Override
    public void showRestartSuccess() {
        if (isActivityPaused()) {
            return;
        }
        ToastUtil.showToast(this, R.string.restart_device_success);
    }

    @Override
    public void showResetSuccess() {
        if (isActivityPaused()) {
            return;
        }
        ToastUtil.showToast(this, R.string.reset_device_success);
    }

    /**
     * The mDeviceId key here must match the one readDeviceId reads.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, InitDeviceActivity.class);
        intent.putExtra("mDeviceId", deviceId);
        context.startActivity(intent);
    }

}
