/*
 * createBy ignores the reply body, so this class adds nothing beyond what PlatformApiResult keeps
 * from the reply.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Reply to storing a device's panorama picture.
 */
public class UploadDevicePanoramaResult extends PlatformApiResult<PlatformResponse> {

    public UploadDevicePanoramaResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
    }
}
