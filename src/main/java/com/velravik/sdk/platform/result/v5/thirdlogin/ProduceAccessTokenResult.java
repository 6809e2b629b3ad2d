/*
 * Parses the session that a third-party login produced. createBy fills Body once from the reply,
 * and each getter returns one string from it unchanged.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Platform session made from a third-party login: tokens, keys and the user.
 */
public class ProduceAccessTokenResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public ProduceAccessTokenResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public String getTrd_cloud_token() {
        return body.trd_cloud_token;
    }

    /**
     * Camel-case getters such as this one and getUserId still read the snake_case fields
     * access_token and user_id.
     */
    public String getAccessToken() {
        return body.access_token;
    }

    public String getAccess_key() {
        return body.access_key;
    }

    public String getSecret_key() {
        return body.secret_key;
    }

    public String getUserId() {
        return body.user_id;
    }

    public String getUser_name() {
        return body.user_name;
    }

    /**
     * Field names follow the body's keys, so renaming one changes which value it receives.
     */
    static class Body {
        String trd_cloud_token;
        String access_token;
        String access_key;
        String secret_key;
        String user_id;
        String user_name;
    }
}
