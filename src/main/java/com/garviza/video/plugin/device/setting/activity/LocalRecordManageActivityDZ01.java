/*
 * Shows a device's SD card state and its local recording plan, with a recording switch, a plan row
 * and a format button. Each resume asks SdCardPresenter for the card status, which comes back
 * through showSdCardStatus and showSdCardSpace. A NORMAL or FORMATTING status then asks
 * SdManageController for the plan, which returns through onRecordPlanLoaded or a failure callback.
 * planInfo is the shared state: refreshPlanView draws it, and onActivityResult writes a new
 * RecordPlan into it and sends it back with setRecordPlan. loadingState moves the plan row between
 * loading, success and failed, while the loading dialog covers card queries and formatting.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.c314.setting.sd_manage.LocalRecordPlan;
import com.garviza.video.plugin.c314.setting.sd_manage.SdCardView;
import com.garviza.video.plugin.c314.setting.sd_manage.SdManageCallback;
import com.garviza.video.plugin.c314.setting.sd_manage.control.SdCardController;
import com.garviza.video.plugin.c314.setting.sd_manage.control.SdCardPresenter;
import com.garviza.video.plugin.c314.setting.sd_manage.control.SdManageController;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.sd_manage.sd_plan.SdPlanActivity;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

public class LocalRecordManageActivityDZ01 extends BaseActivity implements SdCardView, SdManageCallback {

    private static final String TAG = LocalRecordManageActivityDZ01.class.getSimpleName();

    /**
     * Intent extra keys read in onActivityResult: EXTRA_HAVE must be true and EXTRA_SET_HAVE must
     * hold a RecordPlan for a result to be applied.
     */
    public static final String EXTRA_SET_HAVE = "SET_HAVE";
    public static final String EXTRA_HAVE = "HAVE";

    @BindView(R.id.toggle_local_record)
    SwitchButton localRecord;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.reload_local_record)
    TextView localRecordReload;
    @BindView(R.id.tv_local_record)
    TextView localRecordTv;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.used_space_text)
    TextView mUsedSpaceText;
    @BindView(R.id.progress_local_record)
    HMLoadingAnimView localRecordProgress;
    @BindView(R.id.local_record_rl)
    RelativeLayout localRl;
    @BindView(R.id.no_sd_card_rl)
    RelativeLayout mNoSdCardLayout;
    @BindView(R.id.sd_status_ll)
    RelativeLayout mSdCardStatusLayout;

    /**
     * Overwritten in onCreate by the "device_id" intent extra, so it is null whenever that extra
     * is missing; onFormatSuccess and onClickPlan check for this.
     */
    String deviceId = "DEVICE_ID";
    /**
     * Stays null until onRecordPlanLoaded, so every use below checks for null first.
     */
    @Nullable
    LocalRecordPlan planInfo;
    /**
     * Built in onCreate from the loading animation, the switch and the reload text; it must exist
     * before loadRecordPlan or any plan callback runs.
     */
    LoadingStateController loadingState;
    private LoadingDialog loadingDialog;

    /**
     * Both controllers receive this activity in onCreate; plan results arrive through the
     * SdManageCallback methods and card results through the SdCardView methods.
     */
    SdManageController sdRecordPlanManager;
    SdCardController sdCardController;

    /**
     * The switch shows LOADING until onRecordPlanLoaded sets SUCCESS, or a plan failure callback sets
     * FAILED.
     */
    final void loadRecordPlan() {
        loadingState.setState(LoadingStateController.LoadingState.LOADING);
        sdRecordPlanManager.getRecordPlan(deviceId, 1);
    }

    /**
     * The switch and the plan row follow isEnabled, and the text gives the hour range. Equal hours
     * mean all day. A start later than the end wraps past midnight: start 22 and end 6 prints 22,
     * the hour string, the morrow string, then 6 and the hour string. Start 8 and end 20 prints
     * both hours without the morrow string.
     */
    @SuppressLint("DefaultLocale")
    private void refreshPlanView() {
        if (planInfo == null) return;
        // detach the listener so updating the switch here does not trigger it
        localRecord.setOnCheckedChangeListener(null);

        if (planInfo.isEnabled()) {
            localRl.setVisibility(View.VISIBLE);
            localRecord.setChecked(true);
        } else {
            localRl.setVisibility(View.GONE);
            localRecord.setChecked(false);
        }
        if (planInfo.getStartHour() == planInfo.getEndHour()) {
            localRecordTv.setText(R.string.allday);
        } else if (planInfo.getStartHour() > planInfo.getEndHour()) {
            localRecordTv.setText(String.format("%d%s - %s%d%s", planInfo.getStartHour(), getString(R.string.hour),
                    getString(R.string.morrow), planInfo.getEndHour(), getString(R.string.hour)));
        } else {
            localRecordTv.setText(String.format("%d%s - %d%s", planInfo.getStartHour(), getString(R.string.hour),
                    planInfo.getEndHour(), getString(R.string.hour)));
        }
        // Reattached only after setChecked, so later user taps reach the listener again.
        localRecord.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Created once in onCreate; refreshPlanView and onSetRecordPlanFailed detach and reattach this
     * same instance around changes made in code.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener;

    @Override
    public void onErrorMessage(String message) {
        dismissLoadingDialog();
        if (!isActivityPaused()) {
            ToastUtil.showToast(getApplicationContext(), message);
        }
    }

    @Override
    public void onSdCardProgress(int percent) {
    }

    @Override
    public void onRecordPlanReload() {
        loadRecordPlan();
    }

    @Override
    public void onRecordPlanLoaded(LocalRecordPlan bean) {
        loadingState.setState(LoadingStateController.LoadingState.SUCCESS);
        // Stored before refreshPlanView runs, because that method returns early while planInfo is
        // null.
        planInfo = bean;
        refreshPlanView();
    }

    @Override
    public void onSetRecordPlanFailed() {
        loadingState.setState(LoadingStateController.LoadingState.FAILED);
        localRecord.setOnCheckedChangeListener(null);
        localRecord.setChecked(false);
        localRecord.setOnCheckedChangeListener(checkedListener);
        ToastUtil.showToastRes(this, R.string.set_sd_plan_failed);
    }

    @Override
    public void onFormatSuccess() {
        dismissLoadingDialog();
        if (!isActivityPaused()) {
            if (sdCardController != null && deviceId != null) {
                sdCardController.getSdCardStatus(deviceId, 1);
            }
            ToastUtil.showToastRes(this, R.string.format_sd_card_success);
        }
    }

    @Override
    public void onFormatStart() {
        showLoadingDialog(R.string.format_sd_now);
    }

    /**
     * Gives the same layouts as a NO_SDCARD status, without any plan load.
     */
    public void onNoSdCard() {
        mSdCardStatusLayout.setVisibility(View.GONE);
        mNoSdCardLayout.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
    }

    @Override
    public void onGetRecordPlanFailed() {
        loadingState.setState(LoadingStateController.LoadingState.FAILED);
        localRecord.setChecked(false);
        ToastUtil.showToastRes(this, R.string.get_sd_plan_failed);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (planInfo != null && data.getBooleanExtra(EXTRA_HAVE, false)
                && data.getSerializableExtra(EXTRA_SET_HAVE) != null) {
            planInfo.setRecordPlan((RecordPlan) data.getSerializableExtra(EXTRA_SET_HAVE));
            sdRecordPlanManager.setRecordPlan(planInfo, deviceId, 1);
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.format_sd_btn)
    void onClickFormatSd() {
        CommonDialog2.create(this)
                .setTitleText(getString(R.string.setting_init_sd))
                .setListener(new Dz01FormatSdConfirmListener(this))
                .show();
    }

    @OnClick(R.id.local_record_rl)
    void onClickPlan() {
        if (deviceId != null && planInfo != null && planInfo.getRecordPlan() != null) {
            // The plan screen saves the plan itself; onResume reads it again.
            SdPlanActivity.start(this, deviceId, planInfo.getRecordPlan(), planInfo.getRecordPlan().getRecord_no(), 1);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting2_local_record_dz01);
        ButterKnife.bind(this);

        deviceId = getIntent().getStringExtra("device_id");
        title.setText(R.string.local_record);
        sdRecordPlanManager = new SdManageController(this);
        sdCardController = new SdCardPresenter(this);

        loadingState = new LoadingStateController(localRecordProgress, localRecord, localRecordReload);

        if (checkedListener == null) {
            checkedListener = new LocalRecordCheckedListener(this);
        }

        localRecord.setOnCheckedChangeListener(checkedListener);
        localRecordReload.setOnClickListener(new ReloadRecordPlanClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume shows the dialog and reloads card info. showSdCardStatus dismisses the
        // dialog, and its NORMAL branch starts the plan load.
        showLoadingDialog(R.string.loading);
        sdCardController.getSdCardStatus(deviceId, 1);
    }


    void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Creates the dialog once and reuses it, changing only the message, so loading and formatting
     * share one dialog. Touches outside it do not close it.
     */
    void showLoadingDialog(int resId) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(getString(resId));
        loadingDialog.show();
    }

    /**
     * Stores the device id under "device_id", the key that onCreate reads.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, LocalRecordManageActivityDZ01.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void showSdCardSpace(int freeSize, int totalSize) {
        float totalSpaceGbSize = totalSize / 1024f;
        float usedSpaceGbSize = (totalSize - freeSize) / 1024f;
        Log.i(TAG, "showSdCardSpace, totalGb: " + totalSpaceGbSize + "  usedGb: " + usedSpaceGbSize);

        int progressPercent = (int) Math.round((double) usedSpaceGbSize / totalSpaceGbSize * 100.0);
        progress.setProgress(progressPercent);
        mUsedSpaceText.setText(
                String.format(getString(R.string.sd_space_used), usedSpaceGbSize, totalSpaceGbSize)
        );
    }

    @Override
    public void showSdCardStatus(SdCardView.SdCardStatus status) {
        switch (status) {
            case NORMAL:
                loadRecordPlan();
                mNoSdCardLayout.setVisibility(View.GONE);
                mSdCardStatusLayout.setVisibility(View.VISIBLE);
                break;
            case FAILED:
            case NO_SDCARD:
                 mNoSdCardLayout.setVisibility(View.VISIBLE);
                 mSdCardStatusLayout.setVisibility(View.GONE);
                break;
            case FORMATTING:
                loadRecordPlan();
                ToastUtil.showToastRes(this, R.string.format_sd_now);
                mNoSdCardLayout.setVisibility(View.VISIBLE);
                mSdCardStatusLayout.setVisibility(View.GONE);
                break;
            default:
                LogUtil.e(TAG, "showSdCardStatus failed, unknown status");
                break;
        }
        dismissLoadingDialog();
    }

}
