/*
 * Settings screen for a camera's detection features: motion tracking, human movement, baby cry,
 * face detection, sound and view-change levels, guard plan and push messages. onCreate reads the
 * device id, creates the presenters, wires the item listeners and hides rows the product or flavor
 * lacks. Each onResume enables items by online state, puts every item into loading and asks each
 * presenter to load. The answers come back through the view-interface callbacks, which cache
 * levels and flags and mark each item loaded or failed. pendingSwitchIndex and
 * awaitingBabyCryResult tie a result or failure back to the item it concerns.
 */
package com.garviza.video.plugin.c314.setting;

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
import com.garviza.video.plugin.c314.aiprotocal.AiProtocolCallback;
import com.garviza.video.plugin.c314.aiprotocal.AiProtocol;
import com.garviza.video.plugin.c314.face.FaceDecorateActivity;
import com.garviza.video.plugin.device.setting.activity.HouseGuardTimePlanActivity;
import com.garviza.video.plugin.device.setting.activity.PushMessageSettingActivity;
import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.garviza.video.plugin.c314.setting.safeguard.GuardPlanChecks;
import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardPlan;
import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardPlanItem;
import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardStatus;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.GuardPlanPresenter;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.GuardPlanPresenterImpl;
import com.garviza.video.plugin.c314.setting.safeguard.view.GuardPlanView;
import com.garviza.video.plugin.c314.setting.timespan.RepeatTimeSpan;
import com.garviza.video.plugin.c314.setting.widget.IntervalPickerDialog;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.configure.presenter.ConfigurePresenter;
import com.zendanor.video.settings.configure.presenter.ConfigurePresenterImpl;
import com.zendanor.video.settings.configure.motiontrack.MotionTrackView;
import com.zendanor.video.settings.hqfrs.FaceHelperView;
import com.zendanor.video.settings.hqfrs.presenter.FaceHelper;
import com.zendanor.video.settings.hqfrs.presenter.FaceHelperImpl;
import com.zendanor.video.settings.security.SecurityView;
import com.zendanor.video.settings.security.model.SecurityModel;
import com.zendanor.video.settings.security.presenter.SecurityPresenter;
import com.zendanor.video.settings.security.presenter.SecurityPresenterImpl;
import com.zendanor.video.tip.ConfirmDialog;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.Arrays;
import java.util.List;

