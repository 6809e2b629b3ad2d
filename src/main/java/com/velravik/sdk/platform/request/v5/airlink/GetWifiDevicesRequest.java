/*
 * Builds a "GetDevices" V5 request whose body carries a check code, the user name, and the
 * inherited app_did as its id.
 */
package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetWifiDevicesRequest extends V5BaseRequest {

    private Body body = new Body();

    public GetWifiDevicesRequest(int appId, String userName,String check_code) {
        super("GetDevices", appId);
        body.check_code = check_code;
        body.user_name = userName;
        body.id = app_did;
    }

    class Body {
        String check_code;
        String user_name;
        String id;
    }
}
