package com.zendanor.video.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day and time arithmetic for the recording timelines and the cloud-expiry tips. Months are
 * 1-based (as the date pickers give them) unless a method says otherwise; times are in
 * milliseconds of the phone's time zone.
 */
public class TimeDiffUtil {
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String PREFS = "time_diff";
    private static final String KEY_DIFF = "device_time_diff";

    private TimeDiffUtil() {
    }

    /**
     * Milliseconds at 0:00 of the given day, month 1-based.
     */
    public static long getDayStartMillis(int year, int month, int day) {
        return getTimeMillis(year, month - 1, day, 0, 0, 0);
    }

    public static long formatDate(int year, int month, int day) {
        return getDayStartMillis(year, month, day);
    }

    public static long toMillis(int year, int month, int day) {
        return getDayStartMillis(year, month, day);
    }

    public static long toDayMillis(int year, int month, int day) {
        return getDayStartMillis(year, month, day);
    }

    public static long dateToMillis(int year, int month, int day) {
        return getDayStartMillis(year, month, day);
    }

    public static long getDateMillis(int year, int month, int day) {
        return getDayStartMillis(year, month, day);
    }

    /**
     * Milliseconds of a date and time; the month is 0-based as in Calendar. Hour 24 is the end of
     * the day.
     */
    public static long getTimeMillis(int year, int calendarMonth, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, calendarMonth, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    public static long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        return getTimeMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    }

    /**
     * The day used when none is picked: today.
     */
    public static long defaultTime() {
        return getTodayStart();
    }

    /**
     * The offset of the download ruler's times of day: the start of the day that it shows (its
     * caller hands the history's year, month and day).
     */
    public static long getTimeDiff(int year, int month, int day) {
        return getDayStartMillis(year, month, day);
    }

    public static long toTimestamp(int year, int month, int day) {
        return getDayStartMillis(year, month, day);
    }

    /**
     * Days from start to end, with fractions; negative when end is earlier.
     */
    public static float dayDiff(long start, long end) {
        return (end - start) / (float) DAY_MILLIS;
    }

    public static float diffDays(long start, long end) {
        return dayDiff(start, end);
    }

    public static float getDaysBetween(long start, long end) {
        return dayDiff(start, end);
    }

    /**
     * Whole calendar days from the day of start to the day of end.
     */
    public static float calendarDayDiff(long start, long end) {
        return Math.round(dayDiff(dayStart(start), dayStart(end)));
    }

    private static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return getTimeMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    }

    /**
     * The 0-based month of a time.
     */
    public static int getMonth(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.MONTH);
    }

    public static int getDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Keeps how far the device's video time is from the phone's clock.
     */
    public static void syncTime(Context context, long deviceTimeMillis) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_DIFF, deviceTimeMillis - System.currentTimeMillis()).apply();
    }
}
