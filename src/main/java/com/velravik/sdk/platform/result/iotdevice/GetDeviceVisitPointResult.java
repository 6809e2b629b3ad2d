/*
 * Turns a platform reply into a device's list of preset positions. createBy parses the body into
 * Body, and getVisitPoints returns its visit_points list, which is only set after createBy.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.List;

/**
 * The preset positions of a device.
 */
public class GetDeviceVisitPointResult extends PlatformApiResult<PlatformResponse> {

    private Body body;

    public GetDeviceVisitPointResult(PlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(PlatformResponse response) {
        body = response.getBody(Body.class);
    }

    public List<VisitPoint> getVisitPoints() {
        return body.visit_points;
    }

    /**
     * Reply body shape; visit_points is the key the VisitPoint list is read from.
     */
    static class Body {
        List<VisitPoint> visit_points;
    }
}
