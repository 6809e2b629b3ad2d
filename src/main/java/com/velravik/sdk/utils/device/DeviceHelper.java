/*
 * Sorts devices into product families by checking each product code against fixed code lists. It
 * combines those families into resolution groups (2K, 2.5K, 3K, 4K) and maps them to series names.
 * It also resolves sharing and hub ownership, looking up hubs in DeviceCache by id. Other members
 * sort device lists, map video product types to cloud service types, keep one process-wide
 * calibration flag and send a close-all-connections command through the SDK.
 */
package com.velravik.sdk.utils.device;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Deprecated
public class DeviceHelper {

    private static final String TAG = "DeviceHelper";

    /**
     * Series names returned by getDeviceSeries; its other series are returned as string literals
     * instead.
     */
    public static final String GD02_4K = "gd024k";
    public static final String GD02_3K = "gd023k";

    public static final String HQ1_HQ5_SERIES = "hq1_hq5";
    public static final String HQ5s_SERIES = "hq5s";
    public static final String HQ5C_2K = "hq5c2k";
    public static final String HQ5C_25K = "hq5c2_5k";
    public static final String HQ8C_2K = "hq8c2k";
    public static final String HQ3_SERIES = "hq3";

    /**
     * Process-wide flag shared by every caller; only setCalibrating writes it and only
     * isCalibrating reads it here.
     */
    protected static boolean isCalibrating = false;

    /**
     * 判断指定设备信息是否为 DZ01 的家族系列产品
     *
     * @param dev 设备信息
     * @return 判断结果
     */
    @Deprecated
    public static boolean isDZDevice(Device dev) {
        // Family checks test whether the product code occurs anywhere in a pipe-joined list via
        // String.contains, so a listed code such as 113GCK matches. A null device or null product
        // code throws NullPointerException. The DZ01 family also takes in the DZ 2K group (which
        // includes DZ01C), the 3K group and the 4K group.
        return "113GCK|113GCJ|113GCF|113GDF".contains(dev.getProductCode()) || isDZ2KDevice(dev) || isDZ3KDevice(dev) || isDZ4KDevice(dev);
    }

    /**
     * 判断指定设备信息是否为 DZ01C 的家族系列产品
     *
     * @param dev dev
     * @return 判断结果
     */
    public static boolean isDZ01CDevice(Device dev) {
        return "113GEE".contains(dev.getProductCode());
    }

    /**
     * 判断指定设备信息是否为 3K 设备（GD023K 或 DZ013K）
     *
     * @param dev dev
     * @return 判断结果
     */
    public static boolean is3KDevice(Device dev) {
        // 113GEN (GD 3K) and 113GEO (DZ 3K) are also the only codes of isAD05c3KDevice and
        // isAz05cDevice, so both of those families count as 3K.
        return isGD3KDevice(dev) || isDZ3KDevice(dev);
    }

    /**
     * 判断指定设备信息是否为 4K 设备（GD024K 或 DZ014K）
     *
     * @param dev dev
     * @return 判断结果
     */
    public static boolean is4KDevice(Device dev) {
        return isGD4KDevice(dev) || isDZ4KDevice(dev);
    }

    /**
     * 判断是否为 2.5K 设备
     *
     * @return
     */
    public static boolean is25KDevice(Device dev) {
        // True for either 2.5K family; 113GEH also satisfies isHQ5CDevice.
        if (isHQ8C25KDevice(dev) || isHQ5C25KDevice(dev))
            return true;

        return false;
    }

    /**
     * 判断是否为 2K 设备
     *
     * @param dev dev
     * @return 判断结果
     */
    public static boolean is2KDevice(Device dev) {
        // isHQ82KDevice runs first and dereferences dev, so a null device throws here even though
        // the GD01 and GD02 checks guard null.
        return isHQ82KDevice(dev) || isDZ2KDevice(dev) || isGD02Device(dev) || isGD01Device(dev) || isHQ5C2KDevice(dev);
    }

    /**
     * 判断指定设备信息是否为 DZ013K 家族系列产品
     *
     * @param dev dev
     * @return 判断结果
     */
    public static boolean isDZ3KDevice(Device dev) {
        return "113GED|113GEO".contains(dev.getProductCode());
    }

