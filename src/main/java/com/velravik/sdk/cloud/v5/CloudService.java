package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import rx.Observable;

/**
 * The v5 cloud calls: whether a channel's free cloud service was taken, whether the user's
 * purchases may renew automatically, and a payment client token for the purchase page.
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

    public Observable<AutoPaySupportResult> getAutoPaySupport(int seqNum) {
        PlatformRequest request = new PlatformRequest("GetAutoPaySupport", seqNum);
        return new PlatformObservableWrapper<PlatformResponse, AutoPaySupportResult>(post(request), request, true) {
        }.get();
    }

    public Observable<ClientTokenResponse> getClientToken(int seqNum) {
        return post(new PlatformRequest("GetClientToken", seqNum), ClientTokenResponse.class);
    }
}
