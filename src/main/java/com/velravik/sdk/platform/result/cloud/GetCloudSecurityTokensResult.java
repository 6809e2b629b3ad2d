/*
 * Parses a platform reply into a list of cloud security tokens. createBy maps the reply body onto
 * the nested Body holder, and getCloudSecurityTokens then hands back the tokens list kept there.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.List;

/**
 * Signed segment access for each asked channel.
 */
public class GetCloudSecurityTokensResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetCloudSecurityTokensResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public List<CloudSecurityToken> getCloudSecurityTokens() {
        return body.tokens;
    }

    /**
     * Holder that getBody fills from the reply body; the field name tokens is the key the list is
     * read from.
     */
    static class Body {
        List<CloudSecurityToken> tokens;
    }
}
