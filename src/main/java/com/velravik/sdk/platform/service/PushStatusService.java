/*
 * Reads and sets how a device's alarms are pushed: the on-off switch, the least interval between
 * pushes, which message types are pushed, and the time plan. Each setter posts a request and hands
 * back the raw PlatformResponse. The switch getter wraps its reply into a typed result, while the
 * other getters map the reply body into a plain value. All calls take the caller's sequence
 * number.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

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

    public Observable<PlatformResponse> setMsgPushSwitch(int seqNum, String deviceId, boolean open) {
        // open is sent as a JSON boolean under push_msg.
        return post(new PlatformRequest("SetMsgPushSwitch", seqNum).put("device_id", deviceId).put("push_msg", open));
    }

    /** The least time, in seconds, between two alarms pushed for the device. */
    public Observable<Integer> getPushInterval(int seqNum, String deviceId) {
        return post(new PlatformRequest("GetPushInterval", seqNum).put("device_id", deviceId))
                .map(response -> response.body.getAsJsonObject().get("interval").getAsInt());
    }

    public Observable<PlatformResponse> setPushInterval(int seqNum, String deviceId, int seconds) {
        return post(new PlatformRequest("SetPushInterval", seqNum).put("device_id", deviceId).put("interval", seconds));
    }

    /** Each push type's number string, with 1 for pushed and 2 for not pushed. */
    public Observable<Map<String, Integer>> getPushMsgTypes(int seqNum, String deviceId) {
        return post(new PlatformRequest("GetPushMsgType", seqNum).put("device_id", deviceId))
                .map(response -> new Gson().<Map<String, Integer>>fromJson(response.body.getAsJsonObject().get("types"), new TypeToken<Map<String, Integer>>() {
                }.getType()));
    }

    public Observable<PlatformResponse> setPushMsgTypes(int seqNum, String deviceId, Map<String, Integer> types) {
        return post(new PlatformRequest("SetPushMsgType", seqNum).put("device_id", deviceId).put("types", types));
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
