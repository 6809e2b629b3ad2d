package com.zendanor.video.widget.timerule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the time ruler as "y-M-d" text, days shifted forward or back, and seconds within a day.
 */
public class DateShiftUtil {
    private static final String DATE_PATTERN = "yyyy-M-d";

    private DateShiftUtil() {
    }

    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date parsed = new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date);
            calendar.setTime(parsed);
        } catch (ParseException e) {
            // An unreadable date stands for today.
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The date days before the given "y-M-d" date (after it if days is negative), as "y-M-d":
     * its callers take shiftDate(date, 1) as the last day.
     */
    public static String shiftDate(String date, int days) {
        Calendar calendar = parse(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(calendar.getTime());
    }

    /**
     * 0:00 of the date shifted as by shiftDate, in milliseconds.
     */
    public static long shiftDateToMillis(String date, int days) {
        Calendar calendar = parse(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTimeInMillis();
    }

    public static String getToday() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date());
    }

    /**
     * Whether the date (month 1-based) is today.
     */
    public static boolean isToday(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month
                && now.get(Calendar.DAY_OF_MONTH) == day;
    }

    /**
     * Seconds from 0:00 of its day to the given time in milliseconds.
     */
    public static int getSecondOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
    }

    public static int toTimeOfDay(long millis) {
        return getSecondOfDay(millis);
    }

    /**
     * Seconds of a day as "HH:mm:ss".
     */
    public static String formatTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
