/*
 * Reads nothing from the reply body; success only reports whether the code is zero.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Reply to renaming a device.
 */
public class UserDeviceEditResult extends PlatformApiResult<PlatformResponse> {

    public UserDeviceEditResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
    }

    /**
     * Any code other than 0 counts as failure.
     */
    public boolean success() {
        return getCode() == 0;
    }
}