    /**
     * 判断指定设备信息是否为 DZ014K 家族系列产品
     *
     * @return 判断结果
     */
    public static boolean isDZ4KDevice(Device dev) {
        // Delegates to the String overload, which throws if the product code is null.
        return isDZ4KDevice(dev.getProductCode());
    }

    /**
     * 判断指定产品型号是否为 DZ014K 家族系列产品
     *
     * @param productCode
     * @return 判断结果
     */
    public static boolean isDZ4KDevice(String productCode) {
        return "113GER".contains(productCode);
    }

    /**
     * 判断指定设备信息是否为 DZ2K 家族系列产品（包含 DZ01C）
     *
     * @param dev dev
     * @return 判断结果
     */
    @Deprecated
    public static boolean isDZ2KDevice(Device dev) {
        // Including DZ01C here makes isDZDevice and is2KDevice accept 113GEE as well.
        return "113GE7".contains(dev.getProductCode()) || isDZ01CDevice(dev);
    }

    /**
     * 判断指定设备信息是否为 GD01 家族系列产品
     *
     * @param dev dev
     * @return 判断结果
     */
    public static boolean isGD01Device(Device dev) {
        // Only the GD01 and GD02 checks guard a null device; the other product-code checks
        // dereference it directly.
        if (dev == null)
            return false;
        return "113GCN|113GCL|113GCO".contains(dev.getProductCode());
    }

    /**
     * 判断指定设备信息是否为 GD02 家族系列产品
     *
     * @param dev dev
     * @return 判断结果
     */
    public static boolean isGD02Device(Device dev) {
        if (dev == null)
            return false;
        return "113GD9|113GCX|113GCW|113GCV".contains(dev.getProductCode());
    }

    /**
     * 判断指定设备信息是否为 GD023K 家族系列产品
     *
     * @param dev dev
     * @return 判断结果
     */
    public static boolean isGD3KDevice(Device dev) {
        return "113GEC|113GEN".contains(dev.getProductCode());
    }

    public static boolean isHQ3Device(Device dev) {
        return "113GA1|113G8P|113G8Q|113GB3|113GAZ|113GB0|113GBX|113GC4|113GC5".contains(dev.getProductCode());
    }

    public static boolean isHQ3SDevice(Device dev) {
        return "113GD6|113GD7|113GD8".contains(dev.getProductCode());
    }

    @Deprecated
    public static boolean isHQ5C25KDevice(Device dev) {
        return "113GEH|113GEP|113GEU".contains(dev.getProductCode());
    }

    @Deprecated
    public static boolean isHQ5C2KDevice(Device dev) {
        return "113GEF".contains(dev.getProductCode());
    }

    /**
     * 判断指定设备信息是否为 HQ1/HQ5 家族系列产品
     *
     * @param dev dev
     * @return 判断结果
     */
    @Deprecated
    public static boolean isHQ1_HQ5Device(Device dev) {
        return "113G5N|113G6L|113G6K|113G4Q|113G5K|113G5R|113G6Z|113G9H|113GAL|113GAM|113GB7".contains(dev.getProductCode());
    }

    public static boolean isHQ5CDevice(Device dev) {
        // Overlaps two other families: 113GEF is the HQ5C 2K code and 113GEH is one of the HQ5C
        // 2.5K codes.
        return "113GEF|113GEH".contains(dev.getProductCode());
    }

    @Deprecated
    public static boolean isHQ5sDevice(Device dev) {
        return "113GDZ".contains(dev.getProductCode());
    }

    @Deprecated
    public static boolean isHQ5sOrHQ5cDevice(Device dev) {
        // Covers HQ5s and HQ5C 2K only; the HQ5C 2.5K codes are not included.
        return isHQ5sDevice(dev) || isHQ5C2KDevice(dev);
    }

    public static boolean isHQ82KDevice(Device dev) {
        String productCode = dev.getProductCode();
        // Adding HQ8C 2K makes isHQ8Device and is2KDevice accept 113GEG too.
        return "113GE6".contains(productCode) || isHQ8C2KDevice(dev);
    }

    public static boolean isHQ8C25KDevice(Device dev) {
        return "113GEI|113GEQ|113GEV".contains(dev.getProductCode());
    }

    public static boolean isHQ8C2KDevice(Device dev) {
        return "113GEG".contains(dev.getProductCode());
    }

