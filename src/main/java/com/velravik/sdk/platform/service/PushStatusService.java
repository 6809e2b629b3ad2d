package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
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
}
