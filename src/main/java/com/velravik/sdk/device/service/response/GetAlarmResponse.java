/*
 * A command response giving two AlarmLevel values, motion_detection and opensound_detection;
 * nothing in this class assigns them, so each getter returns null until they are filled from
 * outside.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetAlarmResponse extends BaseCmdResponse {
    AlarmLevel motion_detection;
    AlarmLevel opensound_detection;

    public AlarmLevel getMotion_detection() {
        return motion_detection;
    }

    public AlarmLevel getOpensound_detection() {
        return opensound_detection;
    }
}
