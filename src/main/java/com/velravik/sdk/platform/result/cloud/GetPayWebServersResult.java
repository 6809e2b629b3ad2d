/*
 * Holds the purchase web servers listed in a platform reply. createBy parses the body into Body,
 * and getPayWebServersList returns the servers list found there, so the getter reads what createBy
 * stored.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.List;

/**
 * The purchase web servers to open.
 */
public class GetPayWebServersResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetPayWebServersResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public List<PayWebServer> getPayWebServersList() {
        return body.servers;
    }

    /**
     * Reply body as parsed by getBody; servers is the key of the list.
     */
    static class Body {
        List<PayWebServer> servers;
    }
}
