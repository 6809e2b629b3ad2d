/*
 * Static yes/no checks that decide which device features apply. Each walks DeviceHelper family
 * tests in a fixed order, and the first match decides. The version arguments are only written to
 * the log; isJsonRecListCompat is the only check that reads a version, the device's current ROM
 * version, through isVersionGreaterThan. getDeviceNpsSpCacheName and getDeviceNpsOffering instead
 * look up the current plugin device in DeviceCache by the application's plugin key. They fall back
 * to plugin-level values when that device is missing or matches no special case.
 */
package com.garviza.video.plugin.devicecompat;

import androidx.annotation.NonNull;

import app.VelravikApplication;

import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.Arrays;

/**
 * 提供设备特殊功能过滤的兼容方法类
 */
@Deprecated
public class DeviceFeatureCompat {
    private static final String TAG = "DeviceFeatureCompat";

    public static final String DVKIT_COMPAT_VERSION = "1.0.0.52";
    public static final String HQ_COMPAT_VERSION = "201.0.0.18";
    /**
     * split takes a regular expression, so the dot is escaped; a bare "." would match every
     * character and leave no parts.
     */
    public static final String VERSION_SEPARATOR = "\\.";
    /**
     * gd json录像查询最低版本
     */
    private static final String JSON_REC_VERSION = "1.0.0.76";

    /**
     *
     * @param device 设备信息
     * @param version 版本号
     * @return 设备是否兼容配置DV Kit
     */
    @Deprecated
    public static boolean isDvKitSettingCompat(Device device, String version) {
        // device.getProductCode() is logged before any test, so every check that logs needs a
        // non-null device.
        Log.d(TAG, "isDvKitSettingCompat, dev=" + device.getProductCode() + ", ver=" + version);
        // The partner-flavor test comes before every device test, so it overrides all of them.
        if (VelravikApplication.isPartnerFlavor()) {
            return false;
        }

        if (DeviceHelper.isHQ3SDevice(device)) {
            return true;
        }
        if (DeviceHelper.isRQ3LDevice(device)) {
            return true;
        }

        // HQ5C25K returns false here, before the later tests are reached.
        if (DeviceHelper.isHQ5C25KDevice(device)) {
            return false;
        }

        // Every DZ device is decided on this line: true unless it is DZ3K.
        if (DeviceHelper.isDZDevice(device)) {
            return !DeviceHelper.isDZ3KDevice(device);
        }
        if (DeviceHelper.isHQ8C25KDevice(device)) {
            return true;
        }
        // The last fallback checks DeviceModelCodes' fixed product code rather than the device,
        // and with the current constants it is false.
        if (DeviceModelCodes.isGd01Model()) {
            return true;
        }
        return false;
    }

    /**
     *
     * @param device 设备信息
     * @param version 当前版本号
     * @return 设备是否兼容人脸检测
     */
    @Deprecated
    public static boolean isFaceDetectionCompat(Device device, String version) {
        Log.d(TAG, "isFaceDetectionCompat, dev=" + device.getProductCode() + ", ver=" + version);
        if (DeviceHelper.isGDDevice(device)) {
            return true;
        }
        if (DeviceHelper.isHQ9SDevice(device)) {
            return true;
        }
        if (DeviceHelper.isHQ5sDevice(device)) {
            return true;
        }
        if (DeviceHelper.isHQ5C2KDevice(device)) {
            return true;
        }
        if (DeviceHelper.isHQ5C25KDevice(device)) {
            return true;
        }
        return false;
    }

    /**
     * @param device 设备信息
     * @return 设备是否兼容配置本地录像
     */
    @Deprecated
    public static boolean isLocalVideoManagerCompat(Device device, String version) {
        Log.d(TAG, "isLocalVideoManagerCompat, dev=" + device.getProductCode() + ", ver=" + version);
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        return false;
    }

    /**
     * @param device 设备信息
     * @return 设备是否支持 计划录像和布防
     */
    @Deprecated
    public static boolean isPlanOffDeviceCompat(Device device, String version) {
        Log.d(TAG, "isPlanOffDeviceCompat, dev=" + device.getProductCode() + ", ver=" + version);
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        if (DeviceHelper.isGDDevice(device)) {
            return true;
        }
        if (DeviceHelper.isHQ5C2KDevice(device)) {
            return true;
        }
        if (DeviceHelper.isHQ5C25KDevice(device)) {
            return true;
        }
        return false;
    }

    /**
     * @param device 设备信息
     * @return 设备是否兼容sd卡
     */
    @Deprecated
    public static boolean isSDCardCompat(Device device, String version) {
        Log.d(TAG, "isSDCardCompat, dev=" + device.getProductCode() + ", ver=" + version);
        // The default is inverted here: every device except a GD one returns true.
        if (DeviceHelper.isGDDevice(device)) {
            return false;
        } else {
            return true;
        }
    }

    @Deprecated
    public static boolean isShareManagerCompat(Device device, String version) {
        Log.d(TAG, "isShareManagerCompat, dev=" + device.getProductCode() + ", ver=" + version);
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        if (DeviceHelper.isHQ8Device(device)) {
            return true;
        }
        return false;
    }

    /**
     *
     * @param device 设备信息
     * @return 设备是否兼容声音设置
     */
    @Deprecated
    public static boolean isVolumeSettingCompat(Device device, String version) {
        Log.d(TAG, "isVolumeSettingCompat, dev=" + device.getProductCode() + ", ver=" + version);

        if (DeviceHelper.isHQ3SDevice(device)) {
            return true;
        }
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        if (DeviceHelper.isRQ3LDevice(device)) {
            return true;
        }
        if (DeviceHelper.isGDDevice(device)) {
            return true;
        }
        return false;
    }

