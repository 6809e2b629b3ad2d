/*
 * Holds the answer to a GetAutoPaySupport call: createBy parses the response body into Body, and
 * support() reads its flag.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Whether the user's cloud services may renew automatically.
 */
public class AutoPaySupportResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public AutoPaySupportResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    /**
     * createBy must have run first; until it has, body is null.
     */
    public boolean support() {
        return body.support;
    }

    static class Body {
        boolean support;
    }
}
