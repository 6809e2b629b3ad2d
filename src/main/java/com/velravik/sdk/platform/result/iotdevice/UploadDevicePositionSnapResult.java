/*
 * Extracts the stored snapshot's location from a platform reply. createBy parses the body into
 * Body, and getImageUrl returns the image_url string taken from it.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Where the snapshot of a preset position was stored.
 */
public class UploadDevicePositionSnapResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public UploadDevicePositionSnapResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public String getImageUrl() {
        return body.image_url;
    }

    /**
     * Only image_url is read from the body; any other keys in the reply are dropped.
     */
    static class Body {
        String image_url;
    }
}
