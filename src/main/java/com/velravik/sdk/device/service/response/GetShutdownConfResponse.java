/*
 * A command response with opt_type, start_time, end_time and a week array, each returned as
 * stored; getWeek hands back the array itself, so changing that array changes this response.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * The sleep plan, as SetShutdownConfRequest sets it.
 */
public class GetShutdownConfResponse extends BaseCmdResponse {
    int opt_type;
    int start_time;
    int end_time;
    int[] week;

    public int getOpt_type() {
        return opt_type;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public int[] getWeek() {
        return week;
    }
}
