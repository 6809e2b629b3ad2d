/*
 * Turns a platform reply into the alarm messages it lists. createBy parses the body into Body;
 * getMsgs returns the whole list and getPushMsg just its first entry.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.List;

/**
 * The alarm messages with the asked ids.
 */
public class GetDevMsgByMsgIdResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetDevMsgByMsgIdResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public List<PushMsg> getMsgs() {
        return body.msgs;
    }

    /**
     * Returns null when the list is missing or empty; e.g. msgs [] gives null, and two messages
     * give only the first.
     */
    public PushMsg getPushMsg() {
        return body.msgs == null || body.msgs.isEmpty() ? null : body.msgs.get(0);
    }

    static class Body {
        List<PushMsg> msgs;
    }
}