    public static boolean isHQ8Device(Device dev) {
        return "113GBD|113GBE|113GBU|113GC6|113GCY|113GCZ|113GCG|113GDE".contains(dev.getProductCode()) || isHQ82KDevice(dev);
    }
    public static boolean isHQ8OldDevice(String productCode){
        // Same code list as isHQ8Device without the 2K extension, and it takes a bare code with a
        // null guard, returning false for null.
        return productCode!=null&&"113GBD|113GBE|113GBU|113GC6|113GCY|113GCZ|113GCG|113GDE".contains(productCode);
    }

    public static boolean isHQ9SDevice(Device dev) {
        return "113GE3".contains(dev.getProductCode());
    }

    public static boolean isFishDevice(Device dev) {
        return dev != null && dev.getDeviceType() == DeviceType.FISH_EYE_IPC;
    }

    public static boolean isEapilDevice(Device dev) {
        return dev != null && dev.getFeatures().contains(Feature.EAPIL_720_FISH_EYE);
    }

    public static boolean is720pDevice(Device dev) {
        return false;
    }

    public static boolean isIpc(Device dev) {
        if (dev != null && dev.getProductTypes().contains(ProductType.IPC))
            return true;
        return false;
    }

    public static boolean isGarage(Device dev) {
        return dev != null && dev.getDeviceType() == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA;
    }

    public static boolean isRing(Device dev) {
        return dev != null && dev.getDeviceType() == DeviceType.RING;
    }


    public static boolean isDvrOrNvr(Device dev) {
        return dev != null && (dev.getProductTypes().contains(ProductType.DVR) || dev.getProductTypes().contains(ProductType.NVR));
    }


    public static boolean isFishExternal(Device dev) {
        return dev != null && dev.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
    }

    public static void setCalibrating(boolean calibrating) {
        // Callers must reset this to false themselves; nothing in this class clears it.
        isCalibrating = calibrating;
    }

    public static boolean isCalibrating() {
        return isCalibrating;
    }

