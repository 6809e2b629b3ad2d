package com.zendanor.video.common.calendar.adapter;

import java.util.Calendar;

/**
 * Day boundaries for the date strip.
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * 0:00 of the day that contains the given time.
     */
    public static long getDayStartMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getStartOfDay(long millis) {
        return getDayStartMillis(millis);
    }
}
