/*
 * Shows a device's SD card space and status, with a format button enabled only while the cached
 * device is online. Each resume refreshes that button and asks SdCardPresenter for the status
 * under a loading dialog. Results arrive through showSdCardStatus and showSdCardSpace, which pick
 * among the no-card, status and loading-failed layouts and close the dialog. Format progress
 * arrives through onFormatStart and onFormatSuccess; success queries the status again and posts a
 * "formatSdCardSuccess" String on the default EventBus. Errors close the dialog and, unless the
 * activity is paused, request the status again and show a toast.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.c314.setting.sd_manage.SdCardView;
import com.garviza.video.plugin.c314.setting.sd_manage.control.SdCardController;
import com.garviza.video.plugin.c314.setting.sd_manage.control.SdCardPresenter;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.tip.HwCommonDialog;
import com.zendanor.video.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LocalSDRecordManageActivity extends BaseActivity implements SdCardView {
    static final String TAG = LocalSDRecordManageActivity.class.getSimpleName();

    @BindView(R.id.tv_titlebar_title)
    TextView title;

    /**
     * Overwritten in onCreate by the "device_id" extra, so it is null when that extra is missing.
     */
    String deviceId = "DEVICE_ID";

    SdCardController sdCardController;
    private LoadingDialog loadingDialog;
    /**
     * Kept so onClickFormatSd and onDestroy can dismiss a confirmation dialog that is still
     * showing.
     */
    private HwCommonDialog formatDialog = null;

    @BindView(R.id.format_sd_btn)
    Button mFormatSdButton;

    /**
     * 如果没有插存储卡显示这个信息
     */
    @BindView(R.id.no_sd_card_layout)
    ConstraintLayout mNoSdCardLayout;
    /**
     * Only onNoSdCard shows this layout, and the end of every showSdCardStatus hides it again.
     */
    @BindView(R.id.loading_failed_layout)
    ConstraintLayout mLoadingFailedLayout;

    @BindView(R.id.sd_status_ll)
    LinearLayout mSdCardStatusLayout;

    @BindView(R.id.used_space_text)
    TextView mUsedSpaceText;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    /**
     * These get the no-card texts only in the NO_SDCARD case, so a FAILED status shows whatever
     * they last held.
     */
    @BindView(R.id.tv_no_sd)
    TextView mTvNoSd;
    @BindView(R.id.tv_no_sd_hint)
    TextView mTvNoSdHint;

    /**
     * The button is enabled at full alpha only when deviceId is set and DeviceCache holds that
     * device with OnlineType.ONLINE. A missing id, a device not in the cache or any other online
     * type disables it at half alpha.
     */
    private void refreshFormatButton() {

        if(deviceId == null){
            mFormatSdButton.setEnabled(false);
            mFormatSdButton.setAlpha(0.5f);
            return;
        }
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null || !OnlineType.ONLINE.equals(device.getOnlineType())) {
            mFormatSdButton.setEnabled(false);
            mFormatSdButton.setAlpha(0.5f);
        } else {
            mFormatSdButton.setEnabled(true);
            mFormatSdButton.setAlpha(1f);
        }
    }

    /**
     * Each call replaces any open loading dialog with a new one, which the card callbacks later
     * close.
     */
    private void requestSdStatus() {
        sdCardController.getSdCardStatus(deviceId, 1);
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void onSdCardProgress(int progress) { }

    @Override
    public void onErrorMessage(String message) {
        dismissLoadingDialog();
        if (isActivityPaused()) return;
        requestSdStatus();
        ToastUtil.showToast(getApplicationContext(), message);
    }

    @Override
    public void onFormatSuccess() {
        dismissLoadingDialog();
        if (!isActivityPaused()) {
            requestSdStatus();
            ToastUtil.showToastRes(this, R.string.format_sd_card_success);
        }
        // Posted even while paused, so EventBus subscribers to String events learn of the format
        // whatever the activity's state.
        EventBus.getDefault().post("formatSdCardSuccess");
    }

    @Override
    public void showSdCardSpace(int availableSize, int totalSize) {
        float totalSpaceGbSize = totalSize / 1024f;
        float usedSpaceGbSize = (totalSize - availableSize) / 1024f;
        Log.i(TAG, "showSdCardSpace, totalGb: " + totalSpaceGbSize + "  usedGb: " + usedSpaceGbSize);

        int progressPercent = (int) Math.round((double) usedSpaceGbSize / totalSpaceGbSize * 100.0);
        progressBar.setProgress(progressPercent);
        mUsedSpaceText.setText(
                String.format(getString(R.string.sd_space_used), usedSpaceGbSize, totalSpaceGbSize)
        );
        dismissLoadingDialog();
    }

    void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFormatStart() {
        showLoadingDialog(R.string.setting_sd_formatting);
    }

    public void onNoSdCard() {
        // This shows the loading-failed layout, not the no-card layout. The next showSdCardStatus
        // hides it again.
        mFormatSdButton.setEnabled(false);
        mFormatSdButton.setAlpha(0.5f);
        mLoadingFailedLayout.setVisibility(View.VISIBLE);
        mSdCardStatusLayout.setVisibility(View.GONE);
        mNoSdCardLayout.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.format_sd_btn)
    void onClickFormatSd() {
        if (formatDialog != null && formatDialog.isShowing()) {
            formatDialog.dismiss();
        }
        formatDialog = HwCommonDialog
                .create(this)
                .setTitleText(R.string.setting_record_sd_format_detail)
                .setListener(new LocalSdFormatConfirmListener(this));
        formatDialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2_local_record_sd);
        ButterKnife.bind(this);

        deviceId = getIntent().getStringExtra("device_id");
        title.setText(R.string.manage_local_recordings);
        // Leaves the space text empty until the first showSdCardSpace call fills it.
        clearSpaceText();
        // Created after binding, because onResume uses it straight away through requestSdStatus.
        sdCardController = new SdCardPresenter(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFormatButton();
        requestSdStatus();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (formatDialog != null && formatDialog.isShowing()) {
            formatDialog.dismiss();
        }
        super.onDestroy();
    }

    void clearSpaceText() {
        mUsedSpaceText.setText("");
    }

    void showLoadingDialog(int resId) {
        // Each call dismisses the old dialog and builds a new one. setCancelable(false) keeps the
        // back key from closing it.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new LoadingDialogCancelListener(this));
        loadingDialog.setMessage(getString(resId));
        loadingDialog.show();
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, LocalSDRecordManageActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void showSdCardStatus(SdCardView.SdCardStatus status) {
        switch (status) {
            case NORMAL:
                mNoSdCardLayout.setVisibility(View.GONE);
                mSdCardStatusLayout.setVisibility(View.VISIBLE);
                break;
            case NO_SDCARD:
                mTvNoSd.setText(R.string.no_sd_card2);
                mTvNoSdHint.setText(R.string.setting_no_sd_card_tip);
                // falls through to show the no-card layout
            case FAILED:
                mNoSdCardLayout.setVisibility(View.VISIBLE);
                mSdCardStatusLayout.setVisibility(View.GONE);
                break;
            case FORMATTING:
                ToastUtil.showToastRes(this, R.string.setting_sd_formatting);
                mNoSdCardLayout.setVisibility(View.GONE);
                mSdCardStatusLayout.setVisibility(View.GONE);
                break;
            default: LogUtil.e(TAG, "showSdCardStatus failed, unknown status"); break;
        }
        mLoadingFailedLayout.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

}
