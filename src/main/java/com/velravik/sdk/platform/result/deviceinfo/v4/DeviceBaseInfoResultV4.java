/*
 * Converts a platform reply into a list of device base information. createBy maps the body onto
 * Body, and getDeviceBaseInfoList returns the infos list held there, so it depends on createBy
 * having stored the body.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.List;

/**
 * Base information of the asked devices.
 */
public class DeviceBaseInfoResultV4 extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public DeviceBaseInfoResultV4(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        return body.infos;
    }

    /**
     * Parsed reply body; its infos key holds the DeviceBaseInfo entries.
     */
    static class Body {
        List<DeviceBaseInfo> infos;
    }
}
