/*
 * Answers model questions by comparing one fixed PRODUCT_CODE against the model code constants, so
 * each answer is set by that constant rather than by any device. "az05c" equals none of the model
 * constants, so every equals-based check returns false. isUnsupportedModel and isHq5cModel return
 * false directly. getPluginOffering always returns an empty string, because its switch has only a
 * default branch.
 */
package com.garviza.video.plugin.devicecompat;

/**
 * 设备机型代号
 */
@Deprecated
public class DeviceModelCodes {
    public static final String MODEL_HQ5C25K = "hq5c25k";
    public static final String MODEL_HQ8C25K = "hq8c25k";
    public static final String MODEL_HQ9S = "hq9s";
    public static final String MODEL_HQ5S = "hq5s";
    public static final String MODEL_DZ01 = "dz01";
    public static final String MODEL_GD01 = "gd01";

    public static final String MODEL_HQ3 = "hq3";
    public static final String MODEL_HQ3S = "hq3s";
    public static final String MODEL_RQ3L = "rq3l";
    public static final String MODEL_HQ8 = "hq8";

    /**
     * This is the only value the checks compare; changing it changes which model checks return
     * true.
     */
    private static final String PRODUCT_CODE = "az05c";

    @Deprecated
    public static boolean isUnsupportedModel() {
        return false;
    }

    @Deprecated
    public static boolean isHq3Model() {
        return MODEL_HQ3.equals(PRODUCT_CODE);
    }

    public static boolean isHq8Model() {
        return MODEL_HQ8.equals(PRODUCT_CODE);
    }

    public static boolean isDz01Model() {
        return MODEL_DZ01.equals(PRODUCT_CODE);
    }

    @Deprecated
    public static boolean isHq3sModel() {
        return MODEL_HQ3S.equals(PRODUCT_CODE);
    }

    public static boolean isHq9sModel() {
        return MODEL_HQ9S.equals(PRODUCT_CODE);
    }

    public static boolean isHq5sModel() {
        return MODEL_HQ5S.equals(PRODUCT_CODE);
    }

    @Deprecated
    public static boolean isRq3lModel() {
        return MODEL_RQ3L.equals(PRODUCT_CODE);
    }

    @Deprecated
    public static boolean isHq5cModel() {
        return false;
    }

    @Deprecated
    public static boolean isHq8c25kModel() {
        return MODEL_HQ8C25K.equals(PRODUCT_CODE);
    }

    public static boolean isHq5c25kModel() {
        return MODEL_HQ5C25K.equals(PRODUCT_CODE);
    }

    @Deprecated
    public static boolean isGd01Model() {
        return MODEL_GD01.equals(PRODUCT_CODE);
    }

    @Deprecated
    public static boolean isHq3SeriesModel() {
        // Uses the same comparison as isHq3Model, against MODEL_HQ3 only, so "hq3s" does not
        // count.
        return MODEL_HQ3.equals(PRODUCT_CODE);
    }

    @Deprecated
    public static String getPluginOffering() {
        switch (PRODUCT_CODE) {
            default:
                return "";
        }
    }

}
