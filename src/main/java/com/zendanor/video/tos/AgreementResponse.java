/*
 * Turns a platform response into the terms version string, or null when the response carries none.
 */
package com.zendanor.video.tos;

import com.google.gson.JsonElement;
import com.velravik.sdk.platform.response.PlatformResponse;

/**
 * Reads the current terms version from a GetUserAgreement response body {"version": ...}.
 */
final class AgreementResponse {

    private AgreementResponse() {
    }

    static String version(PlatformResponse response) {
        if (response == null || response.body == null || !response.body.isJsonObject()) {
            return null;
        }
        JsonElement version = response.body.getAsJsonObject().get("version");
        // A missing body, a non-object body, an absent "version" key or a JSON null all give null.
        // A numeric value comes back as its text, so 3 gives "3".
        return version == null || version.isJsonNull() ? null : version.getAsString();
    }
}
