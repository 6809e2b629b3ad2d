/*
 * Settings hub for one device, opened with a device id extra through launch. onCreate binds views,
 * reads the id and the cached device, then builds three presenters; onResume reloads alarm
 * settings, cloud state and face users and refreshes the name and position labels from the
 * application singleton. The presenters report back through the view-interface callbacks, several
 * of which are empty, and the ones that touch the UI hand their work to runOnUiThread. Most row
 * clicks open a sub-screen, and the delete button asks the settings presenter to remove the
 * device.
 */
package com.zendanor.video.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.cloud.model.CloudDetailState;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.util.ProductTypeMapper;
import com.zendanor.video.localfile.FileExplore;
import com.zendanor.video.settings.cloud.CloudView;
import com.zendanor.video.settings.configure.ConfigureActivity;
import com.zendanor.video.settings.frame.FrameSettingActivity;
import com.zendanor.video.settings.hqfrs.HqFrsActivity;
import com.zendanor.video.settings.hqfrs.HqFrsView;
import com.zendanor.video.settings.hqfrs.presenter.HqFrsPresenter;
import com.zendanor.video.settings.presenter.SettingPresenterImpl;
import com.zendanor.video.settings.product.DeviceInfoActivity;
import com.zendanor.video.settings.rename.RenameView;
import com.zendanor.video.settings.rename.impl.RenamePresenter;
import com.zendanor.video.settings.rename.impl.RenameContract;
import com.zendanor.video.settings.security.SettingSecurityActivity;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.tip.TipDialog;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager;

import java.io.File;
import java.util.List;

