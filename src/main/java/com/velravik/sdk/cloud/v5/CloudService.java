package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import rx.Observable;

/**
 * The v5 cloud calls: whether a channel's free cloud service was taken.
 */
public class CloudService extends ModuleService {

    private static final CloudService INSTANCE = new CloudService();

    public static CloudService getInstance() {
        return INSTANCE;
    }

    public Observable<GetFreeServiceStateResult> getFreeServiceState(int seqNum, String deviceId) {
        PlatformRequest request = new PlatformRequest("GetFreeServiceState", seqNum)
                .put("device_id", deviceId);
        return new PlatformObservableWrapper<PlatformResponse, GetFreeServiceStateResult>(post(request), request, true) {
        }.get();
    }
}
