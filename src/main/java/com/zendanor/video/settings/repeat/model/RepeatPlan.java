/*
 * Holds a plan's chosen weekdays and turns them into the label the settings show. Factory methods
 * build the fixed plans and an empty one. The is… tests tell the plans apart by their set of days,
 * ignoring order and duplicates, and getRepeatString uses the first test that matches or else
 * lists the days.
 */
package com.zendanor.video.settings.repeat.model;

import android.content.Context;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.Weekday;
import com.zendanor.video.base.context.BaseApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * The days of the week on which a plan repeats. No day means the plan runs once.
 */
public class RepeatPlan implements Serializable {
    private static final List<Weekday> WORKDAYS = Arrays.asList(Weekday.Monday, Weekday.Tuesday, Weekday.Wednesday,
            Weekday.Thursday, Weekday.Friday);
    private static final List<Weekday> WEEKEND = Arrays.asList(Weekday.Saturday, Weekday.Sunday);

    private List<Weekday> week;

    public RepeatPlan() {
        this(new ArrayList<Weekday>());
    }

    public RepeatPlan(List<Weekday> week) {
        // The given list is copied, so later changes to the caller's list don't reach the plan;
        // null becomes an empty list, which means once.
        this.week = week == null ? new ArrayList<Weekday>() : new ArrayList<>(week);
    }

    public List<Weekday> getWeek() {
        return week;
    }

    public void setWeek(List<Weekday> week) {
        // Unlike the constructor, this keeps the given list itself and accepts null.
        this.week = week;
    }

    public static RepeatPlan once() {
        return new RepeatPlan(Weekday.once());
    }

    public static RepeatPlan everyday() {
        return new RepeatPlan(Arrays.asList(Weekday.values()));
    }

    public static RepeatPlan workday() {
        return new RepeatPlan(WORKDAYS);
    }

    public static RepeatPlan weekend() {
        return new RepeatPlan(WEEKEND);
    }

    /** A custom plan starts with no day chosen. */
    public static RepeatPlan custom() {
        return new RepeatPlan();
    }

    private static boolean isExactly(List<Weekday> week, List<Weekday> days) {
        // The empty check comes first because EnumSet.copyOf throws on an empty collection. Both
        // sides become sets, so [Friday, Monday, Tuesday, Wednesday, Thursday, Monday] counts as
        // exactly the workdays.
        return week != null && !week.isEmpty() && EnumSet.copyOf(week).equals(EnumSet.copyOf(days));
    }

    public static boolean isEveryday(List<Weekday> week) {
        return isExactly(week, Arrays.asList(Weekday.values()));
    }

    public static boolean isWorkday(List<Weekday> week) {
        return isExactly(week, WORKDAYS);
    }

    public static boolean isWeekend(List<Weekday> week) {
        return isExactly(week, WEEKEND);
    }

    public static boolean isCustom(List<Weekday> week) {
        // True only for a non-empty week that no fixed plan matches, e.g. [Monday, Wednesday]; an
        // empty week is once, not custom.
        return week != null && !week.isEmpty() && !isEveryday(week) && !isWorkday(week) && !isWeekend(week);
    }

    public String getRepeatString() {
        return getRepeatString(BaseApplication.context, week);
    }

    /**
     * The plan in words: once, every day, workdays, weekend, or the chosen days from Monday on.
     */
    public static String getRepeatString(Context context, List<Weekday> week) {
        if (week == null || week.isEmpty()) {
            return context.getString(R.string.once);
        }
        if (isEveryday(week)) {
            return context.getString(R.string.everyday);
        }
        if (isWorkday(week)) {
            return context.getString(R.string.workday);
        }
        if (isWeekend(week)) {
            return context.getString(R.string.weekend);
        }
        int[] names = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday,
                R.string.saturday, R.string.sunday};
        StringBuilder builder = new StringBuilder();
        // Days are walked in Weekday.values() order, so the label follows that order whatever the
        // list's order, and a day listed twice is named once.
        for (Weekday day : Weekday.values()) {
            if (week.contains(day)) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                // names runs Monday to Sunday and is indexed by getDayValue() - 1, so a day value
                // of 1 picks R.string.monday.
                builder.append(context.getString(names[day.getDayValue() - 1]));
            }
        }
        return builder.toString();
    }
}
