package com.velravik.sdk.platform.constant.device;

import java.util.ArrayList;
import java.util.List;

/**
 * Features a device reports to the platform. A device's feature string lists their names,
 * separated by commas.
 */
public enum Feature {
    SUPPORT_SD,
    SUPPORT_CLOUD_STORAGE,
    SUPPORT_UPGRADE,
    SUPPORT_SUSPEND,
    SUPPORT_BATTERY,
    SUPPORT_MIC,
    SUPPORT_SPEAKER,
    SUPPORT_ONE_WAY_TALK,
    SUPPORT_TWO_WAY_TALK,
    SUPPORT_PIR,
    SUPPORT_PTZ_CALIB,
    SUPPORT_FLOOD_LIGHT,
    SUPPORT_LOCAL_RECORD_PLAN,
    SUPPORT_DETECTION_MOTION,
    SUPPORT_DETECTION_VOICE,
    SUPPORT_MULTIPLE_DOWNLOADS,
    SINGLE_CONN,
    TRANSMISSION_ADV,
    HAVE_SUPPORT_WDR_MODE,
    UPGRADE_VIDEO_PT2DEV_CANSPLIT,
    EAPIL_720_FISH_EYE,
    FISH_EYE_EXTERNAL,
    DANA_VIDEO_HAVE_SUPPORT_AUTO_UPDATE,
    DANA_VIDEO_HAVE_SUPPORT_MULTIPLE_DOWNLOADS_WITH_LIMIT,
    SUPPORT_CHECK_SDCARD_RECORD_PERIOD,
    SUPPORT_DEV_WARING_TONE_CONTROL,
    SUPPORT_ELEC_ENLARGE,
    SUPPORT_HILINK_PUSH,
    SUPPORT_IR,
    SUPPORT_LED_SWITCH_CONTROL,
    SUPPORT_MOTION_TRACK_CONTROL,
    SUPPORT_MULIT_SDCARD_RECORD_PLAN,
    SUPPORT_PSP,
    SUPPORT_PTZ,
    SUPPORT_SECURITY_PLAN_CONTROL;

    /** The features named in a comma-separated string; unknown names are skipped. */
    public static List<Feature> handlerDeviceFeatures(String features) {
        List<Feature> list = new ArrayList<>();
        if (features == null) {
            return list;
        }
        for (String name : features.split(",")) {
            for (Feature f : values()) {
                if (f.name().equals(name.trim())) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    /** The comma-separated string of the given features, as handlerDeviceFeatures reads it. */
    public static String toFeatureStr(List<Feature> features) {
        StringBuilder sb = new StringBuilder();
        for (Feature f : features) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(f.name());
        }
        return sb.toString();
    }
}
