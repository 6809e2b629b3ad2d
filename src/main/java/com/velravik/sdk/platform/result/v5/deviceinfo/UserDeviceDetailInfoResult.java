/*
 * Keeps the one device record from a typed reply and, in createBy, also writes it into the shared
 * DeviceCache under its device_id.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;

/**
 * The platform's details of one device; the cached device is refreshed from them.
 */
public class UserDeviceDetailInfoResult extends PlatformApiResult<UserDeviceDetailInfoResponse> {

    private PlugDeviceInfo info;

    public UserDeviceDetailInfoResult(UserDeviceDetailInfoResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceDetailInfoResponse response) {
        info = response.body;
        // Without a device_id there is no cache key, so the record is kept for getInfo but not
        // written to the cache.
        if (info != null && info.device_id != null) {
            DeviceCache.getInstance().updateDevice(info, info.device_id);
        }
    }

    public PlugDeviceInfo getInfo() {
        return info;
    }
}
