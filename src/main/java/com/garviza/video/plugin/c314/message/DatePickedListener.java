/*
 * Turns a picked "yyyy-MM-dd" day into the activity's load window. It then asks the activity's
 * presenter for that day's messages of every type, 30 at a time.
 */
package com.garviza.video.plugin.c314.message;

import com.app.haique.calender.DatePickerDialog;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.zendanor.video.common.calendar.adapter.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A day picked in the calendar loads that day's messages.
 */
class DatePickedListener implements DatePickerDialog.IDateSelectListener {
    final MessageDeleteActivity2 activity;

    DatePickedListener(MessageDeleteActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelect(String date) {
        try {
            // The date is parsed in US locale and the default time zone. For example, a day
            // starting at millis T gives an endTime of T + 86,400,000 - 1, the last millisecond of
            // that day.
            long dayStart = DateUtil.getDayStartMillis(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime());
            activity.loadStartTime = dayStart;
            activity.endTime = dayStart + TimeUnit.DAYS.toMillis(1) - 1;
        } catch (ParseException e) {
            // A date that doesn't parse leaves the window and the list unchanged, and no load
            // starts.
            return;
        }
        // The window fields are set before the presenter calls, because those calls read them from
        // the activity.
        activity.loading();
        activity.messagePresenter.resetStartTime(activity.loadStartTime);
        activity.messagePresenter.loadOneDayWarningMessages(activity.deviceId, PushMsgType.ALL.getNum(),
                activity.endTime, 30);
    }

    @Override
    public void onSelectIllegalDate() {
    }
}
