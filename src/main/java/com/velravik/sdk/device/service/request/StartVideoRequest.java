/*
 * A command request made up of ch_no, a ClientType, video_quality and vstrm, each filled by its
 * own setter. client_type stays null until it is set, while the int fields default to 0;
 * StartVideoResponse adds no fields of its own.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class StartVideoRequest extends BaseCmdRequest {
    int ch_no;
    ClientType client_type;
    int video_quality;
    int vstrm;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setClient_type(ClientType client_type) {
        this.client_type = client_type;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }

    public void setVstrm(int vstrm) {
        this.vstrm = vstrm;
    }
}