    public static void closeAll() {
        // Each response from the close-all command is discarded by the empty callback.
        Velravik.get().getDeviceSdk().command().closeAllConn().subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {
            }
        });
    }

    /**
     * 判断两个设备能否在分屏中同时显示（同系列设备）
     *
     * @param dev
     * @param otherDev
     * @return
     */
    @Deprecated
    public static boolean canDisplayTogetherInSplitScreen(Device dev, Device otherDev) {
        // Two devices pair only when both belong to the same family; checks run in order and the
        // first shared family wins. For example, 113GEN and 113GCN are both GD devices, so they
        // pair. A null device throws, because these checks read the product code directly.
        if (isGDDevice(dev) && isGDDevice(otherDev))
            return true;

        if (isHQ9SDevice(dev) && isHQ9SDevice(otherDev))
            return true;
        if (isHQ5sDevice(dev) && isHQ5sDevice(otherDev))
            return true;

        if (isHQ8Device(dev) && isHQ8Device(otherDev))
            return true;
        if (isHQ3Device(dev) && isHQ3Device(otherDev))
            return true;
        if (isHQ3SDevice(dev) && isHQ3SDevice(otherDev))
            return true;

        return false;
    }

    public static boolean isGD4KDevice(Device dev) {
        return "113GEW".contains(dev.getProductCode());
    }

    public static boolean isGDDevice(Device dev) {
        // Covers GD01, GD02 and further GD codes, plus the GD 3K and 4K codes.
        return "113GCN|113GCL|113GCO|113GCV|113GCW|113GCX|113GDB|113GDC|113GD9|113GDD".contains(dev.getProductCode()) || isGD3KDevice(dev) || isGD4KDevice(dev);
    }

    public static boolean isAz05cDevice(Device dev) {
        return "113GEO".contains(dev.getProductCode());
    }

    public static boolean isAD05c3KDevice(Device dev) {
        return "113GEN".contains(dev.getProductCode());
    }

    @Deprecated
    public static boolean isDBDevice(Device dev) {
        return "113GDA|113G97|113GAI|113GBH|113GBS|113GAH".contains(dev.getProductCode());
    }

    @Deprecated
    public static boolean isDBOverseaTestDevice(Device dev) {
        // Unlike the other family checks, this uses equals, so only the exact code matches.
        return "113GDA".equals(dev.getProductCode());
    }


    public static boolean isShowYunFreeDialog(Device device) {
        // True for any 3K device (GD or DZ), HQ5s, or HQ5C 2K.
        return is3KDevice(device) || isHQ5sOrHQ5cDevice(device);
    }

    public static List<String> getDeviceIdList(List<Device> devices) {
        // Returns a new list in input order; null or empty input gives an empty list, not null.
        List<String> deviceIds = new ArrayList<String>();
        if (devices != null && !devices.isEmpty()) {
            for (Device device : devices) {
                deviceIds.add(device.getDeviceId());
            }
        }
        return deviceIds;
    }

    /**
     * 是否为分享的设备
     *
     * @param dev
     * @return
     */
    public static boolean isShareDevice(Device dev) {
        if (dev == null) {
            return false;
        }
        Log.i(TAG, "deviceStatus:" + dev.getPlugDevStatus());
        // Only PlugDevStatus.SHARE counts here; VELRAVIK_SHARE is tested separately by
        // isVelravikShareDevice. Both methods log on every call.
        if (dev.getPlugDevStatus() == PlugDevStatus.SHARE) {
            return true;
        }
        Log.e(TAG, "false");
        return false;
    }

    public static boolean isVelravikShareDevice(Device dev) {
        if (dev == null) {
            return false;
        }
        Log.i(TAG, "deviceStatus:" + dev.getPlugDevStatus());
        if (dev.getPlugDevStatus() == PlugDevStatus.VELRAVIK_SHARE) {
            return true;
        }
        Log.e(TAG, "false");
        return false;
    }

    public static boolean isMyDevice(Device dev) {
        return true;
    }

    public static boolean isSubDevice(Device dev) {
        if (dev == null) {
            return false;
        }
        // A device without a hub id, or whose hub id equals its own id, is not a sub-device.
        if (TextUtils.isEmpty(dev.getHubDeviceId()) || TextUtils.equals(dev.getHubDeviceId(), dev.getDeviceId())) {
            return false;
        }
        return true;
    }

    /**
     * 设备在缓存中存在时，按产品特性判断是否为竖版
     *
     * @param deviceId 设备id
     * @return 判断结果
     */
    public static boolean isVertical(String deviceId) {
        if (DeviceCache.getInstance().getDevice(deviceId) != null) {
            // The device id only gates the lookup; the answer comes from the product-wide
            // ProductFeature setting, not from the cached device.
            return ProductFeature.get().isPortrait();
        }
        return false;
    }

    public static Device getHubDevice(Device dev) {
        if (isSubDevice(dev)) {
            String hubDeviceId = dev.getHubDeviceId();
            // Returns null when the hub id is not present in DeviceCache.
            return DeviceCache.getInstance().getDevice(hubDeviceId);
        }
        return null;
    }

    /**
     * 获取设备所有者的账号
     *
     * @param dev
     * @return
     */
    public static String getDeviceOwnerAccount(Device dev) {
        if (isMyDevice(dev)) {
            if (isSubDevice(dev)) {
                // For a sub-device the owner comes from its hub; if the hub is not cached,
                // getHubDevice returns null and this call throws NullPointerException. isMyDevice
                // returns true for every device, so the else branch never runs.
                return getHubDevice(dev).getOwnerAccount();
            }
            return dev.getOwnerAccount();
        } else {
            return dev.getOwnerAccount();
        }
    }

    public static String getDeviceOwnerAlias(Device dev) {
        if (isMyDevice(dev)) {
            if (isSubDevice(dev)) {
                return getHubDevice(dev).getOwnerAlias();
            }
            return dev.getOwnerAlias();
        } else {
            return dev.getOwnerAlias();
        }
    }

    @Nullable
    @Deprecated
    public static String getDeviceSeries(Device device) {
        if (device == null) {
            return null;
        }

        // Order matters because families overlap: 113GCN is both GD01 and GD, so it gives gd01;
        // 113GEG is HQ8C 2K and HQ8, and the HQ8C 2K check runs first; 113GEO matches only the DZ
        // 3K check, giving dz013k before the broader dz01 check.
        if (isGD01Device(device)) {
            return "gd01";
        }

        if (isGD02Device(device)) {
            return "gd02";
        }

        if (isGD4KDevice(device)) {
            return GD02_4K;
        }

        if (isGD3KDevice(device)) {
            return GD02_3K;
        }

        if (isHQ1_HQ5Device(device)) {
            return HQ1_HQ5_SERIES;
        }

        if (isHQ5C2KDevice(device)) {
            return HQ5C_2K;
        }

        if (isHQ5C25KDevice(device)) {
            return HQ5C_25K;
        }

        if (isHQ5sDevice(device)) {
            return HQ5s_SERIES;
        }

        if (isHQ8C25KDevice(device)) {
            return "hq8c2_5k";
        }

        if (isHQ8C2KDevice(device)) {
            return HQ8C_2K;
        }

        if (isHQ8Device(device)) {
            return "hq8";
        }

        if (isHQ3Device(device)) {
            return HQ3_SERIES;
        }

        if (isHQ3SDevice(device)) {
            return "hq3s";
        }

        if (isDZ4KDevice(device)) {
            return "dz014k";
        }

        if (isDZ3KDevice(device)) {
            return "dz013k";
        }

        if (isDZ01CDevice(device)) {
            return "dz01c2k";
        }

        if (isDZDevice(device)) {
            return "dz01";
        }

        if (isRQ3LDevice(device)) {
            return "rq3l";
        }

        // Unmatched codes are logged and yield null, as does a null device.
        Log.w(TAG, "getDeviceSeries unknown device." + device.getProductCode());
        return null;
    }

    public static boolean isRQ3LDevice(Device dev) {
        return "113GDT|113GDQ|113GDP".contains(dev.getProductCode());
    }

    /**
     * 排序规则：在线（含休眠）的在前，自己的设备在前，同类中按设备id字典序（忽略大小写）
     */
    public static class DeviceComparator implements Comparator<Device> {
        /**
         * Orders devices by online state, then ownership, then device id.
         */
        @Override
        public int compare(Device dev1, Device dev2) {
            OnlineType status1 = dev1.getOnlineType();
            OnlineType status2 = dev2.getOnlineType();
            // A suspended device counts as online; any other online type, including null, counts
            // as offline.
            boolean online1 = status1 == OnlineType.ONLINE || status1 == OnlineType.SUSPEND;
            boolean online2 = status2 == OnlineType.ONLINE || status2 == OnlineType.SUSPEND;
            // isMyDevice returns true for every device, so the ownership step never decides the
            // order and ties fall through to the id comparison.
            boolean mydev1 = DeviceHelper.isMyDevice(dev1);
            boolean mydev2 = DeviceHelper.isMyDevice(dev2);
            String devId1 = dev1.getDeviceId();
            String devId2 = dev2.getDeviceId();
            if (online1 && !online2) {
                return -1;
            }
            if (!online1 && online2) {
                return 1;
            }
            if (mydev1 && !mydev2) {
                return -1;
            }
            if (!mydev1 && mydev2) {
                return 1;
            }
            // For example, two online devices with ids abc and ABD sort abc first because case is
            // ignored; a null id on dev1 throws NullPointerException.
            return devId1.compareToIgnoreCase(devId2);
        }
    }

    //按传入的比较器对设备列表排序
    public static void sortVideoDevice(List<Device> devices, final Comparator<Device> devComparator) {
        // Sorts in place; Collections.sort is stable, so devices that compare equal keep their
        // previous relative order.
        Collections.sort(devices, devComparator);
    }

    public static boolean isVideoDevice(Device dev) {
        // True if any of six product types is present; a null device gives false, but a null
        // product type list throws.
        return (dev == null) ? false : (dev.getProductTypes().contains(ProductType.IPC) || dev.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR) || dev.getProductTypes().contains(ProductType.DOORBELL) || dev.getProductTypes().contains(ProductType.NVR) || dev.getProductTypes().contains(ProductType.DVR) || dev.getProductTypes().contains(ProductType.DV));
    }

    public static ServiceType getServiceType(ProductType productType) {
        if (productType == ProductType.IPC ) {
            return ServiceType.IPCAM;
        } else if (productType == ProductType.DOORBELL){
            return ServiceType.DOORBELL;
        } else if (productType == ProductType.VISUAL_GARAGE_DOOR){
            return ServiceType.GARAGE_DOOR;
        } else if (productType == ProductType.DVR || productType == ProductType.NVR){
            return ServiceType.DVR_NVR;
        } else {
            // DV passes isVideoDevice but has no mapping here, so it throws, as does null or any
            // other type.
            throw new IllegalArgumentException("only video-class device has ServiceType");
        }
    }


}
