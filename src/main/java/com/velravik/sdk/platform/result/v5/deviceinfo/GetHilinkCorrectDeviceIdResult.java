/*
 * Reads a string-to-string map straight from the reply body into the public response field.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.google.gson.reflect.TypeToken;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.PlatformResponse;
import java.util.Map;

/**
 * Maps the host's device ids to the platform's.
 */
public class GetHilinkCorrectDeviceIdResult extends PlatformApiResult<PlatformResponse> {

    public GetHilinkCorrectDeviceIdResult(PlatformResponse response) {
        super(response);
    }


    public Map<String, String> response;

    @Override
    public void createBy(PlatformResponse platformResponse) {
        // The parameter is named platformResponse so that response here means the field; the
        // TypeToken keeps the map's generic key and value types for parsing.
        response = platformResponse.getBody(new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
