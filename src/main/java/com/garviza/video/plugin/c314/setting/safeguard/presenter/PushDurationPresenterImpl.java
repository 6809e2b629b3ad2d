package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.safeguard.view.PushPlanListener;
import com.velravik.sdk.platform.service.PushStatusService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads and writes the push interval on the platform and reports to the listener on the main
 * thread. A saved interval is reported like a read one; one that was not saved resets the
 * listener to the last known interval.
 */
public class PushDurationPresenterImpl implements PushDurationPresenter {

    private final PushPlanListener listener;
    private int lastDuration;

    public PushDurationPresenterImpl(PushPlanListener listener) {
        this.listener = listener;
    }

    @Override
    public void getPushDuration(int seqNum, String deviceId) {
        PushStatusService.getInstance().getPushInterval(seqNum, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(duration -> {
                    lastDuration = duration;
                    listener.onGetPushDuration(duration);
                }, throwable -> listener.onGetPushTimerFailed(throwable.getMessage()));
    }

    @Override
    public void setPushDuration(int seqNum, String deviceId, int seconds) {
        PushStatusService.getInstance().setPushInterval(seqNum, deviceId, seconds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    lastDuration = seconds;
                    listener.onGetPushDuration(seconds);
                }, throwable -> {
                    listener.onPushDurationReset(lastDuration);
                    listener.onSetPushTimerFailed(throwable.getMessage());
                });
    }
}
