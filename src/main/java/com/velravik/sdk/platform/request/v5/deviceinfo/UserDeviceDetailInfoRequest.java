/*
 * Builds a UserDeviceDetailInfo request whose body holds the given type number and device id; the
 * constructor passes only the command name to the superclass, with no sequence number.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Asks the platform's details of one device.
 */
public class UserDeviceDetailInfoRequest extends V5BaseRequest {

    public Body body = new Body();

    public UserDeviceDetailInfoRequest(int type, String deviceId) {
        super("UserDeviceDetailInfo");
        body.type = type;
        body.device_id = deviceId;
    }

    static class Body {
        int type;
        String device_id;
    }
}
