/*
 * Runs SecurityModel requests on the io scheduler and reports to SecurityView on the main thread.
 * motionLevel and soundLevel hold the last known levels. Every write sends both, so changing one
 * switch resends the other's current level. loadSecurity fills both fields; until it has, they are
 * Close, so a switch write also sends Close for the other detection.
 */
package com.zendanor.video.settings.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.zendanor.video.settings.security.SecurityView;
import com.zendanor.video.settings.security.model.SecurityModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The camera's motion detection is the human-move switch and the view-change level; its sound
 * detection is the baby-cry switch and the sound level. A switch that is turned on gets the last
 * read level, or the medium one.
 */
public class SecurityPresenterImpl implements SecurityPresenter {
    private final SecurityModel model;
    private final SecurityView view;
    /**
     * Close until a read or write sets them; a switch write also changes its field ahead of the
     * reply and puts the old value back if the write fails.
     */
    private AlarmLevel motionLevel = AlarmLevel.Close;
    private AlarmLevel soundLevel = AlarmLevel.Close;

    public SecurityPresenterImpl(SecurityModel model, SecurityView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadSecurity(String deviceId, int channel) {
        // Both the success and the error path call onRequestFinish to end what this starts.
        view.onRequestStart();
        model.getAlarm(deviceId, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAlarm, throwable -> {
                    view.onRequestFinish();
                    view.onSetFailed("human_decton " + throwable.getMessage());
                });
    }

    private void showAlarm(GetAlarmResponse response) {
        // A missing level is treated as Close, which also shows the switch as off.
        motionLevel = response.getMotion_detection() == null ? AlarmLevel.Close : response.getMotion_detection();
        soundLevel = response.getOpensound_detection() == null ? AlarmLevel.Close : response.getOpensound_detection();
        view.onRequestFinish();
        view.onHumanMoveLoaded(motionLevel != AlarmLevel.Close);
        view.onViewChangeLevelLoaded(motionLevel);
        view.onBabyCryLoaded(soundLevel != AlarmLevel.Close);
        view.onSoundLevelLoaded(soundLevel);
    }

    @Override
    public void setHumanMove(String deviceId, boolean enabled, int channel) {
        final AlarmLevel previous = motionLevel;
        // Example: on with High keeps High, on with Close picks Medium, off sends Close. After a
        // switch is turned off its field is Close, so turning it back on gives Medium, not the
        // earlier level.
        final AlarmLevel motion = enabled ? (motionLevel == AlarmLevel.Close ? AlarmLevel.Medium : motionLevel) : AlarmLevel.Close;
        // Set before the reply so that a call made in the meantime builds on this value; the error
        // path restores previous.
        motionLevel = motion;
        // soundLevel is sent unchanged so the sound detection keeps its level.
        model.setAlarm(deviceId, channel, motion, soundLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    motionLevel = motion;
                    view.onHumanMoveLoaded(motion != AlarmLevel.Close);
                    view.onViewChangeLevelLoaded(motion);
                }, throwable -> {
                    motionLevel = previous;
                    view.onSetFailed("setAlarm " + throwable.getMessage());
                });
    }

    @Override
    public void setBabyCry(String deviceId, boolean enabled, int channel) {
        final AlarmLevel previous = soundLevel;
        final AlarmLevel sound = enabled ? (soundLevel == AlarmLevel.Close ? AlarmLevel.Medium : soundLevel) : AlarmLevel.Close;
        soundLevel = sound;
        // motionLevel here may already hold a pending change from setHumanMove.
        model.setAlarm(deviceId, channel, motionLevel, sound)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    soundLevel = sound;
                    view.onBabyCryLoaded(sound != AlarmLevel.Close);
                    view.onSoundLevelLoaded(sound);
                }, throwable -> {
                    soundLevel = previous;
                    view.onSetFailed("setAlarm " + throwable.getMessage());
                });
    }

    @Override
    public void setAlarmLevels(String deviceId, AlarmLevel motion, AlarmLevel sound, int channel) {
        // Unlike the switch methods, the fields change only after success, inside showAlarmLevels.
        model.setAlarm(deviceId, channel, motion, sound)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showAlarmLevels(motion, sound),
                        throwable -> view.onSetFailed("setAlarm " + throwable.getMessage()));
    }

    private void showAlarmLevels(AlarmLevel motion, AlarmLevel sound) {
        motionLevel = motion;
        soundLevel = sound;
        view.onHumanMoveLoaded(motion != AlarmLevel.Close);
        view.onViewChangeLevelLoaded(motion);
        view.onBabyCryLoaded(sound != AlarmLevel.Close);
        view.onSoundLevelLoaded(sound);
    }
}
