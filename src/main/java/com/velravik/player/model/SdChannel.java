/*
 * Holds one SD recording's id, channel number and start time, set once in the constructor and read
 * back through getters.
 */
package com.velravik.player.model;

/**
 * One SD-card recording of a channel, from its start time in seconds.
 */
public class SdChannel {
    String id;
    int channelNum;
    long startTime;

    public SdChannel(String id, int channelNum, long startTime) {
        this.id = id;
        this.channelNum = channelNum;
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        // Lists all three fields, for logs.
        return "SdChannel{id=" + id + ", channelNum=" + channelNum + ", startTime=" + startTime + "}";
    }
}
