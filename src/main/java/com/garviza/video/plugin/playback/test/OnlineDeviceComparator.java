/*
 * Comparator that puts online devices ahead of all others; two online devices, or two devices that
 * are not online, compare as equal.
 */
package com.garviza.video.plugin.playback.test;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.Comparator;

class OnlineDeviceComparator implements Comparator<Device> {

    final IJKMutichanelActivity activity;

    OnlineDeviceComparator(IJKMutichanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Device o1, Device o2) {
        // Equal results leave ordering within each group to the sort, so a stable sort such as
        // Collections.sort keeps the devices' original relative order.
        if (o1.getOnlineType() == OnlineType.ONLINE && o2.getOnlineType() == OnlineType.ONLINE) {
            return 0;
        } else if (o1.getOnlineType() == OnlineType.ONLINE && o2.getOnlineType() != OnlineType.ONLINE) {
            return -1;
        } else if (o1.getOnlineType() != OnlineType.ONLINE && o2.getOnlineType() == OnlineType.ONLINE) {
            return 1;
        }
        return 0;
    }

}
