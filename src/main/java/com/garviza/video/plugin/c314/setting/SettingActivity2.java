/*
 * Settings screen for one device, opened through start with the device id as an intent extra.
 * onCreate binds views, looks the device up in DeviceCache, binds the smarthome service and
 * creates the settings and terms presenters. Each onResume then shows or hides the owner-only
 * rows. Row taps open per-category setting activities with the same device id, and deletion goes
 * through a confirmation dialog. Presenter callbacks that touch the UI are wrapped in tasks passed
 * to runOnUiThread.
 */
package com.garviza.video.plugin.c314.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.device.setting.activity.DeviceSettingActivity;
import com.garviza.video.plugin.device.setting.activity.GeneralSettingActivity;
import com.garviza.video.plugin.device.setting.activity.OtherSettingActivity;
import com.garviza.video.plugin.device.setting.activity.RecordingSettingActivity;
import com.garviza.video.plugin.device.setting.activity.SecuritySettingActivity;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.widget.PermissionDialog;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.tos.TermsCallback;
import com.zendanor.video.tos.TermsPresenter;
import com.zendanor.video.tos.TosPresenterImpl;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.zendanor.video.localfile.FileExplore;
import com.zendanor.video.settings.presenter.SettingPresenterImpl;
import com.zendanor.video.settings.presenter.SettingsPresenter;
import com.zendanor.video.settings.cloud.CloudView;
import com.zendanor.video.tip.CallDialog;
import com.zendanor.video.util.LocalFileUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.io.File;

public class SettingActivity2 extends BaseActivity implements CloudView, TermsCallback {

    static final String TAG = "SettingActivity2";

    SettingsPresenter settingPresenter;

    /**
     * Starts as a placeholder and is overwritten in onCreate by the "device_id" extra, which is
     * null when the intent lacks it.
     */
    @Nullable
    String deviceId = "DEVICE_ID";

    @Nullable
    private Device device;

    /**
     * Terms presenter; hideProgress2 uses it to set this device's "current" terms state to false.
     */
    private TermsPresenter deviceController;

    @BindView(R.id.setting2_region_recording_security_ll)
    LinearLayout recordingSecurityRegion;

    @BindView(R.id.tv_titlebar_title)
    TextView title;

    @BindView(R.id.s2_delete_device_rl)
    NormalSettingItem deleteDeviceItem;

