/*
 * Shows a device's About settings screen and handles its actions: restart, factory reset, terms
 * and privacy pages, declining the terms, feedback, and a hidden debug unlock on the logo. The
 * device id arrives as the "device_id" extra set by start. onCreate binds the views and builds the
 * settings, init and terms presenters, which call back into the view methods here. Each onResume
 * sets region visibility from the owner flag and enables restart and reset from the cached
 * device's online type. refreshView clears the terms state, pre-auth data, device files and the
 * app cache.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.feedback.activity.FeedbackActivity;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.localfile.LocalFileManager;
import com.zendanor.video.settings.PrivacyActivity;
import com.zendanor.video.settings.TermServiceActivity;
import com.zendanor.video.settings.cloud.CloudView;
import com.zendanor.video.settings.configure.init.InitDeviceView;
import com.zendanor.video.settings.configure.init.command.InitDevicePresenter;
import com.zendanor.video.settings.configure.init.command.InitPresenter;
import com.zendanor.video.settings.presenter.SettingPresenterImpl;
import com.zendanor.video.settings.presenter.SettingsPresenter;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.ConfirmDialog;
import com.zendanor.video.tos.TermsCallback;
import com.zendanor.video.tos.TermsPresenter;
import com.zendanor.video.tos.TosPresenterImpl;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;

import java.io.File;

public class AboutSettingActivity extends BaseActivity implements CloudView, InitDeviceView, TermsCallback {
    static final String TAG = "AboutSettingActivity";
    /**
     * Kept so a repeated tap can dismiss the previous dialog before a new one is built; the reset
     * and restart dialogs follow the same pattern.
     */
    private CommonDialog2 denyServiceDialog;
    /**
     * Used when the intent carries no device_id extra; loadDeviceIdFromIntent replaces it only
     * when that extra is present.
     */
    String deviceId = "DEVICE_ID";
    InitPresenter initPresenter;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    private LoadingDialog progressDialog;
    /**
     * Counts logo taps for the life of this activity instance and is only ever incremented.
     */
    private long logoClickCount = 0;
    /**
     * Chooses the showProgress message: 0 restart, 1 SD format, 2 reset, and anything else the
     * generic text. It starts at -1, is package-visible, and is not assigned in this class.
     */
    int operationType = -1;
    @BindView(R.id.velravik_reset_rl)
    NormalSettingItem resetItem;
    private ConfirmDialog resetDialog;
    @BindView(R.id.velravik_restart_device_rl)
    NormalSettingItem restartItem;
    private CommonDialog2 restartDialog;
    @BindView(R.id.setting2_region_restart_reset)
    LinearLayout restartResetRegion;
    SettingsPresenter settingsPresenter;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    TermsPresenter tosManager;
    @BindView(R.id.setting2_region_decline_tos)
    LinearLayout tosRegion;

    /**
     * Deletes the device's generic files directory under the local file manager's path. If the
     * application has no LocalFileManager, nothing is deleted.
     */
    private void showDeviceInfo() {
        LocalFileManager localFileManager = VelravikApplication.getInstance().getLocalFileManager();
        if (localFileManager != null) {
            deleteRecursively(FilePathUtil.getDeviceGenericFilesDir(getApplicationContext(), localFileManager.getPath()));
        }
    }

    /**
     * Enables restart and reset only when a device id is set and the cached device reports ONLINE.
     * A null id, a device missing from the cache, or any other online type such as SLEEP disables
     * both, and actionable and enabled are always set together.
     */
    private void updateActionItems() {
        if (this.deviceId != null) {
            Device device = DeviceCache.getInstance().getDevice(this.deviceId);
            // equals is called on the constant, so a null online type counts as not online.
            if (device != null && OnlineType.ONLINE.equals(device.getOnlineType())) {
                this.resetItem.setActionable(true);
                this.restartItem.setActionable(true);
                this.resetItem.setEnabled(true);
                this.restartItem.setEnabled(true);
            } else {
                this.resetItem.setActionable(false);
                this.restartItem.setActionable(false);
                this.resetItem.setEnabled(false);
                this.restartItem.setEnabled(false);
            }
        } else {
            this.resetItem.setActionable(false);
            this.restartItem.setActionable(false);
            this.resetItem.setEnabled(false);
            this.restartItem.setEnabled(false);
        }
    }

    private void updateOwnerRegions() {
        // The flag is read again on every onResume, so visibility follows the current product
        // feature state.
        if (!ProductFeature.get().isOwnerDevice()) {
            // Non-owners lose the decline-terms region and the restart/reset region.
            this.tosRegion.setVisibility(View.GONE);
            this.restartResetRegion.setVisibility(View.GONE);
        } else {
            this.tosRegion.setVisibility(View.VISIBLE);
            this.restartResetRegion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves deviceId at its default and logs an error when there is no intent or no device_id
     * extra.
     */
    private void loadDeviceIdFromIntent() {
        if (getIntent() != null) {
            String stringExtra = getIntent().getStringExtra("device_id");
            if (stringExtra != null) {
                this.deviceId = stringExtra;
                return;
            }
        }
        LogUtil.e(TAG, "zqy||About loadIntent getIntent() == null || deviceId == null");
    }

    @Override
    public void refreshView() {
        // The timestamp is used only in the log line below.
        long currentTimeMillis = System.currentTimeMillis();
        // The terms state for this device is set to false with "current" before the pre-auth data,
        // device files and app cache are cleared.
        this.tosManager.modifyTermsState(this.deviceId, false, "current");
        LogUtil.s(TAG, "onClearDeviceDataSuccess reset ToS state, action time = " + currentTimeMillis);
        PreAuthHelper.getInstance().clearData();
        showDeviceInfo();
        AppCacheUtil.clearCache();
    }

    @Override
    public void showToast2(String message) {
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showError3(String errorMsg) {
        // The error text is matched by substring in this order: "-1" gives the network timeout
        // toast, "1004" the offline warning, "3001" the timeout text, and anything else is shown
        // as is. Because contains is used, "err=-1004" matches "-1" first. While the activity is
        // paused the text is only logged.
        Log.d(TAG, errorMsg);
        if (!isActivityPaused()) {
            if (errorMsg.contains("-1")) {
                ToastUtil.show(this, R.string.net_time_out_failed);
            } else if (errorMsg.contains("1004")) {
                ToastUtil.show(this, getString(R.string.warn_message_offline));
            } else if (errorMsg.contains("3001")) {
                ToastUtil.show(this, getString(R.string.timeout));
            } else {
                ToastUtil.show(this, errorMsg);
            }
        }
    }

    @Override
    public void showErrorMessage(String message) {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    /**
     * The cloud, task, retry and format-progress callbacks from the implemented interfaces do
     * nothing on this screen.
     */
    @Override
    public void showCloudService(CloudInfo cloudInfo) {
    }

    @Override
    public void setCloudEnabled(Boolean cloudEnabled) {
    }

    @Override
    public void onTaskDone() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showFormatProgress(int progress) {
    }

    @OnClick({2131296936})
    void onClickBack() {
        onBackPressed();
    }

    @OnClick({2131296570})
    void onClickReset() {
        // With no network (NetType2.NOME) the dialog is not opened, and a load-failed toast is
        // shown instead.
        if (NetTypeUtil.getNetType(VelravikApplication.getInstance().getContext()) == NetType2.NOME) {
            ToastUtil.show(VelravikApplication.getInstance().getContext(), R.string.pip_load_failed);
            return;
        }
        // A dialog left open by an earlier tap is dismissed before it is replaced, so only one
        // reset dialog is on screen.
        if (this.resetDialog != null) {
            if (this.resetDialog.isShowing()) {
                this.resetDialog.dismiss();
            }
        }
        // The user's answer goes to ResetDeviceDialogListener, which holds this activity.
        this.resetDialog = ConfirmDialog.create(this).setTitleText(R.string.restore_factory_set).setDetailText(R.string.restore_factory_set_detail).setListener(new ResetDeviceDialogListener(this));
        this.resetDialog.show();
    }

    @OnClick({2131296571})
    void onClickRestart() {
        // Uses the same no-network guard as reset.
        if (NetTypeUtil.getNetType(VelravikApplication.getInstance().getContext()) == NetType2.NOME) {
            ToastUtil.show(VelravikApplication.getInstance().getContext(), R.string.pip_load_failed);
            return;
        }
        if (this.restartDialog != null) {
            if (this.restartDialog.isShowing()) {
                this.restartDialog.dismiss();
            }
        }
        // Restart uses a CommonDialog2 with a title only, while reset uses a ConfirmDialog that
        // also has detail text.
        this.restartDialog = CommonDialog2.create(this).setTitleText(R.string.setting_restart_device).setListener(new RestartDeviceDialogListener2(this));
        this.restartDialog.show();
    }

    @OnClick({2131296981})
    void onClickTermService() {
        TermServiceActivity.launch(this);
    }

    @OnClick({2131296973})
    void onClickDenyService() {
        if (this.denyServiceDialog != null) {
            if (this.denyServiceDialog.isShowing()) {
                this.denyServiceDialog.dismiss();
            }
        }
        // Follows the same dismiss-then-recreate pattern; ClearDataDialogListener receives the
        // answer.
        this.denyServiceDialog = CommonDialog2.create(this).setTitleText(R.string.deny_term_of_service_tip).setListener(new ClearDataDialogListener(this));
        this.denyServiceDialog.show();
    }

    @OnClick({2131296980})
    void onClickPrivacy() {
        PrivacyActivity.start(this);
    }

    // The tenth tap on the logo unlocks the extra debug settings
    @OnClick({2131296350})
    void onClickLogoImage() {
        this.logoClickCount++;
        // The flag lives on the application object, so it outlasts this activity. Once it is set,
        // later taps show no toast.
        if (this.logoClickCount > 9 && !VelravikApplication.getInstance().extraFlag) {
            ToastUtil.show(this, getString(R.string.desc_extra_debug_settings));
            VelravikApplication.getInstance().extraFlag = true;
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing if no progress dialog was created or if it is already hidden.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        // For example, operationType 2 shows the device_reset_now text, and the starting value -1
        // falls through to progress_now.
        String string = this.operationType == 0 ? getResources().getString(R.string.device_restart_now) : this.operationType == 1 ? getResources().getString(R.string.format_sd_now) : this.operationType == 2 ? getResources().getString(R.string.device_reset_now) : getResources().getString(R.string.progress_now);
        this.progressDialog = LoadingDialog.create(this);
        this.progressDialog.setMessage(string);
        this.progressDialog.show();
    }

    @Override
    public void onLoading() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting2_about);
        // Binding must follow setContentView so the bound views exist; the presenters are created
        // only after the views are bound.
        ButterKnife.bind(this);
        this.title.setText(R.string.about);
        // deviceId must be read here because onResume uses it in updateActionItems.
        loadDeviceIdFromIntent();
        // The feedback row is hidden at creation, although a click listener is still bound to the
        // feedback item.
        this.ll_feedback.setVisibility(View.GONE);
        this.settingsPresenter = new SettingPresenterImpl(this);
        this.initPresenter = new InitDevicePresenter(this);
        this.tosManager = new TosPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        // Both updates run on every resume, so returning from another screen shows the current
        // owner flag and online state.
        super.onResume();
        updateOwnerRegions();
        updateActionItems();
    }

    @Override
    public void onTermsReady(String version, String defaultVersion, String bundle) {
    }

    @Override
    public void hideProgress2() {
    }

    @OnClick({2131296762})
    public void feedback() {
        Log.w(TAG, "feedback");
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @Override
    public void showRestartSuccess() {
        LogUtil.i(TAG, "zqy||About restart device success");
        // The toast is skipped while the activity is paused, as in showError3.
        if (!isActivityPaused()) {
            ToastUtil.show(this, R.string.restart_device_success);
        }
    }

    @Override
    public void showResetSuccess() {
        LogUtil.i(TAG, "zqy||About reset device success");
        if (!isActivityPaused()) {
            ToastUtil.show(this, R.string.reset_device_success);
        }
    }

    @Override
    public void showFormatSuccess() {
    }

    @Override
    public void showNoNetwork() {
        // A missing network is reported with the same timeout text used for error code 3001.
        ToastUtil.show(this, R.string.timeout);
    }

    /**
     * Deletes files, recurses into subdirectories, then deletes the emptied directory. A null or
     * missing argument, or one that is not a directory, is ignored, so a plain file passed in is
     * left alone.
     */
    private void deleteRecursively(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteRecursively(child);
                }
            }
            file.delete();
        }
    }

    /**
     * Entry point for other screens. It passes the device id as the "device_id" extra that
     * loadDeviceIdFromIntent reads.
     */
    public static void start(Context context, String deviceId) {
        LogUtil.d(TAG, "zqy||About startActivity device id = " + deviceId);
        Intent intent = new Intent(context, AboutSettingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }
}
