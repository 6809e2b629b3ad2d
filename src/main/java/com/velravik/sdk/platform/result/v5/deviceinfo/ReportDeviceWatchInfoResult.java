/*
 * createBy reads nothing, so whether the report went through is known only from what
 * PlatformApiResult keeps.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Reply to reporting that a device was watched.
 */
public class ReportDeviceWatchInfoResult extends PlatformApiResult<PlatformResponse> {

    public ReportDeviceWatchInfoResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
    }
}
