/*
 * Holds a daily span as four int fields plus seven day switches, Monday at index 0, and renders it
 * as text. getTimeString pads each field to two digits and joins start and end with a dash.
 * getRepeatString first compares the whole switch array against three fixed patterns, and only
 * when none matches does it list the ticked days' names, separated by commas. Being Serializable
 * lets the span travel in an Intent extra between activities.
 */
package com.garviza.video.plugin.c314.setting.timespan;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

/**
 * A daily time span (start and end hour and minute) with one switch a day, Monday first, and its
 * texts: "08:00-18:30" and the repeat (every day, workdays, weekends or the days listed).
 */
public class RepeatTimeSpan implements Serializable {
    /**
     * Same order as daySwitches, so name i belongs to switch i.
     */
    private static final int[] DAY_NAMES = {R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * All switches start off, which getRepeatString renders as an empty string.
     */
    private boolean[] daySwitches = new boolean[7];

    public String getTimeString() {
        // Locale.US keeps ASCII digits in every locale; for example 8, 0, 18, 30 gives
        // "08:00-18:30".
        return String.format(Locale.US, "%02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute);
    }

    public String getRepeatString() {
        // The patterns are Monday-first: workdays are indices 0 to 4, weekends are 5 and 6.
        boolean[] workdays = {true, true, true, true, true, false, false};
        boolean[] weekends = {false, false, false, false, false, true, true};
        boolean[] everyday = new boolean[7];
        Arrays.fill(everyday, true);
        // Arrays.equals also needs equal lengths, so an array of any other length falls through to
        // the day list.
        if (Arrays.equals(daySwitches, everyday)) {
            return BaseApplication.appContext.getString(R.string.everyday);
        } else if (Arrays.equals(daySwitches, workdays)) {
            return BaseApplication.appContext.getString(R.string.workday);
        } else if (Arrays.equals(daySwitches, weekends)) {
            return BaseApplication.appContext.getString(R.string.weekend);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < daySwitches.length; i++) {
            if (daySwitches[i]) {
                // The separator goes only before the second and later names; Monday, Wednesday and
                // Sunday on gives "Monday, Wednesday, Sunday" in localized names.
                sb.append(sb.length() > 0 ? ", " : "").append(BaseApplication.appContext.getString(DAY_NAMES[i]));
            }
        }
        return sb.toString();
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public boolean[] getDaySwitches() {
        return daySwitches;
    }

    public void setDaySwitches(boolean[] daySwitches) {
        // Keeps the array passed in, so later changes to that array show here too.
        this.daySwitches = daySwitches;
    }

    public void setDaySwitches(int day, boolean on) {
        // day runs from 0 for Monday to 6 for Sunday; any other value throws
        // ArrayIndexOutOfBoundsException.
        daySwitches[day] = on;
    }
}
