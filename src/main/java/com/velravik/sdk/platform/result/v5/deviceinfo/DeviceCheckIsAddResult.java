/*
 * Converts a platform reply into per-device added and online information. createBy parses the body
 * into Body, and getInfos returns its infos list, available only once createBy has stored the
 * body.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.DeviceAddOnlineInfo;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.List;

/**
 * Whether the asked devices are added, with their online state.
 */
public class DeviceCheckIsAddResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public DeviceCheckIsAddResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public List<DeviceAddOnlineInfo> getInfos() {
        return body.infos;
    }

    /**
     * Reply body holder; infos is the key whose list of DeviceAddOnlineInfo entries is read.
     */
    static class Body {
        List<DeviceAddOnlineInfo> infos;
    }
}
