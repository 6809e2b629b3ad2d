/*
 * Shows a device's local storage, either an SD card or built-in eMMC as a product feature flag
 * decides, with its used space and status, lets the user format it, and shows and edits a local
 * recording plan where the product supports one. onCreate reads the device id from the intent,
 * inflates the data-binding layout and creates an SdCardPresenter for storage status and an
 * SdManageController for the plan. Both report back through the SdCardView and SdManageCallback
 * methods here. Each onResume updates the format button from the device's cached online state and
 * reloads status and plan behind a loading dialog. Plan edits come back through onActivityResult
 * and are sent to the controller.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.garviza.video.plugin.c314.setting.sd_manage.LocalRecordPlan;
import com.garviza.video.plugin.c314.setting.sd_manage.SdCardView;
import com.garviza.video.plugin.c314.setting.sd_manage.SdManageCallback;
import com.garviza.video.plugin.c314.setting.sd_manage.control.SdCardController;
import com.garviza.video.plugin.c314.setting.sd_manage.control.SdCardPresenter;
import com.garviza.video.plugin.c314.setting.sd_manage.control.SdManageController;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.garviza.video.plugin.databinding.SettingLocalRecordBinding;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.LocalVideoType;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.repeat.model.RepeatPlan;
import com.zendanor.video.tip.HwCommonDialog;
import com.zendanor.video.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class NewLocalRecordManageActivity extends BaseActivity implements SdCardView, SdManageCallback {

    static final String TAG = NewLocalRecordManageActivity.class.getSimpleName();
    /**
     * Intent extra key under which start passes the device id and onCreate reads it back.
     */
    private static final String DEVICE_ID = "device_id";
    /**
     * Overwritten in onCreate by the intent extra, which is null when no extra was passed;
     * updateFormatButton then keeps formatting disabled.
     */
    String deviceId = "DEVICE_ID";
    /**
     * Result extras checked in onActivityResult: HAVE_KEY must be true and SET_HAVE_KEY must carry
     * a RecordPlan before the plan is saved.
     */
    public static final String SET_HAVE_KEY = "SET_HAVE";
    public static final String HAVE_KEY = "HAVE";
    SettingLocalRecordBinding binding;
    private LoadingDialog progressDialog;
    SdCardController storageModel;
    SdManageController sdManageController;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * At most one format confirmation dialog is tracked; a new click dismisses the one still
     * showing before creating another.
     */
    private HwCommonDialog formatDialog = null;
    /**
     * Set by updateStorageTypeUi during onCreate and read by the status, space, no-card and format
     * methods to pick eMMC or SD texts and layouts.
     */
    private boolean isEmmc = false;

    /**
     * Last plan delivered by onRecordPlanLoaded. While it is null, updateRecordPlanUi does nothing
     * and onActivityResult ignores results.
     */
    LocalRecordPlan recordPlan;
    /**
     * Created with the object, so it exists before onCreate hands it to the binding.
     */
    private FormatClickListener formatClickListener = new FormatClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra(DEVICE_ID);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_local_record);
        initSlideBar();
        binding.recordPlanLayout.timePlanItem.setOnClickListener(new NewLocalRecordTimePlanListener(this));
        storageModel = new SdCardPresenter(this);
        sdManageController = new SdManageController(this);
        // One listener instance is kept because updateRecordPlanUi and both failure callbacks
        // detach it and then reattach this same one.
        if (checkedChangeListener == null) {
            checkedChangeListener = new RecordPlanCheckedChangeListener(this);
        }
        binding.setFormatClickListener(formatClickListener);
        binding.recordPlanLayout.recordSwitchItem.setOnSwitchCheckedChangeListener(checkedChangeListener);
        binding.recordPlanLayout.recordSwitchItem.setOnReloadClickListener(new ReloadRecordPlanListener(this));
        // Must run after the binding is set, since it writes into the inflated views.
        updateStorageTypeUi();
    }

    private void initSlideBar() {
        binding.titleBar.titleText.setText(R.string.manage_local_recordings);
        binding.titleBar.backButton.setOnClickListener(new NewLocalRecordBackListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button is updated on each resume, so a device that went online or offline while the
        // screen was hidden is reflected.
        updateFormatButton();
        reloadRecordPlan();
    }

    private void updateStorageTypeUi() {
        // Decides the storage type once; each later callback reads isEmmc rather than asking
        // ProductFeature again.
        isEmmc = ProductFeature.get().getLocalVideoType() == LocalVideoType.TYPE_EMMC;
        if (isEmmc) {
            binding.storageIcon.setImageResource(R.drawable.ic_emmc_96);
            binding.storageTitle.setText(R.string.emmc_storage);
            binding.storageDescription.setText(R.string.setting_emmc_description);
            binding.errorStorageIcon.setImageResource(R.drawable.ic_emmc_96);
            binding.errorStorageText.setText(R.string.setting_emmc_failed);
            binding.largeStorageIcon.setImageResource(R.drawable.ic_emmc_big);
        } else {
            binding.storageDescription.setText(R.string.setting_sd_description);
            binding.storageTitle.setText(R.string.sd_card);
            binding.storageIcon.setImageResource(R.drawable.ic_camera_setting_sd_card);
            binding.errorStorageIcon.setImageResource(R.drawable.ic_camera_setting_sd_card);
            binding.errorStorageText.setText(R.string.sd_card_error2);
            binding.largeStorageIcon.setImageResource(R.drawable.ic_camera_setting_sd_card);
        }

        // Left blank until showSdCardSpace fills it with real sizes.
        binding.usedSpaceText.setText("");


        // With plan support the plan section takes the place of the storage description text.
        if (ProductFeature.get().isSupportedLocalRecordPlan()) {
            binding.storageDescription.setVisibility(View.GONE);
            binding.recordPlanLayout.container.setVisibility(View.VISIBLE);
        } else {
            binding.recordPlanLayout.container.setVisibility(View.GONE);
        }
    }

    private void reloadRecordPlan() {
        loadRecordPlan(true);
    }

    /**
     * A refresh shows the loading dialog and resets the switch item's state; the path from
     * onRecordPlanReload skips both. Every path requests both storage status and the plan.
     */
    void loadRecordPlan(boolean isRefresh) {
        if (isRefresh) {
            showProgressDialog(R.string.loading);
            binding.recordPlanLayout.recordSwitchItem.setState(SwitchableSettingItem.State.LOADED);
        }
        storageModel.getSdCardStatus(deviceId, 1);
        sdManageController.getRecordPlan(deviceId, 1);
    }

    @SuppressLint("DefaultLocale")
    private void updateRecordPlanUi() {
        String repeatString;
        if (recordPlan != null) {
            // The listener is detached while the switch is set from the loaded plan, so setting it
            // from data does not fire the listener, and reattached at the end.
            binding.recordPlanLayout.recordSwitchItem.setOnSwitchCheckedChangeListener(null);
            if (recordPlan.isEnabled()) {//当recordPlan的计划开关为打开时
                binding.recordPlanLayout.timePlanItem.setVisibility(View.VISIBLE);
                binding.recordPlanLayout.timePlanDivider.setVisibility(View.VISIBLE);
                binding.recordPlanLayout.recordSwitchItem.setSwitchChecked(true);

            } else {
                binding.recordPlanLayout.timePlanItem.setVisibility(View.GONE);
                binding.recordPlanLayout.timePlanDivider.setVisibility(View.GONE);
                binding.recordPlanLayout.recordSwitchItem.setSwitchChecked(false);
            }

            Log.i(TAG, "updateUI, recordPlan: " + recordPlan.toString());

            repeatString = RepeatPlan.getRepeatString(NewLocalRecordManageActivity.this,recordPlan.getWeekDays());
            //当一开和结束的时间一样时则显示为全天
            if (recordPlan.getStartHour() == recordPlan.getEndHour()) {
                binding.recordPlanLayout.timePlanItem.setStatusText(R.string.allday);
            } else if (recordPlan.getStartHour() > recordPlan.getEndHour()) {
                binding.recordPlanLayout.timePlanItem.setStatusTextWithRepeat(String.format("%d%s - %s%d%s"
                        , recordPlan.getStartHour(), getString(R.string.hour)
                        , getString(R.string.morrow)
                        , recordPlan.getEndHour(), getString(R.string.hour)),
                        repeatString);
            } else {
                // Same-day span: start 8, end 18 gives 8 and the hour text, a dash, then 18 and
                // the hour text.
                binding.recordPlanLayout.timePlanItem.setStatusText(String.format("%d%s - %d%s"
                        , recordPlan.getStartHour(), getString(R.string.hour)
                        , recordPlan.getEndHour(), getString(R.string.hour)));
            }
            binding.recordPlanLayout.recordSwitchItem.setOnSwitchCheckedChangeListener(checkedChangeListener);
        }
    }

    @Override
    public void showSdCardSpace(int freeSizeInMb, int totalSizeInMb) {
        float usedSd;
        float totalSd;

        if (isEmmc) {
            float totalProductGb = ProductFeature.get().getLocalRecordSpace();
            totalSd = totalProductGb;
            usedSd = totalProductGb - freeSizeInMb/1024f;
        } else {
            totalSd = (float) totalSizeInMb/1024;
            usedSd = (float) (totalSizeInMb - freeSizeInMb)/1024;
        }
        Log.i(TAG,"showSdCardSpace, totalProductGb: "+totalSd+
                "  usedGb: "+usedSd);
        // Used over total as a rounded percent: 24 of 32 gives 75.
        binding.spaceProgress.setProgress((int) Math.round((double) usedSd / totalSd * 100.0));
        binding.usedSpaceText.setText(String.format(getString(R.string.sd_space_used),usedSd,totalSd));
        dismissProgressDialog();
    }

    @Override
    public void showSdCardStatus(SdCardView.SdCardStatus status) {
        switch (status) {
            case NORMAL:
                binding.storageFailedLayout.setVisibility(View.GONE);
                binding.noSdCardLayout.container.setVisibility(View.GONE);
                binding.storageStatusLayout.setVisibility(View.VISIBLE);
                break;
            case NO_SDCARD:
            case FAILED:
                if (isEmmc) {
                    binding.storageFailedLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.noSdCardLayout.container.setVisibility(View.VISIBLE);
                }
                binding.storageStatusLayout.setVisibility(View.GONE);
                break;
            case FORMATTING:
                if (isEmmc) {
                    ToastUtil.showToast(this, R.string.setting_emmc_formatting);
                } else {
                    ToastUtil.showToast(this, R.string.setting_sd_formatting);
                }
                binding.storageFailedLayout.setVisibility(View.GONE);
                binding.noSdCardLayout.container.setVisibility(View.GONE);
                binding.storageStatusLayout.setVisibility(View.GONE);
                break;
            default:
                LogUtil.e(TAG, "showSdCardStatus failed, unknown status");
                break;
        }
        // Runs for every status, including unknown ones: it hides the no-storage layout that
        // onNoSdCard shows for eMMC and closes the loading dialog.
        binding.noStorageLayout.setVisibility(View.GONE);
        dismissProgressDialog();
    }

    @Override
    @Deprecated
    public void onSdCardProgress(int percentage) {
    }

    /**
     * For eMMC, missing storage also disables and dims the format button and shows the no-storage
     * layout. For SD only the layouts change, and the button keeps the state updateFormatButton
     * gave it.
     */
    public void onNoSdCard() {
        if (isEmmc) {
            binding.formatButton.setEnabled(false);
            binding.formatButton.setAlpha(0.5f);
            binding.noStorageLayout.setVisibility(View.VISIBLE);
            binding.storageStatusLayout.setVisibility(View.GONE);
            binding.storageFailedLayout.setVisibility(View.GONE);
            dismissProgressDialog();
        } else {
            binding.storageStatusLayout.setVisibility(View.GONE);
            binding.noSdCardLayout.container.setVisibility(View.VISIBLE);
            dismissProgressDialog();
        }
    }
    /**
     * Marks the switch item loaded, stores the plan and redraws it.
     */
    @Override
    public void onRecordPlanLoaded(LocalRecordPlan plan) {
        binding.recordPlanLayout.recordSwitchItem.setState(SwitchableSettingItem.State.LOADED);
        recordPlan = plan;
        updateRecordPlanUi();
    }

    @Override
    public void onErrorMessage(String msg) {
        dismissProgressDialog();
        if (!isActivityPaused()) {
            reloadRecordPlan();
            ToastUtil.showToast(getApplicationContext(), msg);
        }
    }

    /**
     * Marks the item failed and forces the switch off, detaching the listener first so this reset
     * does not fire it.
     */
    @Override
    public void onSetRecordPlanFailed() {
        binding.recordPlanLayout.recordSwitchItem.setState(SwitchableSettingItem.State.FAILED);
        binding.recordPlanLayout.recordSwitchItem.setOnSwitchCheckedChangeListener(null);
        binding.recordPlanLayout.recordSwitchItem.setSwitchChecked(false);
        binding.recordPlanLayout.recordSwitchItem.setOnSwitchCheckedChangeListener(checkedChangeListener);
        ToastUtil.showToast(this, R.string.set_local_record_plan_failed);
    }

    /**
     * Same failed-state reset as onSetRecordPlanFailed, with the toast for a failed read.
     */
    @Override
    public void onGetRecordPlanFailed() {
        binding.recordPlanLayout.recordSwitchItem.setState(SwitchableSettingItem.State.FAILED);
        binding.recordPlanLayout.recordSwitchItem.setOnSwitchCheckedChangeListener(null);
        binding.recordPlanLayout.recordSwitchItem.setSwitchChecked(false);
        binding.recordPlanLayout.recordSwitchItem.setOnSwitchCheckedChangeListener(checkedChangeListener);
        ToastUtil.showToast(this, R.string.get_local_record_plan_failed);
    }

    @Override
    public void onRecordPlanReload() {
        loadRecordPlan(false);
    }

    /**
     * The dialog stays up until a status, space or error callback or onFormatSuccess dismisses it.
     */
    @Override
    public void onFormatStart() {
        if (isEmmc) {
            showProgressDialog(R.string.setting_emmc_formatting);
        } else {
            showProgressDialog(R.string.setting_sd_formatting);
        }
    }

    @Override
    public void onFormatSuccess() {
        dismissProgressDialog();
        if (!isActivityPaused()) {
            reloadRecordPlan();
            ToastUtil.showToast(this, R.string.format_sd_card_success);
        }
        EventBus.getDefault().post("formatSdCardSuccess");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only when it is RESULT_OK with data, a plan is already loaded,
        // HAVE_KEY is true and SET_HAVE_KEY holds a value. The loaded plan is updated in place and
        // then sent to the controller.
        if (resultCode == RESULT_OK && data != null) {
            if (recordPlan != null && data.getBooleanExtra(HAVE_KEY, false)
                    && (data.getSerializableExtra(SET_HAVE_KEY) != null)) {
                recordPlan.setRecordPlan((RecordPlan) data.getSerializableExtra(SET_HAVE_KEY));
                sdManageController.setRecordPlan(recordPlan, deviceId, 1);
            }
        }
    }

    /**
     * Any previous dialog is dismissed first, so only one loading dialog is tracked. The new one
     * ignores back and outside touches, so it stays until dismissProgressDialog; the cancel
     * listener runs only if cancel is called in code.
     */
    void showProgressDialog(int message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = LoadingDialog.create(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new ProgressDialogCancelListener(this));
        progressDialog.setMessage(getString(message));
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden; the reference is kept for
     * showProgressDialog to replace.
     */
    void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Formatting is enabled only when the id is set, DeviceCache has the device and its online
     * type equals ONLINE; every other case disables the button and dims it to half opacity.
     */
    private void updateFormatButton() {
        if (deviceId != null) {
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (device != null && OnlineType.ONLINE.equals(device.getOnlineType())) {
                binding.formatButton.setEnabled(true);
                binding.formatButton.setAlpha(1f);
            } else {
                binding.formatButton.setEnabled(false);
                binding.formatButton.setAlpha(0.5f);
            }
        } else {
            binding.formatButton.setEnabled(false);
            binding.formatButton.setAlpha(0.5f);
        }
    }

    /**
     * An inner class, so it reads isEmmc and replaces formatDialog on the activity. It reaches the
     * button through the layout's data-binding variable set in onCreate.
     */
    public class FormatClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (formatDialog != null && formatDialog.isShowing()) {
                formatDialog.dismiss();
            }
            formatDialog = HwCommonDialog.create(NewLocalRecordManageActivity.this)
                    .setListener(new FormatSdConfirmListener(NewLocalRecordManageActivity.this));
            if (isEmmc) {
                formatDialog.setTitleText(R.string.setting_record_format_detail);
            } else {
                formatDialog.setTitleText(R.string.setting_record_sd_format_detail);
            }
            formatDialog.show();
        }
    }

    /**
     * Launches this screen with the device id under the DEVICE_ID extra that onCreate reads.
     */
    public static void start(Context context, String deviceId){
        Intent intent = new Intent(context, NewLocalRecordManageActivity.class);
        intent.putExtra(DEVICE_ID, deviceId);
        context.startActivity(intent);
    }
}
