/*
 * A command request for ch_no with an angle_x and angle_y pair, each filled by its own setter; any
 * field left unset stays 0.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetDevDirectionRequest extends BaseCmdRequest {
    int ch_no;
    int angle_x;
    int angle_y;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setAngle_x(int angle_x) {
        this.angle_x = angle_x;
    }

    public void setAngle_y(int angle_y) {
        this.angle_y = angle_y;
    }
}
