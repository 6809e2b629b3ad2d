/*
 * Holds one device record with public fields named like the platform's keys, and fill copies it
 * into a Device. Raw numbers are turned into the SDK's enum types on the way: product types,
 * device type, online type and plug status each go through their getter on the matching constant
 * class, and the features string goes through Feature.handlerDeviceFeatures.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.ArrayList;
import java.util.List;

/**
 * A device as the platform's device list describes it; fill copies it into a cached Device.
 */
public class PlugDeviceInfo {
    public String device_id;
    public String like_name;
    public String sn;
    public String product_code;
    public List<Integer> product_types;
    public String features;
    public int device_type;
    public int online;
    /**
     * Starts at 1, so a record whose parsed body leaves chan_num untouched still counts as one
     * channel.
     */
    public int chan_num = 1;
    public int dev_status;
    public String owner_account;
    public String owner_alias;
    public String hub_device_id;
    public long bind_time;
    public String rom_version;
    public List<DevSharePermission> permissions;

    /**
     * Overwrites the device's fields from this record on every call; the string and list fields
     * are passed to the setters even when null.
     */
    public void fill(Device device) {
        device.setAlias(like_name);
        device.setSn(sn);
        device.setProductCode(product_code);
        // A null product_types gives an empty list, never null; e.g. [1, 3] gives two ProductType
        // entries in that order.
        List<ProductType> types = new ArrayList<>();
        if (product_types != null) {
            for (int type : product_types) {
                types.add(ProductType.getProductType(type));
            }
        }
        device.setProductTypes(types);
        device.setFeatures(Feature.handlerDeviceFeatures(features));
        // Zero is skipped, so a record without a device type keeps whatever type the device
        // already had.
        if (device_type != 0) {
            device.setDeviceType(DeviceType.getDeviceType(device_type));
        }
        device.setOnlineType(OnlineType.getOnlineType(online));
        device.setChan_num(chan_num);
        device.setPlugDevStatus(PlugDevStatus.getPlugDevStatus(dev_status));
        device.setOwnerAccount(owner_account);
        device.setOwnerAlias(owner_alias);
        device.setHubDeviceId(hub_device_id);
        device.setDeviceBindTime(bind_time);
        device.setGivenPermissions(permissions);
        // A RomInfo is built only when a version is present, and it carries nothing but the
        // current version; otherwise the device's existing ROM info is left as it is.
        if (rom_version != null) {
            Device.RomInfo rom = new Device.RomInfo();
            rom.deviceRomCurVer = rom_version;
            device.setRomInfo(rom);
        }
    }
}
