package com.zendanor.video.widget.timeline;

import com.zendanor.video.device.bean.CloudRecordInfo;

import java.util.Calendar;

/**
 * One recording placed on a day's timeline: its start as milliseconds since 0:00 of its own day,
 * and its length.
 */
public class RecordInfo {
    private final long startTimeOfDay;
    private final long timeLen;

    public RecordInfo(CloudRecordInfo info) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(info.getStartTime());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        this.startTimeOfDay = info.getStartTime() - day.getTimeInMillis();
        this.timeLen = info.getTimeLen();
    }

    public long getStartTimeOfDay() {
        return startTimeOfDay;
    }

    public long getEndTimeOfDay() {
        return startTimeOfDay + timeLen;
    }

    /**
     * Length in seconds.
     */
    public long getRecordTime() {
        return timeLen / 1000;
    }
}
