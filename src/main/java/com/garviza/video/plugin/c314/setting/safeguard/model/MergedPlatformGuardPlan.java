/*
 * Wraps one platform plan object and reads or edits it in place. The is-checks compare it to a
 * preset, the set-methods overwrite it with one, and the getters split its times into numbers.
 * Every method dereferences the wrapped plan, so it must not be null.
 */
package com.garviza.video.plugin.c314.setting.safeguard.model;

import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;

/**
 * The platform's push time plan of a device, with its presets: all day, day (08:00-18:00) and
 * night (20:00-06:00), each every day of the week.
 */
public class MergedPlatformGuardPlan {

    private static final String ALL_DAY_START = "00:00:00", ALL_DAY_END = "24:00:00";
    private static final String DAY_START = "08:00:00", DAY_END = "18:00:00";
    private static final String NIGHT_START = "20:00:00", NIGHT_END = "06:00:00";

    private SafeGuardPlan safeGuardPlan;

    public MergedPlatformGuardPlan(SafeGuardPlan safeGuardPlan) {
        this.safeGuardPlan = safeGuardPlan;
    }

    public SafeGuardPlan getSafeGuardPlan() {
        return safeGuardPlan;
    }

    public void setSafeGuardPlan(SafeGuardPlan safeGuardPlan) {
        this.safeGuardPlan = safeGuardPlan;
    }

    public boolean isAllDayPlan() {
        return isPreset(ALL_DAY_START, ALL_DAY_END);
    }

    public boolean isDayPlan() {
        return isPreset(DAY_START, DAY_END);
    }

    public boolean isNightPlan() {
        return isPreset(NIGHT_START, NIGHT_END);
    }

    public void setAllDayPlan() {
        setPreset(ALL_DAY_START, ALL_DAY_END);
    }

    public void setDayPlan() {
        setPreset(DAY_START, DAY_END);
    }

    public void setNightPlan() {
        setPreset(NIGHT_START, NIGHT_END);
    }

    /**
     * For "08:30:00", the start hour is 8 and the minute 30; a null time gives 0.
     */
    public int getStartHour() {
        return timePart(safeGuardPlan.start_time, 0);
    }

    public int getStartMinute() {
        return timePart(safeGuardPlan.start_time, 1);
    }

    public int getEndHour() {
        return timePart(safeGuardPlan.end_time, 0);
    }

    public int getEndMinute() {
        return timePart(safeGuardPlan.end_time, 1);
    }

    /** The plan's week starts on Sunday, the day switches on Monday. */
    public boolean[] getDaySwitches() {
        boolean[] days = new boolean[7];
        // A null week, or one not seven long, leaves every switch false.
        for (int i = 0; safeGuardPlan.week != null && safeGuardPlan.week.length == 7 && i < 7; i++) {
            // i = 0 reads week[1], Monday; i = 6 wraps to week[0], Sunday.
            days[i] = safeGuardPlan.week[(i + 1) % 7] == 1;
        }
        return days;
    }

    private static int timePart(String time, int index) {
        // A null time reads as 0. A string without the requested part, or with non-digits in it,
        // throws.
        return time == null ? 0 : Integer.parseInt(time.split(":")[index]);
    }

    private boolean isPreset(String start, String end) {
        // A preset needs the plan switched on and exact string matches, so "8:00:00" is not the
        // day preset.
        if (!safeGuardPlan.open || !start.equals(safeGuardPlan.start_time) || !end.equals(safeGuardPlan.end_time)
                || safeGuardPlan.week == null || safeGuardPlan.week.length != 7) {
            return false;
        }
        // Every day must be 1; a week of six 1s and one 0 is not a preset.
        for (int day : safeGuardPlan.week) {
            if (day != 1) {
                return false;
            }
        }
        return true;
    }

    private void setPreset(String start, String end) {
        safeGuardPlan.open = true;
        safeGuardPlan.start_time = start;
        safeGuardPlan.end_time = end;
        // A fresh array, so a week array held elsewhere is not changed.
        safeGuardPlan.week = new int[]{1, 1, 1, 1, 1, 1, 1};
    }

    @Override
    public String toString() {
        return "MergedPlatformGuardPlan{" + safeGuardPlan + "}";
    }
}
