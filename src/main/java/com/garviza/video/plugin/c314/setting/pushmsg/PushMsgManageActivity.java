/*
 * Shows and edits a device's push settings: the master push switch, the gap between pushes, which
 * message types are pushed, and a summary of the push time plan. onCreate binds views and builds
 * the duration and plan presenters. Each onResume creates the message presenter and AI protocol
 * helper, then reloads switch state, message types, AI state, duration and plan. Results arrive
 * through the listener callbacks, which keep loaded values in fields such as pushTypeMap and
 * pushDurationSeconds and redraw the rows. Edits are sent at once; failure callbacks restore the
 * previous type map or redraw the duration text.
 */
package com.garviza.video.plugin.c314.setting.pushmsg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMsgManageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AiProtocolCallback, PushSwitchListener, PushPlanListener, HuaweiStatusListener {
    private static final String TAG = PushMsgManageActivity.class.getSimpleName();

    /**
     * initViews reads the id back from the "device_id" extra.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, PushMsgManageActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    String deviceId;
    AiProtocol aiProtocol;
    PushMsgPresenter pushTypeApi;
    int pendingRequestCount = 0;
    /**
     * Maps a message type's number string to its status, 1 for checked in the type dialog and 2
     * for unchecked; null until the first load returns.
     */
    Map<String, Integer> pushTypeMap = null;
    /**
     * The map as it was before the last setPushMessageType request, restored if that request fails.
     */
    private Map<String, Integer> previousPushTypeMap = null;

    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.push_timer_tv)
    TextView pushTimerTv;
    @BindView(R.id.push_phone_timer_tv)
    TextView pushTimePlanTv;
    @BindView(R.id.push_type_tv)
    TextView pushTypeText;
    @BindView(R.id.push_type_rl)
    RelativeLayout pushTypeRl;
    @BindView(R.id.push_phone_timer_rl)
    RelativeLayout pushTimerPlan;

    @BindView(R.id.phone_push_progress)
    HMLoadingAnimView MsgProgress;
    @BindView(R.id.phone_push_switch)
    Switch MsgRecognizeToggle;
    @BindView(R.id.phone_push_reload)
    TextView MsgReload;
    LoadingStateController pushSwitchController;

    PushDurationPresenter durationPresenter;

    /**
     * Gives the four types status 2, which refreshPushTypeText reads as all off.
     */
    final Map<String, Integer> buildPushTypeMap() {
        Map<String, Integer> map = new HashMap<>();
        map.put(PushMsgType.HUMAN_DETECTG.getNumString(), 2);
        map.put(PushMsgType.MOTION.getNumString(), 2);
        map.put(PushMsgType.VOICEDET_BABYCRY.getNumString(), 2);
        map.put(PushMsgType.SOUND.getNumString(), 2);
        return map;
    }

    private void refreshPushTypeText() {
        // The tip switches to its edit form as soon as any type has status 1; a null map, an empty
        // map or a map of only 2s keeps the plain tip. For example {MOTION=2, SOUND=1} shows the
        // edit form.
        boolean allClose = true;
        if (pushTypeMap != null) {
            for (Map.Entry<String, Integer> entry : pushTypeMap.entrySet()) {
                if (entry.getValue().equals(1)) {
                    allClose = false;
                }
            }
        }
        if (allClose) {
            pushTypeText.setText(R.string.push_type_tv_tip);
        } else {
            pushTypeText.setText(R.string.push_type_tv_tip_edit);
        }
    }

    /**
     * Last duration loaded from the device; only onGetPushDuration writes it. The picker opens on
     * its whole minutes, so 150 opens at 2.
     */
    int pushDurationSeconds = 0;
    @OnClick(R.id.push_timer_tv)
    void onClickTimer() {
        DurationPickerDialog.create(this)
                .setMinutes(pushDurationSeconds / 60)
                .setListener(pushDurationSeconds -> {
                    Log.i("PushDuration", "选中" + pushDurationSeconds + "分钟");
                    currentDurationSeconds = pushDurationSeconds;
                    durationPresenter.setPushDuration(104, deviceId, pushDurationSeconds);
                }).show();
    }

    @OnClick(R.id.push_phone_timer_rl)
    void onClickPushTimerPlan() {
        PsuhTimingActivity.start(this, deviceId);
    }

    @OnClick(R.id.push_type_rl)
    void onClickPushType() {
        // Preselects in the dialog only the types with status 1, turning each key back into a
        // PushMsgType.
        List<PushMsgType> types = new ArrayList<>();
        if (pushTypeMap != null) {
            for (Map.Entry<String, Integer> entry : pushTypeMap.entrySet()) {
                if (entry.getValue().equals(1)) {
                    types.add(PushMsgType.getMsgType(entry.getKey()));
                }
            }
        }

        MessageTypeDialog.create(this, getString(R.string.push_type_tv))
                .setCheckedTypes(types)
                .setListener(pushMsgStatusMap12 -> {
                    // Example: with pushTypeMap {MOTION=2} and MOTION checked, currentStatus is 1
                    // against an old 2, so changed is true; an updated map is sent and the old one
                    // is kept in previousPushTypeMap for onSetPushTypeFailed. If nothing differs,
                    // no request is made.
                    boolean changed = false;
                    Map<String, Integer> diff = new HashMap<>();
                    for (Map.Entry<PushMsgType, Boolean> entry : pushMsgStatusMap12.entrySet()) {
                        String numString = entry.getKey().getNumString();
                        int currentStatus = entry.getValue() ? 1 : 2;
                        // A null map or a type missing from pushTypeMap counts as a change.
                        Integer oldStatus = pushTypeMap == null ? null : pushTypeMap.get(numString);
                        if (oldStatus == null || currentStatus != oldStatus) {
                            changed = true;
                        }
                        diff.put(numString, currentStatus);
                    }
                    if (changed) {
                        // A copy is built rather than editing the loaded map, so
                        // previousPushTypeMap still holds the untouched values.
                        Map<String, Integer> updated = pushTypeMap == null ? new HashMap<>() : new HashMap<>(pushTypeMap);
                        updated.putAll(diff);
                        previousPushTypeMap = pushTypeMap;
                        pushTypeMap = updated;
                        pushTypeApi.setPushMessageType(deviceId, pushTypeMap);
                    }
                    /**
                     * 配置完成之后，立刻显示新配置的值
                     */
                    refreshPushTypeText();
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_push);
        ButterKnife.bind(this);
        initViews();
        // initPresenters must run here, before onResume, because onResume calls durationPresenter
        // and planPresenter.
        initPresenters();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG,"zmk||onResume mDeviceId :"+deviceId);
        // The message presenter is created here, not in onCreate, so the type dialog and the
        // switch listener work only after the first onResume.
        aiProtocol = new AiProtocol(this);
        pushTypeApi = new PushMsgPresenterImpl(this);
        pushTypeApi.getPushStatus(deviceId);
        pushTypeApi.getPushMessageType(deviceId);
        aiProtocol.getAIprotocolState();
        durationPresenter.getPushDuration(106, deviceId);

        planPresenter.getPlan(7112, deviceId);



    }
    private int currentDurationSeconds = 0;
    @Override
    public void onGetPushDuration(int duration) {
        com.garviza.foundation.logger.Log.i("Push", "onGetPushDuration=" + duration);
        currentDurationSeconds = duration;
        pushDurationSeconds = currentDurationSeconds;
        // Whole minutes only: a duration of 150 gives m_tem 2 and the text "2" plus the minute_gap
        // string, while anything under 60 gives 0 and shows no_gap.
        int m_tem = pushDurationSeconds / 60;
        String time = "";
        if (m_tem == 0) {
            time = "";
        } else {
            time = m_tem + getResources().getString(R.string.minute_gap);
        }
        if (m_tem == 0) {
            pushTimerTv.setText(R.string.no_gap);
        } else {
            pushTimerTv.setText(time);
        }

    }

    @Override
    public void onPushDurationReset(int duration) {
        // Drops the picked value and returns currentDurationSeconds to the last loaded duration.
        currentDurationSeconds = pushDurationSeconds;
    }

    @Override
    public void onSetPushTimerFailed(String message) {
        // Redraws the row from currentDurationSeconds with the same minute rule as
        // onGetPushDuration, then shows the failure toast.
        int time = currentDurationSeconds;
        int m_tem = time / 60;
        String time1 = "";
        if (m_tem == 0) {
            time1 = "";
        } else {
            time1 = m_tem + getResources().getString(R.string.minute_gap);
        }
        if (m_tem == 0) {

            pushTimerTv.setText(R.string.no_gap);
        } else {
            pushTimerTv.setText(time1);
        }
        ToastUtil.show(BaseApplication.context, getString(R.string.set_push_timer_tv));
    }

    @Override
    public void onGetPushTimerFailed(String errorMsg) {
        ToastUtil.show(BaseApplication.context, getString(R.string.get_push_timer_tv));
    }

    @Override
    public void setHuaweiNotification(boolean open) {
        // When the app flag disables these notifications nothing is sent; otherwise the open state
        // goes to the smart-home manager for the current user, and the result is reported to a
        // HuaweiNotificationCallback on this activity.
        if (VelravikApplication.isHuaweiNotificationDisabled()) {
            return;
        }
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).setNotification(VelravikApplication.getInstance().getUserId2(), open, new HuaweiNotificationCallback(this));
    }

    @Override
    public void onPushStatusSynced() {
    }

    @Override
    public void onSetHuaweiPushStatusFailed(int status) {
        ToastUtil.show(BaseApplication.context, getString(R.string.set_huawei_push_msg_status_fail) + "(" + status + ")");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    public void initPresenters() {
        durationPresenter = new PushDurationPresenterImpl(this);
        planPresenter = new PushTypePresenterImpl(this);
    }

    public void initViews() {
        msgTitle.setText(R.string.msg_push);
        deviceId = getIntent().getStringExtra("device_id");
        // The plan row stays dimmed and disabled until the push switch reports on. A false status
        // dims and disables it again.
        pushTimerPlan.setAlpha(0.2F);
        pushTimerPlan.setEnabled(false);
        pushSwitchController = new LoadingStateController(MsgProgress, MsgRecognizeToggle, MsgReload);
    }


    @Override
    public void onPushSwitchStatus(boolean status) {

        pushSwitchController.setState(pushSwitchController, 1);
        // The listener is removed before setChecked so that showing the loaded status does not
        // send it back through setPushStatus; it is set again afterwards so only user taps send a
        // change.
        MsgRecognizeToggle.setOnCheckedChangeListener(null);
        LogUtil.e("nimbus-push","boolean status : "+status);
        if (status) {
            pushTimerPlan.setAlpha(1.0f);
            pushTimerPlan.setEnabled(true);
        } else {
            pushTimerPlan.setAlpha(0.2F);
            pushTimerPlan.setEnabled(false);
        }
        MsgRecognizeToggle.setChecked(status);
        MsgRecognizeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pushTypeApi.setPushStatus(deviceId, isChecked);
            }
        });
    }

    @Override
    public void onSetPushTypeSuccess() {
        LogUtil.d(TAG, "onSetMessagePushTypeSuccess");
        ToastUtil.show(this, R.string.setting_push_message_type_set_success);
        // Redraws from pushTypeMap, which already holds the values sent when the request was made.
        refreshPushTypeText();
    }

    @Override
    public void onGetPushTypeSuccess(Map<String, Integer> map) {
        // Replaces any map set locally by the dialog with the loaded copy.
        pushTypeMap = map;
        LogUtil.d(TAG, "onGetMessagePushTypeSuccess map = " + map.toString());
        refreshPushTypeText();
    }

    @Override
    public void onGetPushTypeFailed(Throwable throwable) {
        LogUtil.d(TAG, "onGetMessagePushTypeFailed throwable = " + throwable);
        ToastUtil.show(this, R.string.setting_push_message_type_get_fail);
    }

    @Override
    public void onSetPushTypeFailed(Throwable throwable) {
        LogUtil.d(TAG, "onSetMessagePushTypeFailed throwable = " + throwable);
        ToastUtil.show(this, R.string.setting_push_message_type_set_fail);
        // Puts back the map saved just before the request; if nothing had been loaded before it,
        // that is null and the plain tip is shown.
        pushTypeMap = previousPushTypeMap;
        refreshPushTypeText();

    }

    @Override
    public void onOpenAIprotocolSuccess() {

    }

    @Override
    public void onGetAiProtocolState(boolean enable) {
    }

    @Override
    public void onOpenAIprotocolFail() {
    }


    @Override
    public void onGetPlanFailed(Throwable e) {
        pushTimePlanTv.setText("");
        ToastUtil.show(this, R.string.get_lockhome_plan);
    }

    @Override
    public void onPlanLoaded(MergedPlatformGuardPlan plan) {
        // Same order as the timing screen, all day, then day, then night, with anything else
        // labelled custom.
        if (plan.isAllDayPlan()) {
            pushTimePlanTv.setText(R.string.allday);
        } else if (plan.isDayPlan()) {
            pushTimePlanTv.setText(R.string.baitian);
        } else if (plan.isNightPlan()) {
            pushTimePlanTv.setText(R.string.night);
        } else {
            pushTimePlanTv.setText(R.string.custom);
        }
    }

    @Override
    public void onSetPlanSuccess() {

    }

    @Override
    public void onSetPlanFailed(Throwable e) {

    }

    /**
     * Assigned in initPresenters during onCreate, before onResume uses it, even though it is
     * declared last.
     */
    private PushTypePresenter planPresenter;
}
