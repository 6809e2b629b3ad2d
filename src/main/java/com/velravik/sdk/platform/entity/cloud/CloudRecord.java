/*
 * Plain data for one cloud record; its three fields are set and read through getter and setter
 * pairs, and nothing checks their values.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * One cloud record of a channel: start time and length in ms, and its RecordType number.
 */
public class CloudRecord {

    private long startTime;

    private long length;

    /**
     * Kept as a raw int rather than an enum, so any number the data carries is stored unchanged.
     */
    private int record_type;


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    @Override
    public String toString() {
        return "CloudRecord{" + "startTime=" + startTime + ", " + "length=" + length + ", " + "record_type=" + record_type + "}";
    }
}
