/*
 * Shows and edits a device's push-message settings: the phone push switch, the push time plan, the
 * gap between pushes, and which detection types send pushes. onCreate reads the device id and
 * product code from the intent and creates three presenters, which report back through the
 * listener callbacks this class implements. It then builds the type list and the interval table.
 * onResume and the reload click run fetchPushSettings, and the results arrive later in callbacks
 * that update the rows. The callbacks fill itemSelected and pushDurationMinutes, and the type and
 * interval picker dialogs read them; while push is off, the dependent rows are dimmed and
 * disabled.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.aiprotocal.AiProtocol;
import com.garviza.video.plugin.c314.aiprotocal.AiProtocolCallback;
import com.garviza.video.plugin.c314.setting.safeguard.model.MergedPlatformGuardPlan;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.HuaweiStatusListener;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PushDurationPresenter;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PushDurationPresenterImpl;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PushMsgPresenter;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PushMsgPresenterImpl;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PushTypePresenter;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PushTypePresenterImpl;
import com.garviza.video.plugin.c314.setting.safeguard.view.PushPlanListener;
import com.garviza.video.plugin.c314.setting.safeguard.view.PushSwitchListener;
import com.garviza.video.plugin.c314.setting.timespan.RepeatTimeSpan;
import com.garviza.video.plugin.c314.setting.widget.IntervalPickerDialog;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.PushTypePickerDialog;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushMessageSettingActivity extends BaseActivity implements
        AiProtocolCallback, PushSwitchListener,
        View.OnClickListener,
        PushPlanListener, HuaweiStatusListener
{
    /**
     * Log tag taken from the simple class name.
     */
    static final String TAG = PushMessageSettingActivity.class.getSimpleName();
    /**
     * Per-type push states as the type callback reports them. Only a value equal to STATE_ENABLED
     * counts as selected; any other value, STATE_DISABLED included, counts as unselected.
     */
    static final Integer STATE_ENABLED = 1;
    static final Integer STATE_DISABLED = 2;
    /**
     * Static, so initTypeItems in any instance overwrites it; it only sizes the two type lists.
     */
    static int itemCount = 5;

    /**
     * Table of selectable gaps, index-aligned with pushIntervalLabels. onClickPushInterval matches
     * the value from onGetPushDuration against it to preselect a row.
     */
    static int[] pushIntervalMinutes;

    /**
     * Request codes passed to the duration and plan presenters respectively.
     */
    private static final int INTERVAL_TYPE_CODE = 6;
    private static final int TYPE_CODE = 7;

    //页面设备id，整个业务逻辑相关联
    String deviceId;

    /**
     * 判断是否为海外设备，在视频中考虑是否展示人脸检测功能
     */
    boolean overseaProduct;

    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.push_msg_time_item)
    NormalSettingItem messagePushTimeItem;
    @BindView(R.id.phone_push_item)
    SwitchableSettingItem phoneMessageItem;
    @BindView(R.id.push_msg_interval_item)
    NormalSettingItem messageIntervalItem;
    @BindView(R.id.push_msg_type_item)
    NormalSettingItem messageTypeItem;
    @BindView(R.id.push_msg_time_divider)
    View pushTimeDividerView;

    //阅读规则：名字带Presenter的命名为某一业务的管理者
    //          名字带AiProtocol的命名为某一协议
    AiProtocol pushProtocol;
    PushMsgPresenter pushPresenter;
    PushDurationPresenter durationPresenter;
    private PushTypePresenter typePresenter;

    private IntervalPickerDialog intervalDialog;
    private PushTypePickerDialog typeDialog;
    private List<String> pushIntervalLabels;

    /**
     * One flag per type row, in the same order as itemLabels. updateTypeSelection writes the flags
     * by fixed index, and the type dialog reads them.
     */
    List<Boolean> itemSelected;

    private List<String> itemLabels;

    private String productCode;
    /**
     * Set by onGetPushDuration and compared against pushIntervalMinutes when the interval dialog
     * opens; it stays 0 until the first result arrives.
     */
    private int pushDurationMinutes;


    /**
     * 如果设备开启了推送开关，那么下面的功能全都开放，否则禁用
     */
    @Override
    public void onPushSwitchStatus(boolean isOpen) {
        // The time, interval and type rows are dimmed to alpha 0.2 and disabled together, so they
        // cannot be edited while push is off.
        LogUtil.d(TAG, "onSetMsgListener status = " + isOpen);
        if (isOpen) {
            messageTypeItem.setAlpha(1f);
            messageTypeItem.setEnabled(true);

            messagePushTimeItem.setAlpha(1f);
            messagePushTimeItem.setEnabled(true);

            messageIntervalItem.setAlpha(1f);
            messageIntervalItem.setEnabled(true);
        } else {
            messagePushTimeItem.setAlpha(0.2f);
            messagePushTimeItem.setEnabled(false);

            messageTypeItem.setAlpha(0.2f);
            messageTypeItem.setEnabled(false);

            messageIntervalItem.setAlpha(0.2f);
            messageIntervalItem.setEnabled(false);
        }
        // Sets the switch itself last, after the dependent rows match the new state.
        phoneMessageItem.setSwitchAndMarkLoaded(isOpen);
    }

    @Override
    public void onSetPlanFailed(Throwable error) {

    }

    @Override
    public void onPushStatusSynced() {

    }

    @Override
    public void onGetAiProtocolState(boolean isOpen) {

    }

    @Override
    public void setHuaweiNotification(boolean isOpen) {
        // Applies the same row enabling as onPushSwitchStatus, then also forwards the state to the
        // Huawei smart-home SDK.
        LogUtil.d(TAG, "plugin-push onSetHuaweiPushMsgStatus status = " + isOpen);
        if (isOpen) {
            messageTypeItem.setAlpha(1f);
            messageTypeItem.setEnabled(true);

            messagePushTimeItem.setAlpha(1f);
            messagePushTimeItem.setEnabled(true);

            messageIntervalItem.setAlpha(1f);
            messageIntervalItem.setEnabled(true);
        } else {
            messagePushTimeItem.setAlpha(0.2f);
            messagePushTimeItem.setEnabled(false);

            messageTypeItem.setAlpha(0.2f);
            messageTypeItem.setEnabled(false);

            messageIntervalItem.setAlpha(0.2f);
            messageIntervalItem.setEnabled(false);
        }
        phoneMessageItem.setSwitchAndMarkLoaded(isOpen);

        LogUtil.d(TAG, "plugin-push SmarthomeManager2 setNotification begin");

        // The SDK call happens only in the Huawei flavor; it passes the app secret and user id
        // from the application object, and its result comes back through SetNotificationCallback.
        if (VelravikApplication.isHuaweiFlavor()) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).setNotification(VelravikApplication.getInstance().getUserId2(), isOpen, new SetNotificationCallback(this));
        }
    }

    @Override
    public void onSetHuaweiPushStatusFailed(int huaweiStatus) {
        // Appends the status code in brackets to the message, so code 3 shows as the failure text
        // followed by "(3)".
        ToastUtil.showToast(this, getString(R.string.set_huawei_push_msg_status_fail) + "(" + huaweiStatus + ")");
    }

    @Override
    public void onOpenAIprotocolSuccess() {

    }

    @Override
    public void onOpenAIprotocolFail() {

    }

    @Override
    public void onGetPlanFailed(Throwable error) {
        ToastUtil.showToast(this, R.string.setting_push_msg_plan_get_fail);

    }

    @Override
    public void onGetPushTypeFailed(Throwable error) {
        ToastUtil.showToast(this, getString(R.string.setting_push_msg_type_get_fail));
    }

    @Override
    public void onSetPushTypeSuccess() {
        ToastUtil.showToast(this, getString(R.string.setting_push_msg_type_set_success));
    }

    @Override
    public void onSetPushTypeFailed(Throwable error) {
        ToastUtil.showToast(this, getString(R.string.setting_push_msg_type_set_fail));
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onGetPushDuration(int duration) {
        Log.d(TAG, "PUSH onGetPushDuration " + duration);
        // Integer division by 60 truncates: 300 gives 5, shown as "5 " plus the minute text, and
        // any value below 60 gives 0, which shows the no-gap text.
        pushDurationMinutes = duration / 60;
        if (pushDurationMinutes == 0) {
            messageIntervalItem.setStatusText(R.string.no_gap);
        } else {
            String minute = getString(R.string.minute_gap);
            messageIntervalItem.setStatusText(String.format(
                    "%d %s"
                    , pushDurationMinutes
                    , minute));
        }
    }

    @Override
    public void onPushDurationReset(int duration) {
        // A reset value is shown exactly like a freshly read one.
        onGetPushDuration(duration);
    }

    @Override
    public void onSetPlanSuccess() {

    }

    @Override
    public void onSetPushTimerFailed(String errorMsg) {
        ToastUtil.showToast(this, getString(R.string.error_set_push_interval));
    }

    @Override
    public void onGetPushTimerFailed(String errorMsg) {
        ToastUtil.showToast(this, getString(R.string.error_get_push_interval));
    }

    private void initTypeItems() {
        // The face-detection row exists only in the own-brand flavor for non-overseas devices;
        // otherwise there are four rows.
        if (VelravikApplication.isOwnBrandFlavor() && !overseaProduct) {
            itemCount = 5;
        } else {
            itemCount = 4;
        }

        // itemCount only sets the initial capacity; the four add calls below always fill indices 0
        // to 3 in the order updateTypeSelection relies on.
        itemLabels = new ArrayList<>(itemCount);
        //顺序：
        //Start babycry detection
        //Start intrusion detection
        //Start motion detection
        //Start sound detection
        //Start face detection
        itemLabels.add(getString(R.string.babycry));
        itemLabels.add(getString(R.string.house_guard_human_move));
        itemLabels.add(getString(R.string.guard_view_change));
        itemLabels.add(getString(R.string.sound_detect));


        itemSelected = new ArrayList<>(itemCount);
        itemSelected.add(false);
        itemSelected.add(false);
        itemSelected.add(false);
        itemSelected.add(false);

        // Same condition as above, so the fifth label and its flag are added together and index 4
        // exists exactly when updateTypeSelection may write it.
        if (VelravikApplication.isOwnBrandFlavor() && !overseaProduct) {
            itemLabels.add(getString(R.string.face_recognize));
            itemSelected.add(false);
        }

    }

    private void fetchPushSettings() {
        //读取推送开关
        pushPresenter.getPushStatus(deviceId);

        // The three detail requests are made only when there is a device id; with a null id, only
        // the push-status request is made and the failure is logged.
        if (deviceId != null) {
            //获取当前推送时间模板
            typePresenter.getPlan(TYPE_CODE, deviceId);
            //读取推送告警间隔
            durationPresenter.getPushDuration(INTERVAL_TYPE_CODE, deviceId);
            //获取当前推送告警类型
            pushPresenter.getPushMessageType(deviceId);
        } else {
            LogUtil.s(TAG, "abc||setting push message: updateData failed (null)");
        }
    }

    final void refreshTypeStatus() {
        boolean hasSelection = false;
        // Stops at the first selected type, since one is enough to switch the status text.
        for (boolean selected : itemSelected) {
            if (selected) {
                hasSelection = true;
                break;
            }
        }

        // Shows the "modify" text when at least one type is selected and the "not set" text
        // otherwise; with all four or five flags false, "not set" is shown.
        messageTypeItem.setStatusText(hasSelection ? R.string.setting_push_msg_type_modify
                : R.string.setting_push_msg_type_not_set);
    }

    private void setupListeners() {
        // The switch change goes to a separate listener that holds this activity, while a reload
        // tap on the same row arrives in onClick.
        phoneMessageItem.setOnSwitchCheckedChangeListener(new PushMessageSwitchListener(this));
        phoneMessageItem.setOnReloadClickListener(this);
    }

    @SuppressLint("DefaultLocale")
    private void initIntervalOptions() {
        //推送间隔时间列表（Min）
        pushIntervalLabels = new ArrayList<>();
        String minute = getString(R.string.minute_gap);
        //初始化时间间隔列表
        if (VelravikApplication.isOwnBrandFlavor()) {
            // The own-brand flavor offers 0, shown as the no-gap text, plus 2, 5, 10 and 15
            // minutes.
            pushIntervalMinutes = new int[]{0, 2, 5, 10, 15};
            pushIntervalLabels.add(getString(R.string.no_gap));
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[1], minute));
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[2], minute));
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[3], minute));
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[4], minute));
        } else if (DeviceHelper.isHQ8OldDevice(productCode)) {
            pushIntervalMinutes = new int[]{1, 2, 5, 10, 15};
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[0], minute));
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[1], minute));
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[2], minute));
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[3], minute));
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[4], minute));
        } else {
            // Any other case has four options and no zero entry, so a read value of 0 matches
            // nothing and the dialog preselects the first row.
            pushIntervalMinutes = new int[]{2, 5, 10, 15};
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[0], minute));
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[1], minute));
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[2], minute));
            pushIntervalLabels.add(String.format("%d %s", pushIntervalMinutes[3], minute));
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.push_msg_time_item)
    void onClickPushMessageTime() {
        PushMessageTimePlanActivity.start(this, deviceId);
    }

    @OnClick(R.id.push_msg_interval_item)
    void onClickPushInterval() {
        // Closes a dialog that is still showing before a new one replaces the reference, so two
        // pickers never stack.
        if (intervalDialog != null && intervalDialog.isShowing()) {
            intervalDialog.dismiss();
        }

        // The loop has no break, so the last matching index wins; with the table {2, 5, 10, 15}
        // and a gap of 10, selection becomes 2. With no match it stays 0.
        int selection = 0;
        for (int i = 0; i < pushIntervalMinutes.length; i++) {
            if (pushDurationMinutes == pushIntervalMinutes[i]) {
                selection = i;
            }
        }
        Log.d(TAG, "PUSH initSelection " + selection);
        // The labels and the selected index come from the same table build, so index i in the
        // dialog means pushIntervalMinutes[i].
        intervalDialog = IntervalPickerDialog.create(this)
                .setCancelVisible(true)
                .setTitleText(getString(R.string.push_msg_interval))
                .setItems(pushIntervalLabels)
                .setSelectedIndex(selection)
                .setOnItemSelectedListener(new PushIntervalPickerListener(this));
        intervalDialog.show();
    }

    @OnClick(R.id.push_msg_type_item)
    void onClickPushMessageType() {
        // Same single-dialog rule as the interval picker.
        if (typeDialog != null && typeDialog.isShowing()) {
            typeDialog.dismiss();
        }

        // Passes the live itemSelected list, so the dialog opens with whatever the last type
        // callback recorded.
        typeDialog = PushTypePickerDialog.create(this)
                .withTitle(getString(R.string.push_msg_type))
                .withItems(itemLabels, itemSelected)
                .withListener(new PushTypePickerListener(this));
        typeDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_guard_push_message);

        // Binding must come before any use of the annotated views, starting with the title text.
        ButterKnife.bind(this);
        title.setText(R.string.msg_push);

        // startWithDeviceId puts no product code in the intent, so productCode is null in that
        // case.
        deviceId = getIntent().getStringExtra("device_id");
        productCode = getIntent().getStringExtra("product_code");

        pushProtocol = new AiProtocol(this);

        pushPresenter = new PushMsgPresenterImpl(this);
        durationPresenter = new PushDurationPresenterImpl(this);
        typePresenter = new PushTypePresenterImpl(this);

        // overseaProduct is decided before initTypeItems runs, because the row count and the
        // face-detection row depend on it.
        if (VelravikApplication.isOwnBrandFlavor()
                && !TextUtils.isEmpty(deviceId)) {
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (device != null && device.isOverseaProduct()) {
                overseaProduct = true;
            }
        }

        // For the Huawei flavor, when the product feature flag is set, the phone row is relabelled
        // to mention the smart screen as well and gets the Huawei hint text.
        if (VelravikApplication.isHuaweiFlavor() && ProductFeature.get().hasSpecPushHint()) {
            phoneMessageItem.setText(R.string.push_msg_phone_and_smart_screen);
            phoneMessageItem.setSubText(R.string.push_msg_phone_tip_hw);
        }

        // Order matters: the type lists must exist before any type callback arrives, and the
        // interval table needs productCode from the intent.
        initTypeItems();
        initIntervalOptions();
        setupListeners();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The minute table is shared by all instances, so rebuild it for this device's labels.
        initIntervalOptions();
        fetchPushSettings();
    }

    @Override
    public void onClick(View v) {
        // Reached from the phone row's reload button; it shows the loading state and then repeats
        // the full fetch.
        phoneMessageItem.setState(SwitchableSettingItem.State.LOADING);
        fetchPushSettings();
    }

    public static void startWithProductCode(Context context, String deviceId, String productCode) {
        Intent intent = new Intent(context, PushMessageSettingActivity.class);
        // Both extras are read back in onCreate under these same keys.
        intent.putExtra("device_id", deviceId);
        intent.putExtra("product_code", productCode);
        context.startActivity(intent);
    }

    public static void startWithDeviceId(Context context, String deviceId) {
        // Variant for callers that have no product code.
        Intent intent = new Intent(context, PushMessageSettingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    private void updateTypeSelection(Map<String, Integer> selectionMap) {
        Log.i(TAG, "PUSH updateSelectionMap:" + selectionMap);
        for (Map.Entry<String, Integer> entry : selectionMap.entrySet()) {
            String type = entry.getKey();
            PushMsgType pushMsgType = PushMsgType.getMsgType(type);
            // Maps each reported type key to its fixed row index; keys not listed here are
            // ignored, and a row that is never reported keeps its previous flag.
            switch (pushMsgType) {
                case VOICEDET_BABYCRY:
                    // equals compares the boxed values, so a reported 1 selects the row and 2 or
                    // any other number clears it.
                    itemSelected.set(0, entry.getValue().equals(STATE_ENABLED));
                    break;
                case HUMAN_DETECTG:
                    itemSelected.set(1, entry.getValue().equals(STATE_ENABLED));
                    break;
                case MOTION:
                    itemSelected.set(2, entry.getValue().equals(STATE_ENABLED));
                    break;
                case SOUND:
                    itemSelected.set(3, entry.getValue().equals(STATE_ENABLED));
                    break;
                case FACE_DETECT:
                    // Guarded by the same condition used when building the lists, so index 4 is
                    // written only when the fifth row exists.
                    if (VelravikApplication.isOwnBrandFlavor() && !overseaProduct) {
                        itemSelected.set(4, entry.getValue().equals(STATE_ENABLED));
                    }
                    break;
                default:
                    break;
            }
        }

        // Recomputes the row text once, after all entries have been applied.
        refreshTypeStatus();
    }

    @Override
    public void onGetPushTypeSuccess(Map<String, Integer> selectionMap) {
        updateTypeSelection(selectionMap);
    }

    private RepeatTimeSpan toTimeSpan(MergedPlatformGuardPlan guardPlan) {
        RepeatTimeSpan timeSpan = new RepeatTimeSpan();
        // With a null plan, the span is returned without any setters applied.
        if (guardPlan != null) {
            timeSpan.setStartHour(guardPlan.getStartHour());
            timeSpan.setStartMinute(guardPlan.getStartMinute());
            timeSpan.setEndHour(guardPlan.getEndHour());
            timeSpan.setEndMinute(guardPlan.getEndMinute());
            timeSpan.setDaySwitches(guardPlan.getDaySwitches());
        }
        return timeSpan;
    }

    @Override
    public void onPlanLoaded(MergedPlatformGuardPlan guardPlan) {
        // The named plans are checked first, so a plan that counts as all-day shows the all-day
        // text even if it also matches day or night; guardPlan is used here without a null check,
        // so it must not be null.
        if (guardPlan.isAllDayPlan()) {
            messagePushTimeItem.setStatusText(R.string.allday);
        } else if (guardPlan.isDayPlan()) {
            messagePushTimeItem.setStatusText(R.string.house_guard_daylight);
        } else if (guardPlan.isNightPlan()) {
            messagePushTimeItem.setStatusText(R.string.house_guard_night);
        } else {
            // Any other plan is shown as a time range plus its repeat days.
            RepeatTimeSpan timeSpan = toTimeSpan(guardPlan);
            messagePushTimeItem.setTimeStatus(timeSpan.getTimeString()
                    , timeSpan.getRepeatString());
        }
    }
}
