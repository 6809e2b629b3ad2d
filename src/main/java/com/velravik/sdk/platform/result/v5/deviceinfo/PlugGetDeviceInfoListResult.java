/*
 * Takes the typed device list reply and, in createBy, both keeps the list for getDevices and
 * pushes each entry into the shared DeviceCache.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoListResponse;

import java.util.List;

/**
 * The devices of a host account; each is put in the device cache.
 */
public class PlugGetDeviceInfoListResult extends PlatformApiResult<PlugGetDeviceInfoListResponse> {

    private List<PlugDeviceInfo> devices;

    public PlugGetDeviceInfoListResult(PlugGetDeviceInfoListResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlugGetDeviceInfoListResponse response) {
        devices = response.body;
        // A missing body leaves devices null and writes nothing to the cache.
        if (devices != null) {
            // Entries are handed to the cache in list order keyed by device_id, so with a repeated
            // id the later entry is applied last.
            for (PlugDeviceInfo info : devices) {
                DeviceCache.getInstance().updateDevice(info, info.device_id);
            }
        }
    }

    public List<PlugDeviceInfo> getDevices() {
        return devices;
    }
}
