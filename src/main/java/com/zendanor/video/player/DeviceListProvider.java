/*
 * Callback interface through which a player receives its devices and channel index, and reads back
 * the devices as a string-keyed map, an ordered list and a category.
 */
package com.zendanor.video.player;

import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.view.BaseCallback;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.bean.VideoDevice;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public interface DeviceListProvider extends BaseCallback {

    void setDevices(List<Device> list);

    void setChannelIndex(int channelIndex);

    /**
     * LinkedHashMap iterates in insertion order.
     */
    LinkedHashMap<String, VideoDevice> getDeviceMap();

    LinkedList<VideoDevice> getVideoDevices();

    DeviceCategory getDeviceCategory();
}
