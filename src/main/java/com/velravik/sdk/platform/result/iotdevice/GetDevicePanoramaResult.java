/*
 * Reads the panorama picture details from a platform reply. createBy parses the body once into
 * Body, and both getters then read one string each from that stored body.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * The stored panorama picture of a device: URL and MD5.
 */
public class GetDevicePanoramaResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetDevicePanoramaResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public String getImageUrl() {
        return body.image_url;
    }

    public String getImageMd5() {
        return body.image_md5;
    }

    /**
     * image_md5 is handed back exactly as sent; nothing here checks it against the picture behind
     * image_url.
     */
    static class Body {
        String image_url;
        String image_md5;
    }
}
