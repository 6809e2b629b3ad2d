package com.velravik.sdk.platform.cache;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of the devices the platform returned, keyed by device id.
 */
public class DeviceCache {

    private static final DeviceCache INSTANCE = new DeviceCache();

    private final Map<String, Device> devices = new ConcurrentHashMap<>();

    public static DeviceCache getInstance() {
        return INSTANCE;
    }

    /** The cached device, or null when the id is null or was never cached. */
    public Device getDevice(String deviceId) {
        return deviceId == null ? null : devices.get(deviceId);
    }

    public List<Device> getAllDevices() {
        return new ArrayList<>(devices.values());
    }

    /** The cached devices of the product type; with mineOnly, only those the user owns. */
    public List<Device> getDeviceByProductType(ProductType type, boolean mineOnly) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.getProductTypes().contains(type) && (!mineOnly || device.isMy())) {
                list.add(device);
            }
        }
        return list;
    }

    /** The cached devices of the device type; with mineOnly only owned ones, with onlineOnly only online ones. */
    public List<Device> getDeviceByDeviceType(DeviceType type, boolean mineOnly, boolean onlineOnly) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.getDeviceType() == type && (!mineOnly || device.isMy())
                    && (!onlineOnly || device.getOnlineType() == OnlineType.ONLINE)) {
                list.add(device);
            }
        }
        return list;
    }

    public void putDevice(Device device) {
        if (device != null && device.getDeviceId() != null) {
            devices.put(device.getDeviceId(), device);
        }
    }

    /** Creates or refreshes the cached device from the platform's device info. */
    public void updateDevice(PlugDeviceInfo info, String deviceId) {
        Device device = devices.get(deviceId);
        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceId);
        }
        info.fill(device);
        devices.put(deviceId, device);
    }

    public void clear() {
        devices.clear();
    }
}
