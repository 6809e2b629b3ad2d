/*
 * A command response for status, sd_size, sd_free and format_progress, with the two sizes held as
 * long. Its getters use camel-case names rather than the field names, so getSdSize returns sd_size
 * and getSdFree returns sd_free.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetSdcStatusResponse extends BaseCmdResponse {
    int status;
    long sd_size;
    long sd_free;
    int format_progress;

    public int getStatus() {
        return status;
    }

    public long getSdSize() {
        return sd_size;
    }

    public long getSdFree() {
        return sd_free;
    }

    public int getFormatProgress() {
        return format_progress;
    }

    @Override
    public String toString() {
        // Lists all four fields under their field names, not under the getter names.
        return "GetSdcStatusResponse{status=" + status + ", sd_size=" + sd_size + ", sd_free=" + sd_free + ", format_progress=" + format_progress + '}';
    }
}
