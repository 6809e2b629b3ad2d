/*
 * Runs the cloud recording settings screen for one device, whose id arrives as the device_id
 * extra. onCreate binds views and builds two presenters that report back through the callback
 * methods here. onResume asks the cloud presenter for cloud info and onPause releases it, so each
 * return to the foreground fetches again. The callbacks drive the switch item's state: on or off
 * once loaded, FAILED on errors, and a reload tap fetches both cloud info and the CVR list again.
 * hasValidCloud is set from the CVR list and decides whether setLoading turns the switch on.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudRecordPresenter;
import com.garviza.video.plugin.c314.cloudsd.presenter.CloudRecordPresenterImpl;
import com.garviza.video.plugin.c314.cloudsd.view.CvrListView;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.c314.setting.history.CloudHistoryPresenter;
import com.garviza.video.plugin.c314.setting.history.CloudHistoryView;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.ToastUtil;

import java.util.List;

public class CloudServiceSettingActivity extends BaseActivity implements CloudHistoryView, View.OnClickListener, CvrListView {
    private static final String TAG = "CloudServiceSettingActivity";
    private static final int RETRY_LIMIT = 2;
    private static final int REQUEST_CODE = 27889;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    CloudHistoryPresenter historyPresenter;
    CloudRecordPresenter cloudPresenter;
    /**
     * onCreate replaces this with the device_id extra, which is null when the launching intent
     * lacks that extra.
     */
    String deviceId = "DEVICE_ID";
    @BindView(R.id.cloud_record_item)
    SwitchableSettingItem mCloudRecordItem;
    @BindView(R.id.delete_cloud_record_item)
    NormalSettingItem mDeleteCloudRecordItem;

    /**
     * Stays false until onCvrLoaded finds an unexpired entry, so setLoading keeps the switch off
     * before any CVR list has arrived.
     */
    private boolean hasValidCloud;
    private LoadingDialog loadingDialog;

    /**
     * Does nothing when no cleaning dialog has been created yet or it is already closed, so both
     * the success and error callbacks can call it.
     */
    final void dismissLoadingDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Sends the switch item's reload tap to this activity's onClick, and builds the removal
     * confirmation dialog once, handing it to the delete item's click listener.
     */
    private void setupListeners() {
        mCloudRecordItem.setOnReloadClickListener(this);
        mCloudRecordItem.setOnSwitchCheckedChangeListener(new CloudRecordSwitchListener(this));
        CommonDialog2 removeDialog = CommonDialog2.create(this).setTitleText(R.string.remove_cloud_tip2).setCancelText(R.string.cancel).setOkText(R.string.ensure)
                .setListener(new RemoveCloudDialogListener(this));
        mDeleteCloudRecordItem.setOnClickListener(new DeleteCloudRecordClickListener(this, removeDialog));
    }

    /**
     * Creates a new loading dialog on each call and keeps only the latest in loadingDialog, which
     * is the one dismissLoadingDialog closes.
     */
    final void showCleaningDialog() {
        this.loadingDialog = LoadingDialog.create(this);
        this.loadingDialog.setMessage(getResources().getString(R.string.cleaning_record));
        this.loadingDialog.show();
    }

    @Override
    public void onCloudClosed() {
        this.mCloudRecordItem.setSwitchAndMarkLoaded(false);
    }

    @Override
    public void onCloudInfo(CloudInfo cloudInfo) {
    }

    @Override
    public void onCloudEmpty() {
    }

    /**
     * new Handler() binds to the calling thread's looper, so CloudRetryRunnable runs on that
     * thread 6000 ms later.
     */
    @Override
    public void onCloudRetry() {
        (new Handler()).postDelayed(new CloudRetryRunnable(this), 6000L);
    }

    @Override
    public void onTipMessage(String tip) {
    }

    @Override
    public void onCloudUpdated() {
    }

    @Override
    public void onCloudResumeSuccess() {
        LogUtil.d(TAG, "onResumeCloudServiceSuccess");
        this.mCloudRecordItem.setSwitchAndMarkLoaded(true);
    }

    @Override
    public void onCloudStatusError() {
        this.mCloudRecordItem.setState(SwitchableSettingItem.State.FAILED);
    }

    @Override
    public void onCloudInfoError() {
        this.mCloudRecordItem.setState(SwitchableSettingItem.State.FAILED);
    }

    @Override
    public void onHistoryLoaded() {
    }

    @Override
    public void onHistoryEmpty() {
    }

    @Override
    public void onHistoryCount(int count) {
    }

    @Override
    public void onHistoryCleared() {
        dismissLoadingDialog();
    }

    /**
     * The switch goes on only when isLoading is false and hasValidCloud is true; for example,
     * setLoading(false) before any CVR list arrives leaves it off.
     */
    @Override
    public void setLoading(boolean isLoading) {
        LogUtil.d(TAG, "onDeviceCVRState, isPaused=" + isLoading + ", isHaveValid=" + this.hasValidCloud);
        if (!isLoading && this.hasValidCloud) {
            this.mCloudRecordItem.setSwitchAndMarkLoaded(true);
        } else {
            this.mCloudRecordItem.setSwitchAndMarkLoaded(false);
        }
    }

    /**
     * Closes the cleaning dialog before showing the failure dialog, whose button handling is in
     * RemoveCloudFailDialogListener.
     */
    @Override
    public void onRemoveCloudError() {
        dismissLoadingDialog();
        CommonDialog2 dialog = CommonDialog2.create(this).setButtonsVisible(false).setListener(new RemoveCloudFailDialogListener(this));
        dialog.setTitleText(R.string.remove_cloud_fail);
        dialog.setOkText(R.string.know);
        dialog.show();
    }

    @Override
    public void onCvrLoaded(List<DeviceCVRInfo> cvrInfoList) {
        LogUtil.d(TAG, "onDeviceCVRInfo, infoList=" + cvrInfoList);
        // A list of [expired, unexpired] sets hasValidCloud at the second entry and stops the
        // loop, with no toast; an all-expired list turns the switch off and disables it. In both
        // cases the list is requested again with argument 1.
        if (cvrInfoList != null && cvrInfoList.size() != 0) {
            this.hasValidCloud = false;
            for (DeviceCVRInfo info : cvrInfoList) {
                if (!info.isExpiredWhenFetched()) {
                    this.hasValidCloud = true;
                    break;
                }
            }
            if (!this.hasValidCloud) {
                this.mCloudRecordItem.setSwitchAndMarkLoaded(false);
                this.mCloudRecordItem.setActionable(false);
                ToastUtil.show(this, R.string.dev_cloud_has_expired);
            }
            this.cloudPresenter.fetchCvrList(this.deviceId, 1);
        } else {
            // A null or empty list disables both items, not just the switch, and shows the
            // not-open toast.
            this.mCloudRecordItem.setSwitchAndMarkLoaded(false);
            this.mCloudRecordItem.setActionable(false);
            this.mDeleteCloudRecordItem.setActionable(false);
            ToastUtil.show(this, R.string.not_open_cloud);
        }
    }

    /**
     * Expects a non-null throwable, since getMessage is called on it; handled the same way as
     * onError.
     */
    @Override
    public void onCancel(Throwable throwable) {
        LogUtil.d(TAG, "onDeviceCVRStateError, throwable=" + throwable.getMessage());
        LogUtil.s(TAG, "onDeviceCVRStateError, throwable=" + LogUtil.codeOf(throwable));
        ToastUtil.show(this, R.string.fetch_info_failed_tip);
        this.mCloudRecordItem.setState(SwitchableSettingItem.State.FAILED);
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.d(TAG, "onDeviceCVRStateError, throwable=" + throwable.getMessage());
        LogUtil.s(TAG, "onDeviceCVRInfoError, throwable=" + LogUtil.codeOf(throwable));
        ToastUtil.show(this, R.string.fetch_info_failed_tip);
        this.mCloudRecordItem.setState(SwitchableSettingItem.State.FAILED);
    }

    /**
     * Reload tap from the switch item: show LOADING, then fetch the cloud info and the CVR list
     * again.
     */
    @Override
    public void onClick(View v) {
        this.mCloudRecordItem.setState(SwitchableSettingItem.State.LOADING);
        this.cloudPresenter.fetchCloudInfo(this.deviceId);
        this.cloudPresenter.fetchCvrList(this.deviceId, 1);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2_cloud_service);
        // Binding must come before title.setText and setupListeners, because the annotated fields
        // stay null until bound.
        ButterKnife.bind(this);

        title.setText(R.string.cloud_service_setting);
        deviceId = getIntent().getStringExtra("device_id");

        // Both presenters exist before onResume's first fetchCloudInfo uses cloudPresenter.
        historyPresenter = new CloudHistoryPresenter(this);
        cloudPresenter = new CloudRecordPresenterImpl(this);

        setupListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.cloudPresenter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.cloudPresenter.fetchCloudInfo(this.deviceId);
    }


    /**
     * Stores the id under device_id, the key onCreate reads back.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, CloudServiceSettingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }
}
