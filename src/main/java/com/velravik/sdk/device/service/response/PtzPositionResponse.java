/*
 * A command response giving a pan angle and a tilt angle, each with a lowest and a highest value,
 * all read through plain getters. Nothing here checks that an angle lies between its lowest and
 * highest, so a caller that needs an in-range value compares them itself.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class PtzPositionResponse extends BaseCmdResponse {
    int pan_angle;
    int pan_angle_lowest;
    int pan_angle_highest;
    int tilt_angle;
    int tilt_angle_lowest;
    int tilt_angle_highest;

    public int getPan_angle() {
        return pan_angle;
    }

    public int getPan_angle_lowest() {
        return pan_angle_lowest;
    }

    public int getPan_angle_highest() {
        return pan_angle_highest;
    }

    public int getTilt_angle() {
        return tilt_angle;
    }

    public int getTilt_angle_lowest() {
        return tilt_angle_lowest;
    }

    public int getTilt_angle_highest() {
        return tilt_angle_highest;
    }
}
