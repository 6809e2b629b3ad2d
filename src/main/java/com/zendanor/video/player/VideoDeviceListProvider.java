/*
 * Turns SDK Device entries into player VideoDevice beans. setDevices rebuilds both the id-keyed
 * map and the ordered list from scratch, and the category fixed at construction decides which bean
 * kind every entry gets. The getters hand out the live collections themselves, so a later
 * setDevices call changes what earlier callers hold. The channel index is only stored here, never
 * read or checked.
 */
package com.zendanor.video.player;

import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.bean.MultiDevice;
import com.zendanor.video.device.bean.SingleDevice;
import com.zendanor.video.device.bean.VideoDevice;
import com.zendanor.video.device.params.DeviceCategory;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The devices a player shows, as VideoDevices keyed by device id: an NVR gets one entry with all
 * its channels, any other device a single-channel entry. Also keeps the selected index.
 */
public class VideoDeviceListProvider implements DeviceListProvider {
    private final DeviceCategory category;
    private final LinkedHashMap<String, VideoDevice> deviceMap = new LinkedHashMap<>();
    private final LinkedList<VideoDevice> videoDevices = new LinkedList<>();
    /**
     * Stays -1 until setChannelIndex is called, and no range check is made against the devices.
     */
    private int channelIndex = -1;

    public VideoDeviceListProvider(DeviceCategory category) {
        this.category = category;
    }

    @Override
    public void setDevices(List<Device> list) {
        // Both collections are cleared first, so each call replaces the previous set rather than
        // adding to it. An empty list leaves both empty.
        deviceMap.clear();
        videoDevices.clear();
        for (Device device : list) {
            VideoDevice videoDevice;
            if (category == DeviceCategory.ONLINE_NVR) {
                // For an NVR, chan_num fills the channel count, the available channels and the
                // total channels alike.
                videoDevice = new MultiDevice.Builder().setDevice_id(device.getDeviceId())
                        .setDeviceType(device.getProductTypes()).setOnlineType(device.getOnlineType())
                        .setChanNum(device.getChan_num()).setAviliable_chan(device.getChan_num())
                        .setTotal_chan(device.getChan_num()).build();
            } else {
                videoDevice = new SingleDevice.Builder().setDevice_id(device.getDeviceId())
                        .setDeviceType(device.getProductTypes()).setOnlineType(device.getOnlineType())
                        .setCur_chan(1).setAviliable_chan(1).setTotal_chan(1).build();
            }
            // A repeated device id overwrites its map entry, but the list keeps both beans, so the
            // two collections can then differ in size.
            deviceMap.put(device.getDeviceId(), videoDevice);
            videoDevices.add(videoDevice);
        }
    }

    @Override
    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    @Override
    public LinkedHashMap<String, VideoDevice> getDeviceMap() {
        return deviceMap;
    }

    @Override
    public LinkedList<VideoDevice> getVideoDevices() {
        return videoDevices;
    }

    @Override
    public DeviceCategory getDeviceCategory() {
        return category;
    }
}
