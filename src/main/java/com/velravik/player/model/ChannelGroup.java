package com.velravik.player.model;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * An NVR with the channels to show, one a screen.
 */
public class ChannelGroup {
    Device device;
    List<ChannelInfo> channelList;

    public ChannelGroup(Device device, int[] channels) {
        this.device = device;
        this.channelList = new ArrayList<>();
        fillChannelList(channelList, channels);
    }

    public Device getDevice() {
        return device;
    }

    public List<ChannelInfo> getChannelList() {
        return channelList;
    }

    /**
     * Appends a ChannelInfo for each channel number, in order.
     */
    @SuppressWarnings("unchecked")
    public static void fillChannelList(List list, int[] channels) {
        for (int channel : channels) {
            list.add(new ChannelInfo(channel));
        }
    }
}
