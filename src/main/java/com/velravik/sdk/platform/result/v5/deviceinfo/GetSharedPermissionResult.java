/*
 * Turns a platform reply into the permissions list of a shared device. createBy parses the body
 * into Body, and getDevSharePermissionList returns its permissions list, set only after createBy.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.velravik.sdk.sharepermission.DevSharePermission;
import java.util.List;

/**
 * The permissions the owner gave on a shared device.
 */
public class GetSharedPermissionResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetSharedPermissionResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public List<DevSharePermission> getDevSharePermissionList() {
        return body.permissions;
    }

    /**
     * Reply body shape; the permissions key holds the DevSharePermission entries.
     */
    static class Body {
        List<DevSharePermission> permissions;
    }
}
