package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Reply to clearing a device's data on the platform.
 */
public class ClearDeviceDataResult extends PlatformApiResult<PlatformResponse> {

    public ClearDeviceDataResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
    }
}
