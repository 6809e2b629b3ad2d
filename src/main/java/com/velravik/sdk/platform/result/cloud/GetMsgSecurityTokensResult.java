/*
 * Wraps the reply that grants access to alarm-message segments. createBy parses the body into
 * Body, and getMsgSecurityTokens hands out its tokens list, so the list exists only after
 * createBy.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.List;

/**
 * Signed segment access for the asked alarm messages.
 */
public class GetMsgSecurityTokensResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetMsgSecurityTokensResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public List<MsgSecurityToken> getMsgSecurityTokens() {
        return body.tokens;
    }

    /**
     * Shape of the reply body; its single tokens list is all this result keeps.
     */
    static class Body {
        List<MsgSecurityToken> tokens;
    }
}
