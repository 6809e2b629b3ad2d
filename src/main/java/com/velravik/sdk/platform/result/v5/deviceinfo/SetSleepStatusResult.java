/*
 * createBy is empty; the reply carries nothing this class reads, so the outcome lives in the base
 * class.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Reply to setting devices asleep or awake.
 */
public class SetSleepStatusResult extends PlatformApiResult<PlatformResponse> {

    public SetSleepStatusResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
    }
}
