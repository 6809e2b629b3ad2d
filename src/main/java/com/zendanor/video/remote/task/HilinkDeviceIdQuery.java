package com.zendanor.video.remote.task;

import com.velravik.sdk.platform.service.PlatformDeviceService;

import java.util.List;

/**
 * Asks the platform for the corrected ids of removed devices; HilinkDeviceIdCheckCallback asks the
 * plug-in to exit when one of them is the device it shows.
 */
public class HilinkDeviceIdQuery implements Runnable {
    final List<String> deviceIds;

    public HilinkDeviceIdQuery(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    @Override
    public void run() {
        PlatformDeviceService.getInstance().getHilinkCorrectDeviceId(1035, deviceIds)
                .subscribe(new HilinkDeviceIdCheckCallback(this), new HilinkDeviceIdErrorCallback(this));
    }
}
