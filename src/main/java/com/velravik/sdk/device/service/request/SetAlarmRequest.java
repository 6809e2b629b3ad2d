/*
 * Carries one channel number and two AlarmLevel values, all given to the constructor and never
 * changed later, since no setters exist.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * The detection levels of a channel, as GetAlarm answers them.
 */
public class SetAlarmRequest extends BaseCmdRequest {
    int ch_no;
    /**
     * The constructor stores its arguments without checks, so either level stays null if null is
     * passed.
     */
    AlarmLevel motion_detection;
    AlarmLevel opensound_detection;

    public SetAlarmRequest(int ch_no, AlarmLevel motion_detection, AlarmLevel opensound_detection) {
        this.ch_no = ch_no;
        this.motion_detection = motion_detection;
        this.opensound_detection = opensound_detection;
    }
}
