package com.zendanor.video.common.calendar.adapter;

/**
 * Told which day the user picked in the date strip.
 */
public interface DateSelectListener {
    void onDateSelected(DateItem date);
}
