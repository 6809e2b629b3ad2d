/*
 * Date-picker listener for IpcVideoFragment. It scrolls the date strip to the chosen item, then
 * passes the date on as year, month and day.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.common.calendar.adapter.DateItem;
import com.zendanor.video.common.calendar.adapter.DateSelectListener;

import java.util.Calendar;
import java.util.Date;

class DateSelectListener2 implements DateSelectListener {
    final IpcVideoFragment fragment;

    DateSelectListener2(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(DateItem date) {
        LogUtil.d(IpcVideoFragment.TAG, "onDateSelected, date: " + new Date(date.getDate().getTime()).toLocaleString());
        // The position comes from indexOf on fragment.dateItems. That call matches by equals and
        // gives -1 when the item is not in the list.
        fragment.mSelectDateRecyclerView.scrollToPosition(fragment.dateItems.indexOf(date));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date.getDate());
        int year = calendar.get(Calendar.YEAR);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so March reads as 2 and is passed on as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        fragment.onDatePicked(year, month, dayOfMonth);
    }
}
