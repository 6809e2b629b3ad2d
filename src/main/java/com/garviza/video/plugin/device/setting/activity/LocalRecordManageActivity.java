/*
 * Shows local storage usage, a format button and the local-record plan toggle and schedule for one
 * device. onCreate binds views, creates two controllers and a LoadingStateController, and installs
 * the toggle listener. onResume updates the format button from the cached device and calls
 * refreshRecordState, which requests the record plan from sdCardPresenter and the card status from
 * recordPlanPresenter. Results come back through the SdCardView and SdManageCallback methods,
 * which update the layouts and dismiss the shared loading dialog. The toggle listener is detached
 * whenever the code sets the toggle itself, so only user changes save a plan.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.c314.setting.sd_manage.LocalRecordPlan;
import com.garviza.video.plugin.c314.setting.sd_manage.SdCardView;
import com.garviza.video.plugin.c314.setting.sd_manage.SdManageCallback;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.repeat.model.RepeatPlan;
import com.zendanor.video.tip.HwCommonDialog;
import com.zendanor.video.settings.sd_manage.sd_plan.SdPlanActivity;
import com.zendanor.video.util.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 本地录像管理
 */
public class LocalRecordManageActivity extends BaseActivity implements SdCardView,
        SdManageCallback {

    static final String TAG = LocalRecordManageActivity.class.getSimpleName();
    /**
     * 录制计划
     */
    LocalRecordPlan recordPlan;
    /**
     * Intent extra key for the RecordPlan returned to onActivityResult.
     */
    public static final String SET_HAVE_KEY = "SET_HAVE";
    /**
     * Intent extra key for the boolean that must be true before SET_HAVE_KEY is read.
     */
    public static final String HAVE_KEY = "HAVE";
    /**
     * Replaced in onCreate by the "device_id" extra, which is null when the extra is absent.
     */
    String deviceId = "DEVICE_ID";
    /**
     * Loads and saves the record plan (getRecordPlan, setRecordPlan) and reports back through this
     * activity.
     */
    com.garviza.video.plugin.c314.setting.sd_manage.control.SdManageController sdCardPresenter;
    /**
     * Queries the card status; its results arrive in showSdCardStatus and showSdCardSpace.
     */
    com.garviza.video.plugin.c314.setting.sd_manage.control.SdCardController recordPlanPresenter;
    /**
     * Drives the spinner, toggle and reload link of the record-plan row, given to it in onCreate.
     */
    LoadingStateController loadingController;
    /*
     * sd卡管理控件
     */
    @BindView(R.id.sd_status_ll)
    LinearLayout mSdCardStatusLayout;
    @BindView(R.id.no_sd_card_layout)
    ConstraintLayout mNoSdCardLayout;
    @BindView(R.id.loading_failed_layout)
    ConstraintLayout mLoadingFailedLayout;
    @BindView(R.id.used_space_text)
    TextView mUsedSpaceText;
    @BindView(R.id.format_sd_btn)
    Button mFormatSdButton;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.tv_emmc_hint)
    TextView mTvEmmcHint;
    @BindView(R.id.layout_local_record_plan)
    LinearLayout layoutLocalRecordPlan;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /*
     * 本地录像
     */
    @BindView(R.id.local_record_rl)
    RelativeLayout localRl;
    @BindView(R.id.toggle_local_record)
    SwitchButton localRecord;
    @BindView(R.id.tv_local_record)
    TextView localRecordTv;
    @BindView(R.id.progress_local_record)
    HMLoadingAnimView localRecordProgress;
    @BindView(R.id.reload_local_record)
    TextView localRecordReload;
    /**
     * 本地录像监听
     */
    private CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Kept so that a second tap on format closes the earlier dialog before a new one opens.
     */
    private HwCommonDialog formatDialog = null;
    /*
     * loading
     */
    private LoadingDialog loadingDialog;

    final void refreshRecordState(boolean needLoading) {
        // With needLoading set, a modal dialog and the row spinner show until a callback ends
        // them. onRecordPlanReload passes false to refresh silently.
        if (needLoading) {
            showLoadingDialog(R.string.loading);
            loadingController.setState(LoadingStateController.LoadingState.LOADING);
        }
        // Both requests go out together, and either may answer first.
        sdCardPresenter.getRecordPlan(deviceId, 1);
        recordPlanPresenter.getSdCardStatus(deviceId, 1);
    }

    /**
     * A null deviceId or a device that is not cached as ONLINE disables the format button and dims
     * it to half opacity. The plan row is shown only when the product supports local record plans;
     * otherwise its layout default stands.
     */
    private void updateDeviceState() {
        if (deviceId != null) {
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (ProductFeature.get().isSupportedLocalRecordPlan()) {
                mTvEmmcHint.setVisibility(View.GONE);
                layoutLocalRecordPlan.setVisibility(View.VISIBLE);
            }
            if (device != null && OnlineType.ONLINE.equals(device.getOnlineType())) {
                mFormatSdButton.setEnabled(true);
                mFormatSdButton.setAlpha(1.0F);
            } else {
                mFormatSdButton.setEnabled(false);
                mFormatSdButton.setAlpha(0.5F);
            }
        } else {
            mFormatSdButton.setEnabled(false);
            mFormatSdButton.setAlpha(0.5F);
        }
    }

    private void reloadRecordPlan() {
        refreshRecordState(true);
    }

    @SuppressLint("DefaultLocale")
    private void updateRecordPlanUi() {
        // A null plan leaves the row untouched.
        if (recordPlan != null) {
            // 设置开关
            localRecord.setOnCheckedChangeListener(null);
            // 本地录像开关
            if (recordPlan.isEnabled()) {
                localRl.setVisibility(View.VISIBLE);
                localRecord.setChecked(true);
            } else {
                localRl.setVisibility(View.GONE);
                localRecord.setChecked(false);
            }
            // The time text has three forms. Equal hours mean all day. A start of 22 and an end of
            // 6 crosses midnight, giving "22<hour> - <morrow>6<hour>". A start of 8 and an end of
            // 18 gives "8<hour> - 18<hour>". The repeat-day text goes on a second line only in the
            // last two forms.
            Log.i(TAG, "updateUI, recordPlan: " + recordPlan.toString());
            // 显示本地录像计划
            String repeatText = RepeatPlan.getRepeatString(this, recordPlan.getWeekDays());
            if (recordPlan.getStartHour() == recordPlan.getEndHour()) {
                // 全天24小时
                localRecordTv.setText(R.string.allday);
            } else if (recordPlan.getStartHour() > recordPlan.getEndHour()) {
                // 第二天
                localRecordTv.setText(String.format("%d%s - %s%d%s",
                        recordPlan.getStartHour(), getString(R.string.hour),
                        getString(R.string.morrow), recordPlan.getEndHour(), getString(R.string.hour)));
                localRecordTv.append("\n" + repeatText);
            } else {
                // 同一天内
                localRecordTv.setText(String.format("%d%s - %d%s",
                        recordPlan.getStartHour(), getString(R.string.hour),
                        recordPlan.getEndHour(), getString(R.string.hour)));
                localRecordTv.append("\n" + repeatText);
            }
            // Reattached only after setChecked above, so the redraw does not trigger a save.
            localRecord.setOnCheckedChangeListener(checkedListener);
        }
    }

    @Override
    public void onErrorMessage(String errMessage) {
        // The dialog is closed first. When the screen is visible, a full reload with a new dialog
        // follows along with the error toast.
        dismissLoadingDialog();
        if (!isActivityPaused()) {
            reloadRecordPlan();
            ToastUtil.showToast(getApplicationContext(), errMessage);
        }
    }

    @Override
    public void onRecordPlanReload() {
        refreshRecordState(false);
    }

    @Override
    public void onSetRecordPlanFailed() {
        // The toggle is forced off with the listener detached, so the reset does not send another
        // save.
        loadingController.setState(LoadingStateController.LoadingState.FAILED);
        localRecord.setOnCheckedChangeListener(null);
        localRecord.setChecked(false);
        localRecord.setOnCheckedChangeListener(checkedListener);
        ToastUtil.showToast(this, R.string.set_local_record_plan_failed);
    }

    /**
     * The reload and toast happen only while visible, but the "formatSdCardSuccess" event is
     * posted in every case.
     */
    @Override
    public void onFormatSuccess() {
        dismissLoadingDialog();
        if (!isActivityPaused()) {
            reloadRecordPlan();
            ToastUtil.showToast(this, R.string.format_sd_card_success);
        }
        EventBus.getDefault().post("formatSdCardSuccess");
    }

    /**
     * dismiss loading dialog
     */
    void dismissLoadingDialog() {
        // Safe to call when no dialog exists or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFormatStart() {
        showLoadingDialog(R.string.setting_emmc_formatting);
    }

    /**
     * Used when storage details cannot be read: the failed layout replaces both the status and
     * no-card layouts, and formatting is disabled.
     */
    public void onSdCardUnavailable() {
        //加载不出来
        mFormatSdButton.setEnabled(false);
        mFormatSdButton.setAlpha(0.5F);
        mLoadingFailedLayout.setVisibility(View.VISIBLE);
        mSdCardStatusLayout.setVisibility(View.GONE);
        mNoSdCardLayout.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    @Override
    public void onGetRecordPlanFailed() {
        // Same reset as onSetRecordPlanFailed, but with a load-failure message.
        loadingController.setState(LoadingStateController.LoadingState.FAILED);
        localRecord.setOnCheckedChangeListener(null);
        localRecord.setChecked(false);
        localRecord.setOnCheckedChangeListener(checkedListener);
        ToastUtil.showToast(this, R.string.get_local_record_plan_failed);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked. A result applies only when it is OK, a plan is loaded,
        // HAVE_KEY is true and SET_HAVE_KEY holds a value; the returned RecordPlan then replaces
        // the plan's contents and is saved.
        if (resultCode == RESULT_OK && data != null && recordPlan != null) {
            if (data.getBooleanExtra(HAVE_KEY, false)) {
                if (data.getSerializableExtra(SET_HAVE_KEY) != null) {
                    recordPlan.setRecordPlan((RecordPlan) data.getSerializableExtra(SET_HAVE_KEY));
                    // save
                    sdCardPresenter.setRecordPlan(recordPlan, deviceId, 1);
                }
            }
        }
    }

    @Override
    public void onSdCardProgress(int percent) {
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.format_sd_btn)
    void onClickFormatSd() {
        // HwCommonDialog is created fresh each time, with FormatSdCardDialogListener handling its
        // buttons.
        if (formatDialog != null && formatDialog.isShowing()) {
            formatDialog.dismiss();
        }
        formatDialog = HwCommonDialog.create(this)
                .setTitleText(R.string.setting_record_format_detail)
                .setListener(new FormatSdCardDialogListener(this));
        formatDialog.show();
    }

    @OnClick(R.id.layout_local_record_plan)
    void onClickPlan() {
        // Opens the plan editor only after a plan has loaded. The editor saves the plan itself;
        // onResume reads it again.
        if (deviceId != null && recordPlan != null && recordPlan.getRecordPlan() != null) {
            SdPlanActivity.start(this, deviceId, recordPlan.getRecordPlan(),
                    recordPlan.getRecordPlan().getRecord_no(), 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view is touched below, and the device id must
        // be read before the controllers are created.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2_local_record);
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("device_id");

        title.setText(R.string.manage_local_recordings);

        resetSpaceText();

        sdCardPresenter = new com.garviza.video.plugin.c314.setting.sd_manage.control.SdManageController(this);
        // This field is declared as SdCardController but holds an SdCardPresenter.
        recordPlanPresenter = new com.garviza.video.plugin.c314.setting.sd_manage.control.SdCardPresenter(this);
        loadingController = new LoadingStateController(localRecordProgress, localRecord, localRecordReload);

        // The listener is created once and reused, because updateRecordPlanUi and the failure
        // callbacks detach and reattach this same instance.
        if (checkedListener == null) {
            checkedListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton btnView, boolean isChecked) {
                    // Before a plan has loaded, toggling changes nothing. Afterwards each user
                    // toggle shows or hides the schedule row, saves the plan with the new flag and
                    // puts the row spinner into LOADING.
                    if (recordPlan != null) {
                        if (isChecked) {
                            localRl.setVisibility(View.VISIBLE);
                        } else {
                            localRl.setVisibility(View.GONE);
                        }
                        recordPlan.setEnabled(isChecked);
                        // save
                        sdCardPresenter.setRecordPlan(recordPlan, deviceId, 1);
                        loadingController.setState(LoadingStateController.LoadingState.LOADING);
                    }
                }
            };
        }
        localRecord.setOnCheckedChangeListener(checkedListener);
        //加载失败重新加载
        localRecordReload.setOnClickListener(view -> reloadRecordPlan());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a plan saved by the editor and any change in
        // online state are shown.
        updateDeviceState();
        reloadRecordPlan();
    }

    /**
     * Also used as the loading dialog's cancel handler, so a cancelled load leaves no stale usage
     * text.
     */
    void resetSpaceText() {
        //初始化sd空间界面
        mUsedSpaceText.setText("");
    }

    /**
     * 显示对话框
     *
     * @param id 显示的文字id
     */
    void showLoadingDialog(int id) {
        // Any earlier dialog is closed first, so at most one is on screen. Back and outside
        // touches cannot cancel it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(dialog -> resetSpaceText());
        loadingDialog.setMessage(getString(id));
        loadingDialog.show();
    }

    @Override
    public void showSdCardSpace(int availableSize, int totalSize) {
        // Sizes are divided by 1024, so an availableSize of 8192 gives 8.0.
        float availableGb = availableSize / 1024.f;
        //sd卡总空间
        float productTotalGb;

        Device mDevice = DeviceCache.getInstance().getDevice(deviceId);
        if (mDevice != null) {
            // These models use a fixed total of 32 or 64. Other models and an uncached device use
            // totalSize / 1024.
            if (DeviceHelper.isGD01Device(mDevice) ||
                    DeviceHelper.isHQ5C25KDevice(mDevice)) {
                Log.d(TAG, "device is hq5c or gd01!");
                productTotalGb = 32f;
            } else if (DeviceHelper.isGD02Device(mDevice) || DeviceHelper.isGD3KDevice(mDevice)
                    || DeviceHelper.isGD4KDevice(mDevice)) {
                productTotalGb = 64f;
            } else {
                productTotalGb = totalSize / 1024.f;
            }
        } else {
            Log.e(TAG, "device == null!");
            productTotalGb = totalSize / 1024.f;
        }

        // Example: availableSize 8192 and totalSize 32768 on an unlisted model give 8.0 available
        // and 32.0 total. Used is 24.0, and the bar shows round(24 / 32 * 100) = 75.
        float usedGb = productTotalGb - availableGb;
        Log.i(TAG, "showSdCardSpace, totalProductGb: " + productTotalGb + "  usedGb: " + usedGb);
        progressBar.setProgress((int) Math.round((double) usedGb / productTotalGb * 100.0));
        mUsedSpaceText.setText(String.format(getString(R.string.sd_space_used), usedGb, productTotalGb));
        dismissLoadingDialog();
    }


    /**
     * The id is passed as the "device_id" extra that onCreate reads.
     */
    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, LocalRecordManageActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void showSdCardStatus(SdCardStatus status) {
        // FORMATTING hides both the no-card and status layouts. NO_SDCARD and FAILED show the
        // no-card layout, and NORMAL shows the status layout.
        switch (status) {
            case FORMATTING:
                ToastUtil.showToast(this, R.string.setting_emmc_formatting);
                mNoSdCardLayout.setVisibility(View.GONE);
                mSdCardStatusLayout.setVisibility(View.GONE);
                break;
            case NO_SDCARD:
            case FAILED:
                mNoSdCardLayout.setVisibility(View.VISIBLE);
                mSdCardStatusLayout.setVisibility(View.GONE);
                break;
            case NORMAL:
                mNoSdCardLayout.setVisibility(View.GONE);
                mSdCardStatusLayout.setVisibility(View.VISIBLE);
                break;
            default:
                LogUtil.e(TAG, "showSdCardStatus failed, unknown status");
                break;
        }
        // Runs for every status, including unknown ones, so a successful status report clears the
        // failed view set by onSdCardUnavailable.
        mLoadingFailedLayout.setVisibility(View.GONE);

        dismissLoadingDialog();
    }

    @Override
    public void onRecordPlanLoaded(LocalRecordPlan plan) {
        // The row leaves its spinner state before the plan is stored and drawn. A null plan sets
        // SUCCESS but draws nothing.
        loadingController.setState(LoadingStateController.LoadingState.SUCCESS);
        this.recordPlan = plan;
        updateRecordPlanUi();
    }

}
