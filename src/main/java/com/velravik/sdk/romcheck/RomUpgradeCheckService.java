/*
 * Posts a RomCheck request for a list of device ids through the shared INSTANCE and wraps the
 * response into a RomCheckResult observable.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.List;
import rx.Observable;

/**
 * Asks the platform the running and newest firmware of devices.
 */
public class RomUpgradeCheckService extends ModuleService {

    private static final RomUpgradeCheckService INSTANCE = new RomUpgradeCheckService();

    public static RomUpgradeCheckService getInstance() {
        return INSTANCE;
    }

    public Observable<RomCheckResult> getRomCheck(int seqNum, List<String> deviceIds, boolean ignoreCache) {
        // The caller's sequence number names the request, and deviceIds goes in under device_ids
        // as given.
        PlatformRequest request = new PlatformRequest("RomCheck", seqNum)
                .put("device_ids", deviceIds);
        // post gets only the request here, with no response class, so the response is a plain
        // PlatformResponse.
        return new PlatformObservableWrapper<PlatformResponse, RomCheckResult>(post(request), request, true) {
        }.get();
    }
}
