/*
 * Each method sends one request through the push status service with the fixed first argument 1,
 * and answers the switch listener on the main thread. A failed switch write triggers a fresh read,
 * so the listener shows the platform's actual state.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.safeguard.view.PushSwitchListener;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.utils.LogUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads and writes a device's push switch and push types on the platform and reports to the
 * listener on the main thread. A switch that could not be saved is read again.
 */
public class PushMsgPresenterImpl implements PushMsgPresenter {

    private final PushSwitchListener listener;

    public PushMsgPresenterImpl(PushSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void getPushStatus(String deviceId) {
        PushStatusService.getInstance().getMsgPushSwitch(1, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.onPushSwitchStatus(result.isPushMsg()),
                        throwable -> LogUtil.e("PushMsg", "getMsgPushSwitch failed " + throwable));
    }

    @Override
    public void setPushStatus(String deviceId, boolean open) {
        PushStatusService.getInstance().setMsgPushSwitch(1, deviceId, open)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On success the notification callback runs before onPushStatusSynced.
                    listener.setHuaweiNotification(open);
                    listener.onPushStatusSynced();
                }, throwable -> PushStatusService.getInstance().getMsgPushSwitch(1, deviceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> listener.onPushSwitchStatus(result.isPushMsg()),
                                error -> {
                                    LogUtil.e("PushMsg", "getMsgPushSwitch failed " + error);
                                    // If that read fails too, the listener gets the opposite of
                                    // the requested value, which is the state before the change
                                    // was tried.
                                    listener.onPushSwitchStatus(!open);
                                }));
    }

    @Override
    public void getPushMessageType(String deviceId) {
        // Both outcomes go straight to the listener, with the map on success.
        PushStatusService.getInstance().getPushMsgTypes(1, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onGetPushTypeSuccess, listener::onGetPushTypeFailed);
    }

    @Override
    public void setPushMessageType(String deviceId, Map<String, Integer> types) {
        // Success carries no data, so the listener only learns that the write worked.
        PushStatusService.getInstance().setPushMsgTypes(1, deviceId, types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onSetPushTypeSuccess(), listener::onSetPushTypeFailed);
    }
}
