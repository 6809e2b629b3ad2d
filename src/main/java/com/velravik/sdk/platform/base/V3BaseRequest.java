package com.velravik.sdk.platform.base;

/**
 * A request of the v3 API: command, API version, app id and the domain it is served from.
 */
public abstract class V3BaseRequest extends BaseRequest {

    public int version;

    public int app_id;

    public int domain_name;

    protected V3BaseRequest(String cmd, int version, int appId, int domainName) {
        super(cmd);
        this.version = version;
        this.app_id = appId;
        this.domain_name = domainName;
    }
}
