/*
 * Mutable holder for the parameters of one cloud playback. Every field has a plain getter and
 * setter, and nothing here checks that id, channel, start time or signInfo are filled before the
 * object is handed on.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * What a cloud playback starts from: record id, channel, start time, offset, speed and the signed segment.
 */
public class CloudRecordPlayInfo {

    private String id;

    private int channel;

    private long startTime;

    /**
     * The setter takes an int while startTime and offset are longs, so a longer length has to be
     * narrowed by the caller before it is set.
     */
    private int timeLen;

    private long offset;

    /**
     * Size and offset are separate longs, and no relation between them is enforced here.
     */
    private long size;

    private int speed;

    private int type;

    /**
     * Stored beside signInfo; nothing in this class joins the two into an address.
     */
    private String path;

    /**
     * The setter keeps the caller's SignInfo object itself, so later changes to that object show
     * through this one; the field is null until set.
     */
    private SignInfo signInfo;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }

    @Override
    public String toString() {
        // Embeds signInfo through its own toString, so that entry's fields, the sign string among
        // them, appear in the output.
        return "CloudRecordPlayInfo{" + "id=" + id + ", " + "channel=" + channel + ", " + "startTime=" + startTime + ", " + "timeLen=" + timeLen + ", " + "offset=" + offset + ", " + "size=" + size + ", " + "speed=" + speed + ", " + "type=" + type + ", " + "path=" + path + ", " + "signInfo=" + signInfo + "}";
    }
}