public class SettingActivity extends BaseActivity implements CloudView, HqFrsView, RenameView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.tv_security_value)
    TextView tvSecurity;
    @BindView(R.id.tv_name_value)
    TextView tvDevName;
    @BindView(R.id.tv_position_value)
    TextView tvPosition;
    @BindView(R.id.tv_cloud_value)
    TextView tvCloud;
    @BindView(R.id.ir_romote_rl)
    RelativeLayout remoteRl;

    /**
     * Device name copied from the application singleton in onResume and used to prefill the rename
     * dialog.
     */
    String deviceName;
    /**
     * Id from the launch intent extra; passed to the device sub-screens and to the presenter loads
     * in onResume.
     */
    String deviceId;
    /**
     * Cached device looked up by deviceId; onClickCloud reads it, so by then it must be present
     * with at least one product type.
     */
    private Device device;
    /**
     * Last cloud detail state set by showCloudService; it picks the cloud label text.
     */
    CloudDetailState cloudStatus;
    /**
     * Presenter for alarm settings, cloud state and device deletion, created in onCreate before
     * onResume first uses it.
     */
    private SettingPresenterImpl devicePresenter;
    /**
     * Face presenter whose loadFaceUsers runs in each onResume.
     */
    private HqFrsPresenter hqFrsPresenter;

    RenameContract settingPresenter;

    private int retryCount = 0;


    /**
     * Puts the id under the "deviceId" extra key that initDeviceInfo reads back, so the two keys
     * must match.
     */
    public static void launch(Context context, String deviceId) {
        Intent lIntent = new Intent(context, SettingActivity.class);
        lIntent.putExtra("deviceId", deviceId);
        context.startActivity(lIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before initDeviceInfo, which writes to tvTitle and remoteRl; the
        // presenters are built after it and before onResume, which uses them.
        ButterKnife.bind(this);
        initDeviceInfo();
        settingPresenter = new RenamePresenter(this);
        devicePresenter = new SettingPresenterImpl(this);
        hqFrsPresenter = new HqFrsPresenter(this);
    }

    private void initDeviceInfo() {
        ((TextView) findViewById(R.id.plugin_version)).setText(VelravikApplication.getInstance().getVersionName2());
        deviceId = getIntent().getStringExtra("deviceId");
        device = DeviceCache.getInstance().getDevice(deviceId);
        tvTitle.setText(R.string.set);
        // The remote-control row shows only when the app reports a network connection and the
        // cached device counts as the user's own; otherwise GONE removes it from layout.
        remoteRl.setVisibility(VelravikApplication.getInstance().getNetConnected()
                && DeviceHelper.isMyDevice(device) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.name_rl)
    void onClickName() {
        // The name screen gets the second user id from the application singleton, not deviceId.
        DeviceNameActivity.launch(this, VelravikApplication.getInstance().getUserId2());
    }

    @OnClick(R.id.position_rl)
    void onClickPosition() {
        DevicePositionActivity.launch(this);
    }

    @Override
    public void setCloudEnabled(Boolean enabled) {

    }

    @Override
    public void showCloudService(CloudInfo cloudDetail) {
        // Whole days left: milliseconds until expiry, cast to int, then divided by 1000 and by
        // 86400; e.g. expiry 3.5 days ahead gives 302,400,000 ms, then 302,400 s, then 3 after
        // truncating division.
        int days = (int) (cloudDetail.getServiceInfo().getExpireTime() - System.currentTimeMillis()) / 1000 / (24 * 60 * 60);
        cloudStatus = cloudDetail.getDetailState();
        // A state not listed here leaves the previous label text in place.
        switch (cloudStatus) {
            case NEAR_EXPIRE:
                // Near expiry shows the day count followed by three string resources joined
                // without separators.
                tvCloud.setText(days + getString(2131559173) + getString(2131558619) + getString(2131558719));
                break;
            case HAS_EXPIRED:
                tvCloud.setText(R.string.has_expired);
                break;
            case OPENED_NORMAL:
                tvCloud.setText(R.string.opened_cloud);
                break;
            case NOT_OPEN:
                tvCloud.setText(R.string.not_open);
                break;
        }
    }

    @OnClick(R.id.dev_info_rl)
    void onClickDevInfo() {
        DeviceInfoActivity.start(this, deviceId);
    }

    @OnClick(R.id.security_rl)
    void onClickSecurity() {
        SettingSecurityActivity.start(this, deviceId);
    }

    @OnClick(R.id.dev_config_rl)
    void onClickConfig() {
        ConfigureActivity.start(this, deviceId);
    }

    @OnClick(R.id.dev_frame_rl)
    void onClickFrame() {
        FrameSettingActivity.start(this, deviceId);
    }

    @OnClick(R.id.cloud_rl)
    void onClickCloud() {
        // Opens the cloud order page with the first product type's service type, the alias and the
        // mapped product types; the device must be cached with at least one product type.
        OrderDetailWebViewActivity.start(this, deviceId, DeviceHelper.getServiceType(device.getProductTypes().get(0)), device.getAlias(), ProductTypeMapper.toProductTypes(device.getDeviceType()), false, 0);
    }

    @OnClick(R.id.face_dect_rl)
    public void onClickFaceDect() {
        HqFrsActivity.start(this, deviceId);
    }

    @OnClick(R.id.local_file_rl)
    void onClickLocalFile() {
        FileExplore.start(this);
    }

    @OnClick(R.id.term_service_rl)
    void onClickTermService() {
        TermServiceActivity.launch(this);
    }

    @OnClick(R.id.privacy_rl)
    void onClickPrivacy() {
        PrivacyActivity.start(this);
    }

    @OnClick(R.id.about_rl)
    void onClickAbout() {
        AboutUsActivity.start(this);
    }

    @OnClick(R.id.deny_term_service_rl)
    void onClickDenyService() {
        // Only shows a confirm dialog; what happens on confirm is left to
        // DenyServiceDialogListener.
        TipDialog.create(this).setContentText(R.string.deny_term_of_service_tip).setTitleText(R.string.deny_term_of_service)
                .setListener(new DenyServiceDialogListener(this)).show();
    }



    @OnClick(R.id.btn_delete)
    void onClickDelete() {
        // onLoading is empty here, so nothing visible changes before the presenter call.
        onLoading();
        devicePresenter.deleteDevice2(deviceId);
    }

    @Override
    public void refreshView() {

    }

    /**
     * Wraps the path in a File and removes it only if it is a directory; a path naming a plain
     * file or nothing is left untouched.
     */
    public static void deletePathRecursively(String path) {
        File file = new File(path);
        deleteRecursively(file);
    }

    /**
     * Depth first: files in a directory are deleted, subdirectories recursed into, then the
     * directory itself, which File.delete removes only once empty; e.g. a/x.txt and a/b/y.txt
     * delete x.txt, then y.txt and b, then a.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            for (File childFile : file.listFiles()) {
                if (childFile.isFile())
                    childFile.delete();
                else if (childFile.isDirectory())
                    deleteRecursively(childFile);
            }
            file.delete();
        }
    }

    @Override
    public void showRetry() {

    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }


    @Override
    public void onRenameSuccess(String newDevName) {
        // runOnUiThread runs the task at once on the main thread and otherwise posts it, so the
        // presenter may report from any thread.
        runOnUiThread(new RenameSuccessRunnable(this, newDevName));
    }

    @Override
    public void onRenameFailed(String reason) {
        // Failures take the same hand-off, carrying the reason.
        runOnUiThread(new RenameFailedRunnable(this, reason));
    }

    private void showRenameDialog() {
        EditDialog renameDialog = EditDialog.create(this);
        renameDialog.setTitleText(getResources().getString(R.string.device_setting_naming));
        // Prefills the dialog with deviceName, the name last read in onResume.
        renameDialog.setGravityAndName(Gravity.BOTTOM, deviceName);
        renameDialog.show();
        renameDialog.setListener(new RenameDialogListener(this));
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // This callback drives the security label, showing on for true and off for false, not a
        // progress indicator.
        tvSecurity.setText(visible ? R.string.on : R.string.off);
    }

    @Override
    public void onBindFailed() {
        // On a failed bind, asks the host manager to bind the remote service again with a callback
        // tied to this activity.
        HostRemoteControlManager.getInstance().bindRemoteService(this, new RemoteBindCallback(this));
    }

    @Override
    public void onFaceNamesChanged(List<String> tags) {

    }

    @Override
    public void showFaceUsers(List<UserFaceInfo> lists) {

    }

    /**
     * Runs again on every return from a sub-screen. Name and position changes stored in
     * VelravikApplication show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        devicePresenter.loadAlarmSettings(deviceId, 1);
        devicePresenter.loadCloudState(deviceId);
        hqFrsPresenter.loadFaceUsers();
        // The name label uses the product name and the position label the package id; these are
        // the fields the name and position save tasks write.
        deviceName = VelravikApplication.getInstance().getProductName();
        tvDevName.setText(VelravikApplication.getInstance().getProductName());
        tvPosition.setText(VelravikApplication.getInstance().getPackageId());
    }

    @Override
    public void onFaceDataError(String deviceId) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void showErrorMessage(String message) {
        // Error text goes to the UI thread the same way as rename results.
        runOnUiThread(new ErrorMessageRunnable(this, message));
    }

    @Override
    public void showFaceDetectStatus(int status) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void hideProgress2() {
        // Shows the delete-success toast, then clears the app cache through AppCacheUtil.
        ToastUtil.showToast(getApplicationContext(), R.string.delete_dev_success);
        AppCacheUtil.clear();
    }

    final void clearCache() {
        // Deletes the per-device file directory derived from the serial number, using the
        // recursive helper above.
        deletePathRecursively(FileUtils.getDeviceFilePath(VelravikApplication.getInstance().getSerialNumber()));
    }

    @Override
    public void showToast2(String message) {

    }

    @Override
    public void onFaceAdded(String resultDevName) {

    }

    @Override
    public void onFaceRemoved(int code) {

    }

    @Override
    public void showFaceDetectResult(String message) {

    }

    @Override
    public void showToast(String message) {

    }
}
