package com.velravik.player.model;

/**
 * One NVR channel, by number.
 */
public class ChannelInfo {
    int channelNo;

    public ChannelInfo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getChannelNo() {
        return channelNo;
    }
}
