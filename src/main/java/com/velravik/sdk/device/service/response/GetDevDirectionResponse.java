/*
 * A command response giving angle_x and angle_y, the same pair of fields that
 * SetDevDirectionRequest carries.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetDevDirectionResponse extends BaseCmdResponse {
    int angle_x;
    int angle_y;

    public int getAngle_x() {
        return angle_x;
    }

    public int getAngle_y() {
        return angle_y;
    }
}
