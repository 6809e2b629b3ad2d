package com.zendanor.video.device.videotype;

import com.zendanor.video.common.calendar.adapter.DateItem;

import java.util.Calendar;

/**
 * A picked day of the date strip becomes the page's day, and its recordings are asked for.
 */
class DateSelectListener implements com.zendanor.video.common.calendar.adapter.DateSelectListener {
    final CloudAndSdFragment fragment;

    DateSelectListener(CloudAndSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(DateItem date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date.getDate());
        fragment.year = calendar.get(Calendar.YEAR);
        fragment.month = calendar.get(Calendar.MONTH) + 1;
        fragment.day = calendar.get(Calendar.DAY_OF_MONTH);
        fragment.onPositionChanged(date.getDate().getTime());
    }
}
