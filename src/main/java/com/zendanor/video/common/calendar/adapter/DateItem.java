package com.zendanor.video.common.calendar.adapter;

import java.util.Date;

/**
 * One day of the date strip. Two items are equal when they stand for the same date.
 */
public class DateItem {
    private final Date date;
    private DateItemState state;

    public DateItem(Date date, DateItemState state) {
        this.date = date;
        this.state = state;
    }

    public Date getDate() {
        return date;
    }

    public DateItemState getState() {
        return state;
    }

    public void setState(DateItemState state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DateItem && ((DateItem) o).date.getTime() == date.getTime();
    }

    @Override
    public int hashCode() {
        return Long.valueOf(date.getTime()).hashCode();
    }
}
