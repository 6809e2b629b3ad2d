package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;
import rx.Observable;

/**
 * The platform's alarm-push switch of a device.
 */
public class PushStatusService extends ModuleService {

    private static final PushStatusService INSTANCE = new PushStatusService();

    public static PushStatusService getInstance() {
        return INSTANCE;
    }

    public Observable<GetMsgPushSwitchResult> getMsgPushSwitch(int seqNum, String deviceId) {
        PlatformRequest request = new PlatformRequest("GetMsgPushSwitch", seqNum)
                .put("device_id", deviceId);
        return new PlatformObservableWrapper<PlatformResponse, GetMsgPushSwitchResult>(post(request), request, true) {
        }.get();
    }

    /** The days and hours in which the device's alarms are pushed to the phone. */
    public Observable<SafeGuardPlan> getPushTimePlan(int seqNum, String deviceId) {
        return post(new PlatformRequest("GetPushTimePlan", seqNum).put("device_id", deviceId))
                .map(response -> response.getBody(SafeGuardPlan.class));
    }

    public Observable<PlatformResponse> setPushTimePlan(int seqNum, String deviceId, SafeGuardPlan plan) {
        return post(new PlatformRequest("SetPushTimePlan", seqNum).put("device_id", deviceId).put("plan", plan));
    }
}
