/*
 * Converts between the device's shutdown configuration and an editable model. One constructor
 * reads a response, toRequest builds a write request for channel 1 from the current values, and
 * the day checks classify the seven switches. getEndFlag derives a marker from whether the end
 * time lies after the start.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import com.velravik.sdk.device.service.request.SetShutdownConfRequest;
import com.velravik.sdk.device.service.response.GetShutdownConfResponse;

/**
 * The device's sleep plan as read from its shutdown configuration: on or off (opt_type 1 is on),
 * start and end as seconds of the day, and one switch a day, Monday first.
 */
public class SleepPlanModel {
    private boolean enabled;
    private int startTime;
    private int endTime;
    private boolean[] daySwitches = new boolean[7];

    public SleepPlanModel(GetShutdownConfResponse response) {
        // Any opt_type other than 1 counts as off.
        enabled = response.getOpt_type() == 1;
        startTime = response.getStart_time();
        endTime = response.getEnd_time();
        int[] week = response.getWeek();
        // A null week leaves all days off; a shorter array fills only its own days, and entries
        // past the seventh are ignored.
        for (int i = 0; week != null && i < week.length && i < daySwitches.length; i++) {
            daySwitches[i] = week[i] == 1;
        }
    }

    /**
     * Only the switch is set; the times stay 0 and every day stays off.
     */
    public SleepPlanModel(boolean enabled) {
        this.enabled = enabled;
    }

    public SetShutdownConfRequest toRequest() {
        SetShutdownConfRequest request = new SetShutdownConfRequest();
        // The request always targets channel 1.
        request.setCh_no(1);
        request.setOpt_type(enabled ? 1 : 0);
        request.setStart_time(startTime);
        request.setEnd_time(endTime);
        int[] week = new int[daySwitches.length];
        for (int i = 0; i < week.length; i++) {
            // Days go back as 1 for on and 0 for off, the same coding the constructor reads.
            week[i] = daySwitches[i] ? 1 : 0;
        }
        request.setWeek(week);
        return request;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public boolean[] getDaySwitches() {
        return daySwitches;
    }

    public void setDaySwitches(boolean[] daySwitches) {
        this.daySwitches = daySwitches;
    }

    /** 1638 when the plan ends on the day it starts; any other value marks an end on the next day. */
    public int getEndFlag() {
        // Start 3600 and end 7200 give 1638; start 79200 and end 25200 give 0, as does an end
        // equal to the start.
        return endTime > startTime ? 1638 : 0;
    }

    public boolean isEveryday() {
        return daysOn(0, 7);
    }

    public boolean isWorkday() {
        return daysOn(0, 5) && !daySwitches[5] && !daySwitches[6];
    }

    public boolean isWeekend() {
        // Indexes 0 to 4 must all be off and indexes 5 and 6 on.
        return !daySwitches[0] && !daySwitches[1] && !daySwitches[2] && !daySwitches[3] && !daySwitches[4] && daysOn(5, 7);
    }

    private boolean daysOn(int from, int to) {
        for (int i = from; i < to; i++) {
            if (!daySwitches[i]) {
                return false;
            }
        }
        return true;
    }
}
