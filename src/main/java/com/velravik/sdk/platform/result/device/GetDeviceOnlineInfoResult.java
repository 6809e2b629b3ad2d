package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Online states of the asked devices.
 */
public class GetDeviceOnlineInfoResult extends PlatformApiResult<PlatformResponse> {

    public GetDeviceOnlineInfoResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        deviceOnlineInfos = response.getBody(new TypeToken<List<DeviceOnlineInfo>>() {
        }.getType());
    }

    public List<DeviceOnlineInfo> deviceOnlineInfos;

    public List<DeviceOnlineInfo> getDeviceOnlineInfos() {
        return deviceOnlineInfos;
    }

    /** A device and its online type number (0 offline, 1 online, 2 sleep, 3 suspended). */
    public static class DeviceOnlineInfo {
        String device_id;
        int online_type;

        public String getDeviceId() {
            return device_id;
        }

        public int getOnlineType() {
            return online_type;
        }
    }
}
