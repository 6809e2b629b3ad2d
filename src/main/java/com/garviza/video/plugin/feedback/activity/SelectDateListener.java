/*
 * Takes the picked date and stores its year, month and day on the activity. It then opens a
 * 24-hour time picker preset to the current time, whose result goes to the activity's onTimeSet.
 */
package com.garviza.video.plugin.feedback.activity;

import android.app.TimePickerDialog;

import com.garviza.foundation.logger.Log;
import com.app.haique.calender.DatePickerDialog;

import java.util.Calendar;

class SelectDateListener implements DatePickerDialog.IDateSelectListener {
    final FeedbackActivity activity;

    SelectDateListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelect(String date) {
        Log.d("FeedbackActivity", "date\uff1a" + date);
        // Expects a year-month-day string separated by '-', so year-3-5 stores month 3 and day 5.
        // Illegal date selections are ignored.
        String[] split = date.split("-");
        activity.year = Integer.parseInt(split[0]);
        activity.month = Integer.parseInt(split[1]);
        activity.day = Integer.parseInt(split[2]);
        Calendar mCalendar = Calendar.getInstance();
        new TimePickerDialog(this.activity, this.activity, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true).show();
    }

    @Override
    public void onSelectIllegalDate() {
    }
}