    @BindView(R.id.s2_delete_device_separator)
    View deleteSeparator;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting2);
        // Binding must come before title.setText, because the annotated view fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        title.setText(R.string.set);

        Intent inIntent = getIntent();
        deviceId = inIntent.getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(deviceId);
        // The cache may hold no entry for this id; that case is only logged, and later code that
        // reads device checks for null.
        if (device != null) {
            LogUtil.d(TAG, "Setting2 onCreate check dev online status = " + device.getOnlineType());
        } else {
            LogUtil.s(TAG, "Setting2 onCreate check dev online status device == null");
        }

        bindSmarthomeService();
        settingPresenter = new SettingPresenterImpl(this);
        deviceController = new TosPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so row visibility follows the current ownership state
        // whenever the screen returns to the foreground.
        updateOwnerViews();
        checkOnlineStatus();
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.s2_recording_album_rl)
    void onClickLocalFile() {
        FileExplore.start(this);
    }

    // 绑定SmarthomeManager2服务
    private void bindSmarthomeService() {
        // The application's secret selects the manager instance, and the bind result goes to a
        // SmarthomeBindCallback holding this activity.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).bindService(this, "com.garviza.video.plugin", new SmarthomeBindCallback(this));
    }

    // 检查设备是否在线
    private void checkOnlineStatus() {
        if (null != device) {
            boolean isOnline = device.getOnlineType().equals(OnlineType.ONLINE);
        }
    }

    // 根据权限刷新界面
    private void updateOwnerViews() {
        // Owner devices show the recording/security region, the delete row and its separator. For
        // any other device, all three are set to GONE, so they take no layout space.
        if (!ProductFeature.get().isOwnerDevice()) {
            recordingSecurityRegion.setVisibility(View.GONE);
            deleteDeviceItem.setVisibility(View.GONE);
            deleteSeparator.setVisibility(View.GONE);
        } else {
            recordingSecurityRegion.setVisibility(View.VISIBLE);
            deleteDeviceItem.setVisibility(View.VISIBLE);
            deleteSeparator.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.s2_delete_device_rl)
    void onClickDelete() {
        // Ownership is checked again at tap time, so a non-owner tap does nothing even if the row
        // is visible.
        if (ProductFeature.get().isOwnerDevice()) {
            PermissionDialog permissionDialog = new PermissionDialog(this);
            permissionDialog.setTitleText(getResources().getString(R.string.delete_device));
            permissionDialog.setMessage(getResources().getString(R.string.unbind_carema_dialog_desc));
            permissionDialog.setOkButton(this.getResources().getString(R.string.delete), getResources().getColor(R.color.hm_delete));
            // The listener receives both this activity and the dialog it belongs to.
            permissionDialog.setCallback(new DeleteDeviceDialogListener(this, permissionDialog));
            permissionDialog.show();
        }
    }

    @Override
    public void hideProgress2() {
        String TAG = "DELETE";
        LogUtil.e(TAG, "DELETE plugin onDeviceDeleted : ");
        PreAuthHelper.getInstance().clearData();
        // The device id is converted to a directory name before the device's local files are
        // cleared.
        LocalFileUtil.clearDeviceFiles(DeviceIdUtil.toDirName(deviceId));
        deviceController.modifyTermsState(deviceId, false, "current");
        // runOnUiThread runs the task at once when already on the UI thread, and posts it
        // otherwise.
        runOnUiThread(new DeviceDeletedTask(this));
    }

    /**
     * Depth-first removal: files in a directory are deleted and subdirectories are handled
     * recursively before the directory itself is deleted. A null, missing or non-directory
     * argument does nothing. For a directory a holding file f and directory b with file g, the
     * order is f, g, b, a (f and b swap if listFiles returns b first).
     */
    public static void deleteDirectory(File file) {
        if (file != null) {
            if (file.exists()) {
                if (file.isDirectory()) {
                    for (File listFile : file.listFiles()) {
                        if (listFile.isFile()) {
                            listFile.delete();
                        } else if (listFile.isDirectory()) {
                            deleteDirectory(listFile);
                        }
                    }
                    file.delete();
                }
            }
        }
    }

    /**
     * 删除设备的本地文件目录
     */
    final void refreshLocalFile() {
        // Nothing is removed when the application has no local file manager. The directory comes
        // from the manager's own device id, not from this activity's deviceId.
        DeviceStorageInfo localFileManager = VelravikApplication.getInstance().getLocalFileManager();
        if (localFileManager != null) {
            deleteDirectory(FilePathUtil.getDeviceGenericFilesDir(getApplicationContext(), localFileManager.getDeviceId()));
        }
    }

    @OnClick(R.id.s2_general_setting_rl)
    void onGeneralSettingClick() {
        GeneralSettingActivity.start(this, deviceId);
    }

    @OnClick(R.id.s2_device_setting_rl)
    void onDeviceSettingClick() {
        DeviceSettingActivity.start(this, deviceId);
    }

    @OnClick(R.id.s2_recording_setting_rl)
    void onRecordingSettingClick() {
        RecordingSettingActivity.start(this, deviceId);
    }

    @OnClick(R.id.s2_security_setting_rl)
    void onSecuritySettingClick() {
        SecuritySettingActivity.start(this, deviceId);
    }

    @OnClick(R.id.s2_others_setting_rl)
    void onOthersSettingClick() {
        OtherSettingActivity.start(this, deviceId);
    }

    /**
     * The extra key must match the one onCreate reads.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, SettingActivity2.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void setLoadingVisible(boolean visible) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onLoading() {
        // The dialog is shown first; then the instance returned by CallDialog.getInstance is set
        // so outside taps do not dismiss it.
        CallDialog.create(this).show();
        CallDialog.getInstance().setCanceledOnTouchOutside(false);
    }

    @Override
    public void showErrorMessage(String msg) {
        runOnUiThread(new ShowErrorMessageTask(this, msg));
    }

    @Override
    public void showRetry() {
        // Dismisses the current CallDialog instance if one exists; when none exists, nothing
        // happens.
        CallDialog callDialog = CallDialog.getInstance();
        if (callDialog != null) {
            callDialog.dismiss();
        }
    }

    @Override
    public void showCloudService(CloudInfo cloudInfo) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void setCloudEnabled(Boolean cloudEnabled) {

    }

    @Override
    public void onTermsReady(String version, String defaultVersion, String bundle) {

    }

    @Override
    public void showToast2(String msg) {
        runOnUiThread(new ShowToastTask(this));
    }

}
