package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Whether a device channel's free cloud service was taken: state 0 when it was not.
 */
public class GetFreeServiceStateResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetFreeServiceStateResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public int getState() {
        return body.state;
    }

    static class Body {
        int state;
    }
}
