/*
 * Map function that lists each device's id in device order. A null device list gives an empty
 * list, and duplicate ids are kept.
 */
package com.zendanor.video.cloud;

import com.velravik.sdk.platform.entity.device.Device;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

final class DeviceIdExtractor implements Func1<List<Device>, List<String>> {
    DeviceIdExtractor() {}

    public List<String> call(List<Device> devices) {
        List<String> strings = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                strings.add(device.getDeviceId());
            }

        }
        return strings;
    }
}
