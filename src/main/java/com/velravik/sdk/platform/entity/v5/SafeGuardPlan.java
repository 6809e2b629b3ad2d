package com.velravik.sdk.platform.entity.v5;

import java.io.Serializable;

/**
 * A device's alarm guard plan: whether it is on, and the week days and time span it guards.
 */
public class SafeGuardPlan implements Serializable {

    public boolean open;
    public int[] week;
    public String start_time;
    public String end_time;

    @Override
    public String toString() {
        return "SafeGuardPlan{open=" + open + ", week=" + java.util.Arrays.toString(week) + ", start_time=" + start_time + ", end_time=" + end_time + "}";
    }
}
