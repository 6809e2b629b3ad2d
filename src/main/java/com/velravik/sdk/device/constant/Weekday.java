package com.velravik.sdk.device.constant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Days of a plan; 1 is Monday and 7 is Sunday.
 */
public enum Weekday {
    Monday(1),
    Tuesday(2),
    Wednesday(3),
    Thursday(4),
    Friday(5),
    Saturday(6),
    Sunday(7);

    private final int num;

    Weekday(int num) {
        this.num = num;
    }

    public static Weekday getWeekday(int value) {
        for (Weekday item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    /**
     * A plan that runs once repeats on no day of the week.
     */
    public static List<Weekday> once() {
        return new ArrayList<>();
    }

    public static boolean isOnce(Collection<Weekday> weekdays) {
        return weekdays == null || weekdays.isEmpty();
    }

    public int getDayValue() {
        return num;
    }
}
