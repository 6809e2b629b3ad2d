/*
 * A command request holding ch_no and video_quality; GetVideoQualityResponse carries a field of
 * the same name.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetVideoRequest extends BaseCmdRequest {
    int ch_no;
    int video_quality;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }
}
