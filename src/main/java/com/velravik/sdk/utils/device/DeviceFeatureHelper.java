package com.velravik.sdk.utils.device;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * <p>
 * 设备特性辅助类
 * <p>
 */
@Deprecated
public class DeviceFeatureHelper {

    public static final String TAG = "DeviceFeature";

    /**
     * 是否半双工
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isHalfDuplex(Device dev) {
        // ONE_WAY_TALK alone gives true for any device. Without it, a TRANSMISSION_ADV device is
        // half duplex unless it declares TWO_WAY_TALK, and a device without TRANSMISSION_ADV is
        // full duplex. For example, a TRANSMISSION_ADV device with neither talk feature returns
        // true.
        if (dev != null) {
            if (isTransmission(dev)) {
                if (dev.getFeatures().contains(Feature.SUPPORT_ONE_WAY_TALK)) {
                    return true;
                } else {
                    return !dev.getFeatures().contains(Feature.SUPPORT_TWO_WAY_TALK);
                }
            } else {
                if (dev.getFeatures().contains(Feature.SUPPORT_ONE_WAY_TALK)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否为竖版 / 旋转90度版
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isPortrait(Device dev) {
        return dev != null && dev.isPortrait();
    }

    /**
     * 是否支持单连接
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSingleConnection(Device dev) {
        if (dev != null) {
            // Devices without TRANSMISSION_ADV are treated as single-connection. Only declaring
            // devices are checked for SINGLE_CONN.
            if (isTransmission(dev)) {
                return dev.getFeatures().contains(Feature.SINGLE_CONN);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否存在电量指示
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportBattery(Device dev) {
        // Battery has no default, unlike cloud, SD or MIC. A device without TRANSMISSION_ADV
        // always returns false here, even if it lists SUPPORT_BATTERY.
        if (dev != null && isTransmission(dev)) {
            return dev.getFeatures().contains(Feature.SUPPORT_BATTERY);
        }
        return false;
    }

    /**
     * 是否支持检查SD卡录像时段
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportCheckSdcardRecordPeriod(Device dev) {
        if (dev != null) {
            return dev.isSupportCheckSdcardRecordPeriod();
        }
        return false;
    }

    /**
     * 是否有云服务
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportCloud(Device dev) {
        // Without TRANSMISSION_ADV the device is assumed to have cloud storage. Motion detection,
        // voice detection, MIC, SD and speaker follow the same default-on pattern.
        if (dev != null) {
            if (isTransmission(dev)) {
                return dev.getFeatures().contains(Feature.SUPPORT_CLOUD_STORAGE);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有运动检测
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportDetectionMotion(Device dev) {
        if (dev != null) {
            if (isTransmission(dev)) {
                return dev.getFeatures().contains(Feature.SUPPORT_DETECTION_MOTION);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有声音检测
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportDetectionVoice(Device dev) {
        if (dev != null) {
            if (isTransmission(dev)) {
                return dev.getFeatures().contains(Feature.SUPPORT_DETECTION_VOICE);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持报警音调设置
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportDevWaringToneControl(Device dev) {
        // This group reads dedicated flags on Device rather than the feature list, so
        // TRANSMISSION_ADV has no effect on them.
        if (dev != null)
            return dev.isSupportDevWaringToneControl();
        return false;
    }

    /**
     * 是否支持电子放大
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportElectronicEnlarge(Device dev) {
        if (dev != null)
            return dev.isSupportElecEnlarge();
        return false;
    }

    /**
     * 是否支持照明灯
     *
     * @param device 设备
     * @return true ? / false
     */
    public static boolean isSupportFloodLight(Device device) {
        // This reads the feature list directly with no TRANSMISSION_ADV gate, so a null feature
        // list would throw.
        if (device != null) {
            return device.getFeatures().contains(Feature.SUPPORT_FLOOD_LIGHT);
        }
        return false;
    }

