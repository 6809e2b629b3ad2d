/*
 * Builds platform requests for a device's call and sends each one on the io scheduler through a
 * service created by ServiceFactory, holding every subscription in one CompositeSubscription.
 * sendStatus, and updateMsgStatus which delegates to it, report this phone's answer;
 * sendVoipMessage sends the account and target details. stopCall and stop clear the composite,
 * which unsubscribes the requests still running; clear leaves the composite usable, so the
 * presenter can send again afterwards.
 */
package com.garviza.video.plugin.c314.call.presenter;

import com.garviza.video.plugin.c314.call.view.CallViewCallback;
import com.velravik.sdk.http.retrofit.ServiceFactory;
import com.velravik.sdk.platform.api.PlatformInterface;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Tells the cloud this phone's answer to a device's call ("SetVoipState") and sends the call
 * message again ("SendVoipMsg"). stopCall ends the requests still running.
 */
public class CallPresenterImpl implements CallPresenter {

    private final CallViewCallback view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public CallPresenterImpl(CallViewCallback view) {
        this.view = view;
    }

    @Override
    public void sendStatus(int seqNum, String deviceId, MsgStatus status) {
        // msg_status carries the MsgStatus's number, not its name.
        send(new PlatformRequest("SetVoipState", seqNum)
                .put("device_id", deviceId)
                .put("msg_status", status.getNum()));
    }

    public void updateMsgStatus(int seqNum, String deviceId, MsgStatus status) {
        sendStatus(seqNum, deviceId, status);
    }

    public void sendVoipMessage(int seqNum, String deviceId, AccountType accountType, String accountName, int a, int b,
                                String s1, String s2, String targetId, int thirdMode) {
        // The request carries the device id, the account type's number, the account name, the
        // target id and the third mode.
        send(new PlatformRequest("SendVoipMsg", seqNum)
                .put("device_id", deviceId)
                .put("account_type", accountType.getNum())
                .put("account_name", accountName)
                .put("target_id", targetId)
                .put("third_mode", thirdMode));
    }

    private void send(PlatformRequest request) {
        // A new service proxy is created for every request.
        Observable<PlatformResponse> call = new ServiceFactory<>(PlatformInterface.class).create().call(request);
        // Both the response and any error end here without reaching the view.
        Subscription subscription = call.subscribeOn(Schedulers.io()).subscribe(new Action1<PlatformResponse>() {
            @Override
            public void call(PlatformResponse response) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
        // Held so stopCall can cancel it; a finished subscription stays in the composite until the
        // next clear.
        subscriptions.add(subscription);
    }

    @Override
    public void stopCall() {
        subscriptions.clear();
    }

    public void stop() {
        stopCall();
    }
}
