/*
 * Turns a platform reply into per-channel cloud storage states. createBy parses the body into
 * Body, and getCloudStates returns the cloud_states list stored there, so the getter relies on
 * createBy having run first.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.List;

/**
 * Cloud storage states of the asked device channels.
 */
public class GetCloudStateResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetCloudStateResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public List<CloudStateInfo> getCloudStates() {
        return body.cloud_states;
    }

    /**
     * Mirrors the reply body; cloud_states is the key the state list comes from.
     */
    static class Body {
        List<CloudStateInfo> cloud_states;
    }
}
