/*
 * Parses two push flags from a platform reply. createBy fills Body, and isSetMsg and isPushMsg
 * each read one flag from it.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Whether alarm pushing was set and is on for a device.
 */
public class GetMsgPushSwitchResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetMsgPushSwitchResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public boolean isSetMsg() {
        return body.set_msg;
    }

    public boolean isPushMsg() {
        return body.push_msg;
    }

    /**
     * A key absent from the body leaves its flag at false, the default for boolean fields.
     */
    static class Body {
        boolean set_msg;
        boolean push_msg;
    }
}
