/*
 * Shows and changes one camera's AI settings on channel 1. onCreate reads the device id from the
 * "device_id" extra, binds the rows and asks the presenter to load the security settings. The
 * presenter's SecurityView callbacks fill the rows and store the motion and sound levels.
 * AiSettingPresenter reads those stored levels back when it writes one level, so the other level
 * keeps the value the screen shows. The notification switch talks to the host rather than the
 * camera and is flipped back when the host refuses.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.presenter.SettingPresenterImpl;
import com.zendanor.video.settings.security.AlarmLevelDialog;
import com.zendanor.video.settings.security.SecurityView;
import com.zendanor.video.util.ToastUtil;

import app.VelravikApplication;

/**
 * AI settings of one camera: the AI (person detection) switch, the motion and sound alarm levels,
 * and the host's alarm notifications.
 */
public class SettingAIActivity extends BaseActivity implements SecurityView {
    /**
     * Channel used by the load in onCreate and by each write in AiSettingPresenter.
     */
    static final int CHANNEL = 1;
    /**
     * showAlarmLevelDialog uses these values to choose the row and the shown level, and
     * AiSettingPresenter.setAlarmLevel uses them to choose which level it replaces.
     */
    static final int AI_TYPE_MOTION = 0;
    static final int AI_TYPE_SOUND = 1;

    String deviceId;
    /** The AI type whose level the alarm-level dialog sets. */
    int aiType = AI_TYPE_MOTION;
    int pushErrorCode;
    /**
     * Close until onViewChangeLevelLoaded runs; a write of a new sound level sends this value back
     * unchanged.
     */
    AlarmLevel motionLevel = AlarmLevel.Close;
    AlarmLevel soundLevel = AlarmLevel.Close;
    /**
     * Both fields hold the same presenter instance, which onCreate sets.
     */
    AiSettingPresenter aiSwitchPresenter;
    AiSettingPresenter alarmPresenter;
    SwitchableSettingItem aiSwitch;
    SwitchableSettingItem pushSwitch;
    NormalSettingItem motionLevelItem;
    NormalSettingItem soundLevelItem;
    /**
     * Replaced each time showAlarmLevelDialog runs.
     */
    AlarmLevelDialog alarmLevelDialog;

    /**
     * The device id travels as the "device_id" extra that onCreate reads back.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, SettingAIActivity.class);
        starter.putExtra("device_id", deviceId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_ai);
        deviceId = getIntent().getStringExtra("device_id");
        aiSwitchPresenter = new AiSettingPresenter(this);
        alarmPresenter = aiSwitchPresenter;
        aiSwitch = findViewById(R.id.setting_ai_switch);
        pushSwitch = findViewById(R.id.setting_ai_push_switch);
        motionLevelItem = findViewById(R.id.setting_ai_motion_level);
        soundLevelItem = findViewById(R.id.setting_ai_sound_level);
        findViewById(R.id.img_titlebar_left).setOnClickListener(v -> finish());
        aiSwitch.setOnSwitchCheckedChangeListener(new AiSwitchListener(this));
        // The notification switch goes to the host through SmarthomeManager2 with the host user
        // id, and the host's answer goes to PushCallback.
        pushSwitch.setOnSwitchCheckedChangeListener((button, isChecked) -> SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                .setNotification(VelravikApplication.getInstance().getUserId2(), isChecked, new PushCallback(this)));
        motionLevelItem.setOnClickListener(v -> showAlarmLevelDialog(AI_TYPE_MOTION));
        soundLevelItem.setOnClickListener(v -> showAlarmLevelDialog(AI_TYPE_SOUND));
        // The load starts last because onRequestStart and the loaded callbacks touch the rows,
        // which must already be bound.
        aiSwitchPresenter.loadSecurity(deviceId, CHANNEL);
    }

    void showAlarmLevelDialog(int type) {
        aiType = type;
        // The dialog title comes from the chosen row's text and its preset level from the matching
        // stored field; for example, type 1 uses the sound row's text and soundLevel.
        NormalSettingItem item = type == AI_TYPE_SOUND ? soundLevelItem : motionLevelItem;
        alarmLevelDialog = AlarmLevelDialog.create(this, item.getText(), type == AI_TYPE_SOUND ? soundLevel : motionLevel,
                new AlarmLevelDialogListener(this));
        alarmLevelDialog.show();
    }

    /** The host refused the notification change: the switch goes back. */
    void onPushFailed(int code) {
        // The host's code is shown in brackets after the message.
        ToastUtil.show(BaseApplication.appContext, getString(R.string.set_huawei_push_msg_status_fail) + "(" + code + ")");
        // Sets the switch to the opposite of what it now shows, which is the state it had before
        // the tap.
        pushSwitch.setSwitchAndMarkLoaded(!pushSwitch.getSwitchChecked());
    }

    @Override
    public void onRequestStart() {
        // Only the three camera-backed rows go into loading; the notification row is left as it
        // is.
        aiSwitch.setState(SwitchableSettingItem.State.LOADING);
        motionLevelItem.setState(NormalSettingItem.State.LOADING);
        soundLevelItem.setState(NormalSettingItem.State.LOADING);
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void onHumanMoveLoaded(boolean enabled) {
        aiSwitch.setSwitchAndMarkLoaded(enabled);
    }

    @Override
    public void onBabyCryLoaded(boolean enabled) {
    }

    @Override
    public void onViewChangeLevelLoaded(AlarmLevel alarmLevel) {
        // Stored so that the dialog can preset it and so that a sound-level write can send it
        // back.
        motionLevel = alarmLevel;
        motionLevelItem.setStatusTextAndMarkLoaded(SettingPresenterImpl.alarmLevelToStringRes(alarmLevel));
    }

    @Override
    public void onSoundLevelLoaded(AlarmLevel alarmLevel) {
        // Stored so that the dialog can preset it and so that a motion-level write can send it
        // back.
        soundLevel = alarmLevel;
        soundLevelItem.setStatusTextAndMarkLoaded(SettingPresenterImpl.alarmLevelToStringRes(alarmLevel));
    }

    @Override
    public void onPushSwitchLoaded(boolean enabled) {
        pushSwitch.setSwitchAndMarkLoaded(enabled);
    }

    @Override
    public void onPushNotificationSet(boolean result) {
    }

    @Override
    public void onPushStatusSetFailed(int status) {
        onPushFailed(status);
    }

    @Override
    public void onSetFailed(String result) {
        // Any failed write marks all three camera rows as failed, not only the changed one.
        aiSwitch.setState(SwitchableSettingItem.State.FAILED);
        motionLevelItem.setState(NormalSettingItem.State.FAILED);
        soundLevelItem.setState(NormalSettingItem.State.FAILED);
        ToastUtil.show(this, getString(R.string.set_status_failed));
    }

    @Override
    public void onSettingResult(String result) {
    }

    @Override
    public void onOperationResult(String result) {
    }

    @Override
    public void onConfigResult(String result) {
    }

    @Override
    public void onStatusCode(int code) {
    }

    @Override
    public void onStatusResult(String result) {
    }
}
