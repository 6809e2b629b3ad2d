/*
 * Builds a "Serial" V5 request carrying Wi-Fi credentials (ssid, password and bssid as an int
 * array) plus the user name and country code. verifyParameters always passes.
 */
package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSerialWifiInfoRequest extends V5BaseRequest {

    private Body body = new Body();

    public GetSerialWifiInfoRequest(int appId, String userName, String country_code, String ssid, String passwd, int[] bssid) {
        super("Serial", appId);

        body.user_name = userName;
        body.country_code = country_code;
        body.ssid = ssid;
        body.passwd = passwd;
        body.bssid = bssid;
        // app_did is inherited and read after the super constructor has run.
        body.id = app_did;
    }

    class Body {
        String user_name;
        String country_code;
        String ssid;
        String passwd;
        int[] bssid;
        String id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
