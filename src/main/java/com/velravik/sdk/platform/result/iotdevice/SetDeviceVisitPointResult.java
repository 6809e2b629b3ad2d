package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Reply to storing the preset positions of a device.
 */
public class SetDeviceVisitPointResult extends PlatformApiResult<PlatformResponse> {

    public SetDeviceVisitPointResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
    }
}
