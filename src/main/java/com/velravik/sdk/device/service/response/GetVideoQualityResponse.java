/*
 * A command response exposing video_quality, a field of the same name as in SetVideoRequest.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetVideoQualityResponse extends BaseCmdResponse {
    int video_quality;

    public int getVideo_quality() {
        return video_quality;
    }
}
