/*
 * Fetches base information for a batch of devices in one platform request, using the caller's
 * sequence number, and wraps the reply as a DeviceBaseInfoResultV4. The single instance is reached
 * through getInstance.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.PlatformRequest;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import java.util.List;
import rx.Observable;

/**
 * The platform's base information of devices.
 */
public class PlatformDeviceInfoService extends ModuleService {

    private static final PlatformDeviceInfoService INSTANCE = new PlatformDeviceInfoService();

    public static PlatformDeviceInfoService getInstance() {
        return INSTANCE;
    }

    /**
     * All ids go in one request under device_ids, so one call answers for the whole list.
     */
    public Observable<DeviceBaseInfoResultV4> getDeviceBaseInfo(int seqNum, List<String> deviceIds) {
        PlatformRequest request = new PlatformRequest("GetDeviceBaseInfo", seqNum)
                .put("device_ids", deviceIds);
        return new PlatformObservableWrapper<PlatformResponse, DeviceBaseInfoResultV4>(post(request), request, true) {
        }.get();
    }
}
