/*
 * Turns a platform reply into the user's cloud service records. createBy parses the body into
 * Body, and getUserCloudInfoList returns its infos list, which stays unset until createBy runs.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.List;

/**
 * The user's cloud services on the asked device channels.
 */
public class GetUserCloudInfoResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetUserCloudInfoResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public List<UserCloudInfo> getUserCloudInfoList() {
        return body.infos;
    }

    /**
     * Body of the reply; the infos key carries one UserCloudInfo per returned entry.
     */
    static class Body {
        List<UserCloudInfo> infos;
    }
}
