/*
 * A mutable, serializable plan value with start and end times in seconds of the day and seven day
 * switches. copyOf makes an independent copy, including the day array, while the setter stores an
 * array by reference. The hour and minute getters split the seconds, and the three preset checks
 * test whether the days match every day, Monday to Friday only, or the weekend only. equals and
 * hashCode compare the times and days by content.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The editable copy of a sleep plan handed between the sleep screens: start and end as seconds of
 * the day and one switch a day, Monday first.
 */
public class SleepPlan implements Serializable {
    public int startTimeSeconds;
    public int endTimeSeconds;
    /**
     * Starts with all days off; the day checks index 0 to 6 and need at least seven entries.
     */
    public boolean[] daySwitches = new boolean[7];

    public static SleepPlan copyOf(SleepPlan plan) {
        SleepPlan copy = new SleepPlan();
        copy.startTimeSeconds = plan.startTimeSeconds;
        copy.endTimeSeconds = plan.endTimeSeconds;
        // The array is copied so that editing the copy's days can't change the original.
        copy.daySwitches = Arrays.copyOf(plan.daySwitches, plan.daySwitches.length);
        return copy;
    }

    public int getStartTimeSeconds() {
        return startTimeSeconds;
    }

    public void setStartTimeSeconds(int startTimeSeconds) {
        this.startTimeSeconds = startTimeSeconds;
    }

    public int getEndTimeSeconds() {
        return endTimeSeconds;
    }

    public void setEndTimeSeconds(int endTimeSeconds) {
        this.endTimeSeconds = endTimeSeconds;
    }

    public boolean[] getDaySwitches() {
        return daySwitches;
    }

    public void setDaySwitches(boolean[] daySwitches) {
        // Stored as given, so later writes to the caller's array show up here.
        this.daySwitches = daySwitches;
    }

    public int getStartHour() {
        return startTimeSeconds / 3600;
    }

    public int getStartMinute() {
        // For 30600 seconds, 30600 / 3600 gives hour 8 and 1800 / 60 gives minute 30; leftover
        // seconds are dropped.
        return startTimeSeconds % 3600 / 60;
    }

    public int getEndHour() {
        return endTimeSeconds / 3600;
    }

    public int getEndMinute() {
        return endTimeSeconds % 3600 / 60;
    }

    public boolean isEnableAllDays() {
        return allOn(0, 7);
    }

    /** Monday to Friday on, Saturday and Sunday off. */
    public boolean isEnableWeekDays() {
        return allOn(0, 5) && !daySwitches[5] && !daySwitches[6];
    }

    /** Saturday and Sunday on, the other days off. */
    public boolean isEnableWeekends() {
        for (int i = 0; i < 5; i++) {
            if (daySwitches[i]) {
                return false;
            }
        }
        return allOn(5, 7);
    }

    /**
     * Half-open range: allOn(5, 7) checks indexes 5 and 6 only.
     */
    private boolean allOn(int from, int to) {
        for (int i = from; i < to; i++) {
            if (!daySwitches[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SleepPlan)) {
            return false;
        }
        SleepPlan other = (SleepPlan) o;
        // Arrays.equals compares the day switches by content, so two copies of one plan are equal.
        return startTimeSeconds == other.startTimeSeconds && endTimeSeconds == other.endTimeSeconds
                && Arrays.equals(daySwitches, other.daySwitches);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * startTimeSeconds + endTimeSeconds) + Arrays.hashCode(daySwitches);
    }

    @Override
    public String toString() {
        return "SleepPlan{" + startTimeSeconds + "-" + endTimeSeconds + " " + Arrays.toString(daySwitches) + "}";
    }
}
