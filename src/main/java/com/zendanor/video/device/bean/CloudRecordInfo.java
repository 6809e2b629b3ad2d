/*
 * Holds one recording segment; fields marked with Column map to database columns, while msgType,
 * emmcRecord and record_type carry no such mark. The full constructor derives the seconds length
 * and the numeric type from its arguments, getMsgType and getRecordTypeSd turn stored values back
 * into enums, and compareTo orders segments for sorting.
 */
package com.zendanor.video.device.bean;

import com.velravik.sdk.database.xutils.annotation.Column;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

/**
 * One recording segment of a device, from the cloud or from the SD card (eMMC): its start and
 * length in milliseconds and its kind. Lists of them sort by start time.
 */
public class CloudRecordInfo implements Comparable<CloudRecordInfo> {
    @Column(column = "device_id")
    private String deviceId;
    @Column(column = "chan_no")
    private int channel;
    @Column(column = "start_time")
    private long startTime;
    @Column(column = "time_len")
    private long timeLen;
    @Column(column = "real_time_len")
    private int realTimeLen;
    @Column(column = "record_type")
    private RecordType recordType;
    private PushMsgType msgType;
    private boolean emmcRecord;
    private int record_type;

    /**
     * Leaves every field at its default: null id and types, zero times, false for emmcRecord;
     * getMsgType then yields OTHER.
     */
    public CloudRecordInfo() {
    }

    public CloudRecordInfo(String deviceId, int channel, long startTime, long timeLen, RecordType recordType, boolean emmcRecord) {
        // Passes a null msgType, so getMsgType of such a record returns OTHER.
        this(deviceId, channel, startTime, timeLen, recordType, null, emmcRecord);
    }

    public CloudRecordInfo(String deviceId, int channel, long startTime, long timeLen, RecordType recordType, PushMsgType msgType,
                           boolean emmcRecord) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.startTime = startTime;
        this.timeLen = timeLen;
        // Whole seconds, truncated: a timeLen of 90500 ms gives 90.
        this.realTimeLen = (int) (timeLen / 1000);
        this.recordType = recordType;
        this.msgType = msgType;
        this.emmcRecord = emmcRecord;
        // With a null recordType, record_type stays 0 and getRecordTypeSd looks up 0.
        if (recordType != null) {
            this.record_type = recordType.getNum();
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTimeLen() {
        return timeLen;
    }

    /**
     * Only timeLen changes here; realTimeLen keeps its value from the constructor or from
     * setRealTimeLen.
     */
    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }

    public int getRealTimeLen() {
        return realTimeLen;
    }

    public void setRealTimeLen(int realTimeLen) {
        this.realTimeLen = realTimeLen;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    /**
     * record_type is not updated, so getRecordType and getRecordTypeSd may disagree after this
     * call.
     */
    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    /** The kind given by the device's own record_type number. */
    public RecordType getRecordTypeSd() {
        return RecordType.getType(record_type);
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    /** The alarm type of the record; OTHER when it has none, as for a clip made from a message. */
    public PushMsgType getMsgType() {
        return msgType != null ? msgType : PushMsgType.OTHER;
    }

    public boolean isEmmcRecord() {
        return emmcRecord;
    }

    @Override
    public int compareTo(CloudRecordInfo other) {
        // Long.compare avoids the overflow a subtraction could hit; segments with equal start
        // times compare as 0 whatever their other fields.
        return Long.compare(startTime, other.startTime);
    }

    @Override
    public String toString() {
        return "CloudRecordInfo{deviceId=" + deviceId + ", startTime=" + startTime + ", timeLen=" + timeLen + ", recordType=" + recordType + "}";
    }
}
