/*
 * Tags an AvData frame with a device id, an image number, a message type and a channel, and adds a
 * packet-loss count.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.MsgType;

public class MediaDataPacket {
    public String devId;
    public AvData data;
    public String imageNum;
    public int pktLoss;
    public String channel;
    public MsgType type;

    public MediaDataPacket(String imageNum, String devId, MsgType type, AvData data) {
        this.imageNum = imageNum;
        this.devId = devId;
        this.type = type;
        this.data = data;
    }

    /**
     * Makes a shallow copy: the new packet shares the same AvData object, and pktLoss is not
     * copied, so it starts at 0.
     */
    public MediaDataPacket copy() {
        MediaDataPacket packet = new MediaDataPacket(imageNum, devId, type, data);
        packet.channel = channel;
        return packet;
    }

    @Override
    public String toString() {
        return "MediaDataPacket{" +
                "devId='" + devId + '\'' +
                ", type=" + type +
                ", data=" + data +
                ", pktLoss=" + pktLoss +
                '}';
    }
}