    /**
     * 是否支持HiLink推送
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportHilinkPush(Device dev) {
        if (dev != null) {
            return dev.isSupportHilinkPush();
        }
        return false;
    }

    /**
     * 是否支持红外
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportInfraredHub(Device dev) {
        if (dev != null) {
            return dev.isSupportIR();
        }
        return false;
    }

    /**
     * 是否支持LED开关控制，支持休眠的设备也视为支持
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportLedSwitchControl(Device dev) {
        // Any device that can suspend counts as having LED switch control, whatever its own LED
        // flag says.
        if (dev != null) {
            if (isSuspend(dev))
                return true;
            else {
                if (dev.isSupportLedSwitchControl())
                    return true;
                else
                    return false;
            }
        }
        return false;
    }

    /**
     * 是否有MIC
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportMIC(Device dev) {
        if (dev != null) {
            if (isTransmission(dev)) {
                return dev.getFeatures().contains(Feature.SUPPORT_MIC);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持动态追踪控制
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportMotionTrackControl(Device dev) {
        if (dev != null)
            return dev.isSupportMotionTrackControl();
        return false;
    }

    /**
     * 是否支持多SD卡录像计划(区别单卡)
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportMulitSdcardRecordPlan(Device dev) {
        if (dev != null) {
            return dev.isSupportMulitSdcardRecordPlan();
        }
        return false;
    }

    /**
     * 是否有人体感应器
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportPIR(Device dev) {
        // PIR follows the battery rule: it is reported only for TRANSMISSION_ADV devices that list
        // SUPPORT_PIR.
        if (dev != null && isTransmission(dev)) {
            return dev.getFeatures().contains(Feature.SUPPORT_PIR);
        }
        return false;
    }

    /**
     * 是否支持PSP功能
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportPspFunc(Device dev) {
        if (dev != null) {
            return dev.isSupportPsp();
        }
        return false;
    }

    /**
     * 是否有云台
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportPtz(Device dev) {
        if (dev != null && dev != null) {
            return dev.isSupportPtz();
        }
        return false;
    }

    /**
     * 是否能够重新校准云台
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportPtzCalib(Device dev) {
        if (dev != null && dev != null) {
            return dev.getFeatures().contains(Feature.SUPPORT_PTZ_CALIB);
        }
        return false;
    }

    /**
     * 是否有sd存储，未声明 transmission 的设备默认支持
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportSD(Device dev) {
        if (dev != null) {
            if (isTransmission(dev)) {
                return dev.getFeatures().contains(Feature.SUPPORT_SD);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持安防计划设置
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportSecurityPlanControl(Device dev) {
        if (dev != null)
            return dev.isSupportSecurityPlanControl();
        return false;
    }

    /**
     * 是否喇叭
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportSpeaker(Device dev) {
        if (dev != null) {
            if (isTransmission(dev)) {
                return dev.getFeatures().contains(Feature.SUPPORT_SPEAKER);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持软件升级
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportUpgrade(Device dev) {
        // The answer depends only on SUPPORT_UPGRADE; TRANSMISSION_ADV does not change it.
        if (dev != null) {
            if (isTransmission(dev)) {
                return dev.getFeatures().contains(Feature.SUPPORT_UPGRADE);
            } else {
                return dev.getFeatures().contains(Feature.SUPPORT_UPGRADE);
            }
        }
        return false;
    }

    /**
     * 是否支持OTA升级包分包
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportUpgradeOTA(Device dev) {
        if (dev != null) {
            if (isTransmission(dev)) {
                return dev.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT);
            } else {
                return dev.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT);
            }
        }
        return false;
    }

    /**
     * 是否支持设备语音操控
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSupportVoiceControl(Device dev) {
        // A null device, a null ability list and an empty list all give false. One voice ability
        // is enough for true.
        return (dev == null || dev.getVoiceAbilityList() == null || dev.getVoiceAbilityList().size() <= 0) ? false : true;
    }

    /**
     * 是否支持多设备同时下载
     */
    public static boolean isSupportedDownload(Device dev) {
        // This method and isSupportedLocalRecordPlan also guard against a null feature list, which
        // most other checks here would dereference. The full feature list is logged at error level
        // on every call.
        if (dev != null && dev.getFeatures() != null) {
            Log.e(TAG, "isSupportedLocalRecordPlan, dev/feature " + dev.getFeatures().toString());
            return dev.getFeatures().contains(Feature.SUPPORT_MULTIPLE_DOWNLOADS);
        } else {
            Log.e(TAG, "isSupportedLocalRecordPlan, dev/feature is null");
            return false;
        }
    }

    /**
     * 是否支持SD卡录像计划
     */
    public static boolean isSupportedLocalRecordPlan(Device dev) {
        if (dev != null && dev.getFeatures() != null) {
            Log.e(TAG, "isSupportedLocalRecordPlan, dev/feature " + dev.getFeatures().toString());
            return dev.getFeatures().contains(Feature.SUPPORT_LOCAL_RECORD_PLAN);
        } else {
            Log.e(TAG, "isSupportedLocalRecordPlan, dev/feature is null");
            return false;
        }
    }


    /**
     * 是否休眠功能
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isSuspend(Device dev) {
        // The answer depends only on SUPPORT_SUSPEND, whether or not TRANSMISSION_ADV is declared.
        if (dev != null) {
            if (isTransmission(dev)) {
                return dev.getFeatures().contains(Feature.SUPPORT_SUSPEND);
            } else {
                return dev.getFeatures().contains(Feature.SUPPORT_SUSPEND);
            }
        }
        return false;
    }

    /**
     * 是否声明 TRANSMISSION_ADV 特性
     *
     * @param dev dev
     * @return true ? / false
     */
    public static boolean isTransmission(Device dev) {
        // Most checks below depend on this switch. A device that declares TRANSMISSION_ADV must
        // list each capability in its feature set, while a device without it is assumed to have
        // several capabilities by default. It reads dev and its feature list without null checks,
        // so callers test dev for null first.
        return dev.getFeatures().contains(Feature.TRANSMISSION_ADV);
    }

    /**
     * 判断 Sensor 是否支持 WDR 模式
     */
    public static boolean isWdrSensorModeSupported(String deviceId) {
        // An id that the cache does not resolve reaches the overload as null and yields false.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return isWdrSensorModeSupported(device);
    }

    /**
     * 判断 Sensor 是否支持 WDR 模式
     */
    public static boolean isWdrSensorModeSupported(Device device) {
        if (device != null && device.getFeatures() != null) {
            return device.getFeatures().contains(Feature.HAVE_SUPPORT_WDR_MODE);
        } else {
            Log.e(TAG, "isWdrSensorModeSupported, dev/feature is null");
            return false;
        }
    }
}
