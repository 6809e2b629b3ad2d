package com.zendanor.video.util;

/**
 * The per-device switch that lets a video start by itself on mobile data.
 */
public class AutoPlayUtil {

    private AutoPlayUtil() {
    }

    public static void setAutoPlay(String deviceId, boolean autoPlay) {
        FileUtils.setAutoPlay(deviceId, autoPlay);
    }
}
