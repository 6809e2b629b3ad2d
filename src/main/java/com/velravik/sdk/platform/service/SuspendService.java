package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.device.GetDeviceOnlineInfoResult;
import java.util.List;
import rx.Observable;

/**
 * The platform's calls on devices that can be suspended or put to sleep.
 */
public class SuspendService extends ModuleService {

    private static final SuspendService INSTANCE = new SuspendService();

    public static SuspendService getInstance() {
        return INSTANCE;
    }

    public Observable<GetDeviceOnlineInfoResult> getDeviceOnlineInfo(int seqNum, List<String> deviceIds) {
        PlatformRequest request = new PlatformRequest("GetDeviceOnlineInfo", seqNum)
                .put("device_ids", deviceIds);
        return new PlatformObservableWrapper<PlatformResponse, GetDeviceOnlineInfoResult>(post(request), request, true) {
        }.get();
    }
}
