package com.velravik.sdk.device.bean;

/**
 * A recording on the SD card: start in seconds, length in seconds.
 */
public class RecordInfo {
    long start_time;
    int length;
    int record_type;
    int alarmType;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getRecord_type() {
        return record_type;
    }

    public int getAlarmType() {
        return alarmType;
    }
}