    /**
     *
     * @return NPS SP缓存别名(这里会根据机型不同配置不同的别名)
     */
    @Deprecated
    public static String getDeviceNpsSpCacheName() {
        // The device is looked up by the plugin key; if no cached device matches, the method goes
        // straight to the plugin-level name.
        String devId = VelravikApplication.getInstance().getPluginKey();
        Device device = DeviceCache.getInstance().getDevice(devId);
        Log.d(TAG, "getDeviceNpsSpCacheName current dev=" + LogRedactor.redact(devId));
        if (device != null) {
            // GD3K is tested before DZ3K, so the first match picks the name.
            if (DeviceHelper.isGD3KDevice(device)) {
                Log.d(TAG, "getDeviceNpsSpCacheName, isGD3KDevice");
                return "gd013k";
            }
            if (DeviceHelper.isDZ3KDevice(device)) {
                Log.d(TAG, "getDeviceNpsSpCacheName, isDZ3KDevice");
                return "dz013k";
            }
        }

        Log.d(TAG, "getDeviceNpsSpCacheName, plugin level name=" + VelravikApplication.getInstance().getPluginLevelName());
        return VelravikApplication.getInstance().getPluginLevelName();
    }

    /**
     *
     * @param device 设备信息
     * @return 设备是否兼容json录像查询
     */
    @Deprecated
    public static boolean isJsonRecListCompat(@NonNull Device device) {
        //若为GD设备则判断固件版本是否支持json录像查询功能
        if (DeviceHelper.isGD4KDevice(device)
                || DeviceHelper.isGD3KDevice(device)
                || DeviceHelper.isHQ5C2KDevice(device)
                || DeviceHelper.isHQ5C25KDevice(device)) {
            // These four families return true without any version check, while other GD devices
            // fall through to one.
            return true;
        } else if (DeviceHelper.isGDDevice(device)) {
            if (device.getRomInfo() != null && device.getRomInfo().deviceRomCurVer != null) {
                boolean flag = isVersionGreaterThan(device.getRomInfo().deviceRomCurVer, JSON_REC_VERSION);
                Log.d(TAG, "isJsonRecListCompat, flag=" + flag + ", rom=" + device.getRomInfo().deviceRomCurVer);
                return flag;
            } else {
                Log.d(TAG, "isJsonRecListCompat, rom version is null");
                return true;
            }
        }
        // A device outside the GD and listed families is not compatible.
        return false;
    }

    /**
     * version >= compatVersion ?
     * 此处仅限于版本号明确为4位数字的判断 xxx.xxx.xxx.xxx
     */
    private static boolean isVersionGreaterThan(String version, String compatVersion) {
        boolean greaterThan = false;
        if (version == null || compatVersion == null) {
            return false;
        }
        String[] candidates = version.split(VERSION_SEPARATOR);
        String[] compatV = compatVersion.split(VERSION_SEPARATOR);
        LogUtil.d(TAG,"versionGreaterThan candidates are = "+version+ Arrays.toString(candidates)+compatVersion+ Arrays.toString(compatV));
        // Both sides need exactly four parts; any other count returns false.
        if (candidates.length != 4 || compatV.length != 4) {
            return greaterThan;
        }
        int[] candidatesInt = new int[4];
        int[] compatVInt = new int[4];
        for (int i = 0; i < 4; i++) {
            // A non-numeric part throws NumberFormatException, which is caught here, so the result
            // is false.
            try {
                candidatesInt[i] = Integer.parseInt(candidates[i]);
                compatVInt[i] = Integer.parseInt(compatV[i]);
            } catch (Exception e) {
                LogUtil.e(TAG, "versionGreaterThan exception parsing numbers e = " + e.getMessage());
                return greaterThan;
            }
        }
        LogUtil.d(TAG,"versionGreaterThan candidates are = "+ Arrays.toString(candidatesInt)+ Arrays.toString(compatVInt));
        for (int i = 0; i < 4; i++) {
            if (candidatesInt[i] > compatVInt[i]) {
                return true;
            }
            if (candidatesInt[i] < compatVInt[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same lookup as getDeviceNpsSpCacheName, but GD4K shares the GD3K string. The
     * fallback comes from DeviceModelCodes.getPluginOffering, which returns an empty string.
     */
    public static String getDeviceNpsOffering() {
        String devId = VelravikApplication.getInstance().getPluginKey();
        Device device = DeviceCache.getInstance().getDevice(devId);
        Log.d(TAG, "getDeviceNpsOffering current dev=" + LogRedactor.redact(devId));
        if (device != null) {
            if (DeviceHelper.isGD3KDevice(device) || DeviceHelper.isGD4KDevice(device)) {
                Log.d(TAG, "getDeviceNpsOffering, isGD3KDevice");
                return "SHEP-SC0-HEPro 3K";
            }
            if (DeviceHelper.isDZ3KDevice(device)) {
                Log.d(TAG, "getDeviceNpsOffering, isDZ3KDevice");
                return "SHEP-SC0-HES 3K";
            }
        }

        String offering =DeviceModelCodes.getPluginOffering();
        Log.d(TAG, "getDeviceNpsOffering, plugin level offering=" + offering);
        return offering;
    }
}
