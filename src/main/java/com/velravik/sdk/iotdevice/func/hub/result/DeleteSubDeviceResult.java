/*
 * Wraps the reply to a sub-device removal and reads nothing from it, so callers check getCode,
 * which is -1 when no response came.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Reply to removing a sub-device from its hub.
 */
public class DeleteSubDeviceResult extends PlatformApiResult<PlatformResponse> {

    public DeleteSubDeviceResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
    }
}
