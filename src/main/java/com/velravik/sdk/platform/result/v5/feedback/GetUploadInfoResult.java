/*
 * Wraps the typed reply that says where a feedback attachment goes and which temporary keys to
 * use. createBy records the response's validity and keeps its Body, and each getter forwards one
 * value from that Body.
 */
package com.velravik.sdk.platform.result.v5.feedback;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.feedback.GetUploadInfoResponse;

/**
 * Where and with which temporary keys a feedback attachment is uploaded.
 */
public class GetUploadInfoResult extends PlatformApiResult<GetUploadInfoResponse> {

    private GetUploadInfoResponse.Body body;
    private boolean valid;

    public GetUploadInfoResult(GetUploadInfoResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetUploadInfoResponse response) {
        // isValid reports the response's own check, which createBy takes before storing the body.
        valid = response.isValid();
        body = response.getBody();
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Like the getters after it, this reads the stored body directly, so it needs createBy to have
     * stored one.
     */
    public String getBucket() {
        return body.getBucket();
    }

    public String getEndpoint() {
        return body.getEndpoint();
    }

    public String getAccess_key_id() {
        return body.getAccess_key_id();
    }

    public String getAccess_key_secret() {
        return body.getAccess_key_secret();
    }

    public String getSecurity_token() {
        return body.getSecurity_token();
    }

    public String getPath() {
        return body.getPath();
    }
}
