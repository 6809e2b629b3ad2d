package com.velravik.player.model;

/**
 * One cell of a channel matrix: the channel and where it sits in the window, in pixels.
 */
public class ChannelRegion {
    int channelNo;
    float left;
    float top;
    float width;
    float height;

    public ChannelRegion(int channelNo, float left, float top, float width, float height) {
        this.channelNo = channelNo;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