public class HouseGuardSettingActivity extends BaseActivity implements FaceHelperView, MotionTrackView, SecurityView, View.OnClickListener, GuardPlanView, AiProtocolCallback {
    private static final String TAG = "HouseGuardSettingActivity";
    /**
     * Replaced in onCreate by the intent extra, which may be null. refreshActionableItems and
     * onClickGuardTimePlan check for that.
     */
    String deviceId = "DEVICE_ID";
    /**
     * Stays null when the extra is empty or the cache has no entry. Most uses check for null, but
     * loadGuardPlan receives it as it is.
     */
    private Device device = null;
    /**
     * Channel passed to loadSecurity on every refresh.
     */
    int channelIndex = 1;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.house_guard_motion_track_rl)
    SwitchableSettingItem mMotionTrackView;
    //人体移动侦测项
    @BindView(R.id.house_guard_human_move_rl)
    SwitchableSettingItem mHumanMoveView;
    //婴儿哭声项
    @BindView(R.id.house_guard_baby_cry_rl)
    SwitchableSettingItem mBabyCryView;
    //人脸检测项
    @BindView(R.id.house_guard_face_detect_rl)
    SwitchableSettingItem mFaceDetectView;
    //监控范围
    @BindView(R.id.house_guard_view_change_rl)
    NormalSettingItem mViewChangeGuardView;
    //声音检测
    @BindView(R.id.house_guard_sound_detect_rl)
    NormalSettingItem mSoundDetectView;
    //监控计划
    @BindView(R.id.house_guard_time_plan_rl)
    NormalSettingItem houseGuardPlanItem;
    //定时巡航
    @BindView(R.id.house_guard_time_cruise_rl)
    NormalSettingItem cruiseItem;
    /**
     * Each presenter is created in initPresenters with this activity as its view. Each reports
     * back through the callbacks below.
     */
    GuardPlanPresenter safeguardPresenter;
    SecurityPresenter securityPresenter;
    ConfigurePresenter configurePresenter;
    FaceHelper hqfrsPresenter;
    @BindView(R.id.house_guard_push_message_switch)
    SwitchableSettingItem mPushMsgSwitch;
    @BindView(R.id.tv_house_guard)
    TextView tvHouseGuard;

    /**
     * Last levels the device reported, null until the first load. While null, the guard time plan
     * screen can't be opened and the pickers get index -1.
     */
    AlarmLevel soundLevel, viewChangeLevel;
    /**
     * Cached from the load callbacks so they can be handed to the guard time plan screen.
     */
    boolean humanMoveEnabled, babyCryEnabled;

    int state;
    AiProtocol aiProtocolPresenter;
    private IntervalPickerDialog soundDialog, viewChangeDialog;
    /**
     * Decides which item a "setAlarm" failure in onSetFailed belongs to. 0 means human movement, 1
     * means baby cry, and any other value means the level items.
     */
    int pendingSwitchIndex = 0;
    /**
     * When true, the next onBabyCryLoaded clears it and shows the baby-cry tip if the switch came
     * back on. The tip therefore appears once per pending request, not on every refresh.
     */
    boolean awaitingBabyCryResult = false;
    /**
     * Kept so showBabyCryTip can dismiss the previous dialog before creating another.
     */
    private ConfirmDialog specialTipDialog;
    private int getAlarmLevelText(AlarmLevel alarmLevel) {
        return alarmLevelToStringRes(alarmLevel);
    }

    /**
     * Items are actionable only when deviceId is non-null and the cache entry reports ONLINE. A
     * missing entry or any other online type disables all eight items. The cache is read again
     * here, not the device field, so the state reflects the entry at resume time. The push switch
     * and face entry are not touched.
     */
    private void refreshActionableItems() {
        if (deviceId != null) {
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (device != null && OnlineType.ONLINE.equals(device.getOnlineType())) {
                houseGuardPlanItem.setActionable(true);
                mBabyCryView.setActionable(true);
                mFaceDetectView.setActionable(true);
                mHumanMoveView.setActionable(true);
                mMotionTrackView.setActionable(true);
                mViewChangeGuardView.setActionable(true);
                mSoundDetectView.setActionable(true);
                cruiseItem.setActionable(true);
            } else {
                houseGuardPlanItem.setActionable(false);
                mBabyCryView.setActionable(false);
                mFaceDetectView.setActionable(false);
                mHumanMoveView.setActionable(false);
                mMotionTrackView.setActionable(false);
                mViewChangeGuardView.setActionable(false);
                mSoundDetectView.setActionable(false);
                cruiseItem.setActionable(false);
            }
        } else {
            houseGuardPlanItem.setActionable(false);
            mBabyCryView.setActionable(false);
            mFaceDetectView.setActionable(false);
            mHumanMoveView.setActionable(false);
            mMotionTrackView.setActionable(false);
            mViewChangeGuardView.setActionable(false);
            mSoundDetectView.setActionable(false);
            cruiseItem.setActionable(false);
        }
    }

    /**
     * Must run before updateFeatureVisibility, which may call aiProtocolPresenter, and before
     * onResume issues loads.
     */
    private void initPresenters() {
        safeguardPresenter = new GuardPlanPresenterImpl(this);
        securityPresenter = new SecurityPresenterImpl(new SecurityModel(), this);
        configurePresenter = new ConfigurePresenterImpl(this);
        hqfrsPresenter = new FaceHelperImpl(this);
        aiProtocolPresenter = new AiProtocol(this);
    }

    /**
     * Every item uses this activity as its reload listener, so a reload on any one runs onClick,
     * which reloads all items. Switch changes go to per-item listener objects that hold this
     * activity.
     */
    private void bindSwitchListeners() {
        mMotionTrackView.setOnSwitchCheckedChangeListener(new MotionTrackSwitchListener(this));
        mMotionTrackView.setOnReloadClickListener(this);

        mHumanMoveView.setOnSwitchCheckedChangeListener(new HumanMoveSwitchListener(this));
        mHumanMoveView.setOnReloadClickListener(this);

        mBabyCryView.setOnSwitchCheckedChangeListener(new BabyCrySwitchListener(this));
        mBabyCryView.setOnReloadClickListener(this);

        mFaceDetectView.setOnSwitchCheckedChangeListener(new FaceDetectSwitchListener(this));
        mFaceDetectView.setOnReloadClickListener(this);

        mViewChangeGuardView.setOnReloadClickListener(this);
        mSoundDetectView.setOnReloadClickListener(this);
    }

    /**
     * The face row, its divider and the face entry are hidden when the product lacks face
     * detection. They are also hidden for an overseas device on the own-brand flavor. An HQ1_HQ5
     * device gets the push switch instead of the plain push-message row and loses the guard time
     * plan section. That section is also hidden when guard time plans aren't supported. The final
     * check repeats the first one's hiding of the face entry.
     */
    private void updateFeatureVisibility() {
        if (!ProductFeature.get().hasFaceDetection()) {
            mFaceDetectView.setVisibility(View.GONE);
            findViewById(R.id.house_guard_face_detect_rl_bottom_line).setVisibility(View.GONE);
            findViewById(R.id.s2_security_setting_face_rl).setVisibility(View.GONE);
        }
        if (VelravikApplication.isOwnBrandFlavor()) {
            if (null != device && device.isOverseaProduct()) {
                mFaceDetectView.setVisibility(View.GONE);
                findViewById(R.id.house_guard_face_detect_rl_bottom_line).setVisibility(View.GONE);
                findViewById(R.id.s2_security_setting_face_rl).setVisibility(View.GONE);
            }
        }
        if (device != null && DeviceHelper.isHQ1_HQ5Device(device)) {
            Log.i(TAG, "isHQ1_HQ5Device getProductCode: " + device.getProductCode());
            mPushMsgSwitch.setVisibility(View.VISIBLE);
            mPushMsgSwitch.setOnSwitchCheckedChangeListener(new PushMsgSwitchListener(this));
            mPushMsgSwitch.setOnReloadClickListener(this);

            // The answer arrives through onGetAiProtocolState.
            aiProtocolPresenter.getAIprotocolState();
            findViewById(R.id.house_guard_push_message_rl).setVisibility(View.GONE);
            tvHouseGuard.setVisibility(View.GONE);
            findViewById(R.id.ll_house_guard_time_plan).setVisibility(View.GONE);
        }
        if (!ProductFeature.get().isSupportGuardTimePlan()) {
            tvHouseGuard.setVisibility(View.GONE);
            findViewById(R.id.ll_house_guard_time_plan).setVisibility(View.GONE);
        }
        if (!ProductFeature.get().hasFaceDetection()) {
            findViewById(R.id.s2_security_setting_face_rl).setVisibility(View.GONE);
        }
    }

    private void showBabyCryTip() {
        // The tip only appears on the partner flavor for products with the special push hint.
        if (VelravikApplication.isPartnerFlavor() && ProductFeature.get().hasSpecPushHint()) {
            if (specialTipDialog != null)
                specialTipDialog.dismiss();
            specialTipDialog = ConfirmDialog.create(this)
                    .setPositiveText(R.string.go_setting)
                    .setNegativeText(R.string.cancel)
                    .setTitleRes(R.string.feature_tip)
                    .setMessage(R.string.set_baby_cry_notification_tip)
                    .setListener(new SpecialTipListener(this));
            specialTipDialog.show();
        }
    }

    /**
     * Every item goes into loading first and stays there until its callback marks it loaded or
     * failed. The four presenter loads run independently, so the items fill in as their answers
     * arrive.
     */
    private void requestStatusRefresh() {
        mMotionTrackView.setState(SwitchableSettingItem.State.LOADING);
        mHumanMoveView.setState(SwitchableSettingItem.State.LOADING);
        mBabyCryView.setState(SwitchableSettingItem.State.LOADING);
        mFaceDetectView.setState(SwitchableSettingItem.State.LOADING);
        mViewChangeGuardView.setState(NormalSettingItem.State.LOADING);
        mSoundDetectView.setState(NormalSettingItem.State.LOADING);
        mPushMsgSwitch.setState(SwitchableSettingItem.State.LOADING);
        configurePresenter.loadConfigure(deviceId);
        securityPresenter.loadSecurity(deviceId, channelIndex);
        hqfrsPresenter.loadFaceHelper(deviceId);
        safeguardPresenter.loadGuardPlan(1, device);
        // Partner flavor fetches the AI protocol state on every refresh. An HQ1_HQ5 device already
        // got one fetch in onCreate.
        if (VelravikApplication.isPartnerFlavor()) {
            aiProtocolPresenter.getAIprotocolState();
        }
    }

    @Override
    public void onGetAiProtocolState(boolean agreed) {
        mPushMsgSwitch.setSwitchAndMarkLoaded(agreed);
    }

    @Override
    public void onOpenAIprotocolSuccess() {
        mPushMsgSwitch.setSwitchAndMarkLoaded(true);
    }

    @Override
    public void onOpenAIprotocolFail() {
        // Only marks the switch failed; its checked position is left as it was.
        mPushMsgSwitch.setState(SwitchableSettingItem.State.FAILED);
    }

    @Override
    public void onPushSwitchLoaded(boolean enabled) {
        mPushMsgSwitch.setSwitchAndMarkLoaded(enabled);
    }

    @Override
    public void onHumanMoveLoaded(boolean enabled) {
        humanMoveEnabled = enabled;
        mHumanMoveView.setSwitchAndMarkLoaded(enabled);
    }

    @Override
    public void onBabyCryLoaded(boolean enabled) {
        // The flag is cached for the guard time plan screen before the pending-tip check runs.
        babyCryEnabled = enabled;
        mBabyCryView.setSwitchAndMarkLoaded(enabled);
        if (awaitingBabyCryResult) {
            awaitingBabyCryResult = false;
            // A result of false still clears the pending flag, just without the tip.
            if (enabled) {
                showBabyCryTip();
            }
        }
    }

    @Override
    public void onFaceDetectLoaded(int value) {
        // Only 1 counts as on; any other value shows the switch off.
        mFaceDetectView.setSwitchAndMarkLoaded(value == 1);
    }

    @Override
    public void onPushStatusSetFailed(int status) {
        // The status code follows the message in parentheses, for example a status of 2 ends the
        // toast with "(2)".
        ToastUtil.show(BaseApplication.appContext, getString(R.string.set_huawei_push_msg_status_fail) + "(" + status + ")");
    }

    /**
     * Reached from any item's reload, so one reload refreshes every item.
     */
    @Override
    public void onClick(View v) {
        requestStatusRefresh();
    }

    @OnClick(R.id.ll_titlebar_back)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.house_guard_time_cruise_rl)
    void onClickCruise() {
        // Cruise settings are blocked while the pan-tilt calibration runs.
        if (DeviceHelper.isCalibrating())
            ToastUtil.show(BaseApplication.appContext, R.string.setting_pan_tilt_calibrating_calibrating);
        else
            TimingCruiseActivity.start(this, deviceId);
    }

    @OnClick(R.id.s2_security_setting_face_rl)
    void onClickFace() {
        FaceDecorateActivity.start(this, deviceId);
    }

    @OnClick(R.id.house_guard_time_plan_rl)
    void onClickGuardTimePlan() {
        // Both levels must have loaded before the plan screen opens. Until then the click does
        // nothing.
        if (deviceId == null || viewChangeLevel == null || soundLevel == null)
            return;
        HouseGuardTimePlanActivity.start(this, deviceId, viewChangeLevel.getIntVal(), soundLevel.getIntVal(), humanMoveEnabled, babyCryEnabled);
    }

    @OnClick(R.id.house_guard_push_message_rl)
    void onClickPushMessage() {
        // Product code is null when the device wasn't found in the cache.
        PushMessageSettingActivity.startWithProductCode(this, deviceId, device == null ? null : device.getProductCode());
    }

    @OnClick(R.id.house_guard_sound_detect_rl)
    void onClickSound() {
        // A dialog still showing is dismissed before a new one replaces the reference.
        if (soundDialog != null && soundDialog.isShowing()) {
            soundDialog.dismiss();
        }
        // getIntVal is used directly as a position in the four-entry list ordered close, low,
        // medium, high; -1 is passed when no level is known yet.
        int selectedIndex = soundLevel != null ? soundLevel.getIntVal() : -1;
        List<String> items = Arrays.asList(getString(R.string.alarm_level_close), getString(R.string.alarm_level_low),
                getString(R.string.alarm_level_medium), getString(R.string.alarm_level_high));
        soundDialog = IntervalPickerDialog.create(this)
                .setCancelVisible(true)
                .setTitleText(mSoundDetectView.getText())
                .setTip(R.string.sound_level_tip)
                .setItems(items)
                .setSelectedIndex(selectedIndex)
                .setOnItemSelectedListener(new SoundLevelListener(this));
        soundDialog.show();
    }

    @OnClick(R.id.house_guard_view_change_rl)
    void onClickViewChange() {
        // Same steps as onClickSound but for the view-change level. Choices go to
        // ViewLevelListener.
        if (viewChangeDialog != null && viewChangeDialog.isShowing()) {
            viewChangeDialog.dismiss();
        }
        int selectedIndex = viewChangeLevel != null ? viewChangeLevel.getIntVal() : -1;
        List<String> items = Arrays.asList(getString(R.string.alarm_level_close), getString(R.string.alarm_level_low),
                getString(R.string.alarm_level_medium), getString(R.string.alarm_level_high));
        viewChangeDialog = IntervalPickerDialog.create(this)
                .setCancelVisible(true)
                .setTitleText(mViewChangeGuardView.getText())
                .setTip(R.string.motion_level_tip)
                .setItems(items)
                .setSelectedIndex(selectedIndex)
                .setOnItemSelectedListener(new ViewLevelListener(this));
        viewChangeDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before title and items are used. updateFeatureVisibility needs both
        // device and the presenters, so it runs last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_guard_setting);
        ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("device_id");
        // The cache is only queried for a non-empty id, leaving device null otherwise.
        if (!TextUtils.isEmpty(deviceId)) {
            device = DeviceCache.getInstance().getDevice(deviceId);
        }
        title.setText(R.string.ai_set);
        initPresenters();
        bindSwitchListeners();
        updateFeatureVisibility();
    }

    @Override
    protected void onResume() {
        // Every resume re-checks online state and reloads all values, so changes made on a
        // sub-screen show on return.
        super.onResume();
        refreshActionableItems();
        requestStatusRefresh();
    }

    @Override
    public void onMotionTrackStatus(MotionTrackStatus motionTrackStatus) {
        // Only OPEN shows the switch on.
        mMotionTrackView.setSwitchAndMarkLoaded(motionTrackStatus == MotionTrackStatus.OPEN);
    }

    @Override
    public void onFaceDetectResult(String result) {
        // "open" and "close" are matched without regard to case. Any other text marks the item
        // failed, and text containing "3001" gets the time-out toast.
        if ("open".equalsIgnoreCase(result)) {
            mFaceDetectView.setSwitchAndMarkLoaded(true);
        } else if ("close".equalsIgnoreCase(result)) {
            mFaceDetectView.setSwitchAndMarkLoaded(false);
        } else {
            mFaceDetectView.setState(SwitchableSettingItem.State.FAILED);
            if (result.contains("3001")) {
                ToastUtil.show(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.show(this, getResources().getString(R.string.set_status_failed));
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Messages containing "get====" are load failures and only mark the item failed. Any other
        // message is a set failure. There the switch is flipped back to its position before the
        // change, and a toast is shown: the time-out text for "3001", the general failure text
        // otherwise.
        if (!msg.contains("get====")) {
            mMotionTrackView.setSwitchChecked(!mMotionTrackView.getSwitchChecked());
            mMotionTrackView.setState(SwitchableSettingItem.State.FAILED);
            if (msg.contains("3001")) {
                ToastUtil.show(this, getResources().getString(R.string.net_time_out_failed));
            } else {
                ToastUtil.show(this, getResources().getString(R.string.set_status_failed));
            }
        } else {
            mMotionTrackView.setState(SwitchableSettingItem.State.FAILED);
        }
    }

    @Override
    public void hideLoading() {
        // Marks only the motion-track item loaded.
        mMotionTrackView.setState(SwitchableSettingItem.State.LOADED);
    }

    /**
     * Callbacks of the implemented views that this screen doesn't use are left empty.
     */
    @Override
    public void onRequestStart() {
    }

    @Override
    public void onStringListLoaded(List<String> list) {
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void onViewChangeLevelLoaded(AlarmLevel alarmLevel) {
        // A null level is ignored, keeping the earlier cached value and the item's current state.
        if (alarmLevel != null) {
            //本地缓存一份IPC的侦测状态
            viewChangeLevel = alarmLevel;
            mViewChangeGuardView.setStatusTextAndMarkLoaded(alarmLevelToStringRes(alarmLevel));
        }
    }

    @Override
    public void onSoundLevelLoaded(AlarmLevel alarmLevel) {
        if (alarmLevel != null) {
            //本地缓存一份IPC的侦测状态
            soundLevel = alarmLevel;
            mSoundDetectView.setStatusTextAndMarkLoaded(getAlarmLevelText(alarmLevel));
        }
    }

    @Override
    public void onConfigResult(String result) {
    }

    private int alarmLevelToStringRes(AlarmLevel level) {
        // Medium, High and Low have their own text. Every other value, Close included, shows the
        // close text.
        switch (level) {
            case Medium:
                return R.string.alarm_level_medium;
            case High:
                return R.string.alarm_level_high;
            case Low:
                return R.string.alarm_level_low;
            default:
                return R.string.alarm_level_close;
        }
    }

    @Override
    public void onSettingResult(String result) {
    }

    @Override
    public void onOperationResult(String result) {
    }

    @Override
    public void onPushNotificationSet(boolean result) {
        // Own-brand flavor ignores this result entirely.
        if (VelravikApplication.isOwnBrandFlavor()) {
            return;
        }
        // The switch shows the result, and the same value is forwarded to the smart-home service
        // for the current user; its outcome goes to NotificationCallback.
        mPushMsgSwitch.setSwitchAndMarkLoaded(result);
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).setNotification(
                VelravikApplication.getInstance().getUserId2(), result, new NotificationCallback(HouseGuardSettingActivity.this));
    }

    @Override
    public void onStatusCode(int code) {
    }

    @Override
    public void onStatusResult(String result) {
    }

    @Override
    public void onUserFacesLoaded(List<UserFaceInfo> userFaceInfoList)  {
    }

    @Override
    public void onSetFailed(String result) {
        // Failures are dispatched by substring. "human_decton" fails the four detection items, and
        // "setAlarm" uses pendingSwitchIndex. Anything else counts as a face-detection failure.
        // For example, "setAlarm" with pendingSwitchIndex 1 marks baby cry failed and flips its
        // switch back.
        if (result.contains("human_decton")) {
            mHumanMoveView.setState(SwitchableSettingItem.State.FAILED);
            mBabyCryView.setState(SwitchableSettingItem.State.FAILED);
            mSoundDetectView.setState(NormalSettingItem.State.FAILED);
            mViewChangeGuardView.setState(NormalSettingItem.State.FAILED);
        } else if (result.contains("setAlarm")) {
            if (pendingSwitchIndex == 0) {
                mHumanMoveView.setState(SwitchableSettingItem.State.FAILED);
                // Inverting restores the switch to its position before the failed change.
                mHumanMoveView.setSwitchChecked(!mHumanMoveView.getSwitchChecked());
                ToastUtil.show(this, getResources().getString(R.string.set_status_failed));
            } else if (pendingSwitchIndex == 1) {
                mBabyCryView.setState(SwitchableSettingItem.State.FAILED);
                mBabyCryView.setSwitchChecked(!mBabyCryView.getSwitchChecked());
                ToastUtil.show(this, getResources().getString(R.string.set_status_failed));
            } else {
                mSoundDetectView.setState(NormalSettingItem.State.FAILED);
                mViewChangeGuardView.setState(NormalSettingItem.State.FAILED);
                mHumanMoveView.setState(SwitchableSettingItem.State.FAILED);
                mBabyCryView.setState(SwitchableSettingItem.State.FAILED);
                ToastUtil.show(this, getResources().getString(R.string.set_fail));
            }
        } else {
            mFaceDetectView.setState(SwitchableSettingItem.State.FAILED);
        }
    }

    @Override
    public void onGuardPlanLoaded(GuardPlan guardPlan) {
        showGuardPlanStatus(guardPlan);
    }

    private void showGuardPlanStatus(GuardPlan guardPlan) {
        // Presets are tried in order all-day, daylight, night, and the first match wins. Otherwise
        // the time and repeat days come from the plan's first item.
        if (GuardPlanChecks.isAllDay(guardPlan)) {
            houseGuardPlanItem.setStatusText(R.string.allday);
        } else if (GuardPlanChecks.isDaylight(guardPlan)) {
            houseGuardPlanItem.setStatusText(R.string.house_guard_daylight);
        } else if (GuardPlanChecks.isNight(guardPlan)) {
            houseGuardPlanItem.setStatusText(R.string.house_guard_night);
        } else {
            RepeatTimeSpan ts = buildTimeSpan(guardPlan);
            houseGuardPlanItem.setTimeAndRepeat(ts.getTimeString(), ts.getRepeatString());
        }
    }

    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, HouseGuardSettingActivity.class);
        // The key must match the "device_id" extra read in onCreate.
        starter.putExtra("device_id", deviceId);
        context.startActivity(starter);
    }

    @Override
    public void onGuardStatusLoaded(GuardStatus guardStatus) {
    }

    @Override
    public void onGetError(String msg) {
    }

    @Override
    public void onSetError(String msg) {
    }

    private RepeatTimeSpan buildTimeSpan(GuardPlan plan) {
        RepeatTimeSpan timeSpan = new RepeatTimeSpan();
        // Only the first entry of the plan is shown.
        GuardPlanItem item = plan.getGuardPlen().get(0);
        String[] startItems = item.getStart_time().split(":");
        String[] endItems = item.getEnd_time().split(":");
        // Times are parsed only when both split into at least two parts, so "08:30" to "18:00"
        // sets 8, 30, 18 and 0. Extra parts such as seconds are ignored. A non-numeric part logs
        // an error and leaves the remaining fields at their defaults.
        if (startItems.length >= 2 && endItems.length >= 2) {
            try {
                timeSpan.setStartHour(Integer.parseInt(startItems[0]));
                timeSpan.setStartMinute(Integer.parseInt(startItems[1]));
                timeSpan.setEndHour(Integer.parseInt(endItems[0]));
                timeSpan.setEndMinute(Integer.parseInt(endItems[1]));
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "getBean NumberFormatException = " + e.getMessage());
            }
        }
        List<Weekday> weekDays = item.getWeek();
        for (Weekday weekday : weekDays) {
            // Day values are shifted down by one to index the day switches, so a day value of 1
            // sets switch 0.
            timeSpan.setDaySwitches(weekday.getDayValue() - 1, true);
        }
        return timeSpan;
    }
}
