/*
 * A command response with two version strings, api_ver and rom_ver, read through getters.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetBaseInfoResponse extends BaseCmdResponse {
    String api_ver;
    String rom_ver;

    public String getApi_ver() {
        return api_ver;
    }

    public String getRom_ver() {
        return rom_ver;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset field as the word null rather than throwing.
        return "GetBaseInfoResponse{api_ver=" + api_ver + ", rom_ver=" + rom_ver + '}';
    }
}
