/*
 * Result with no fields of its own; createBy ignores the reply body entirely.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Reply to deleting a device.
 */
public class UserDeviceDelResult extends PlatformApiResult<PlatformResponse> {

    public UserDeviceDelResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
    }
}
