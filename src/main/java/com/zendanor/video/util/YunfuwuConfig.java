package com.zendanor.video.util;

import com.garviza.foundation.device.DeviceIdUtil;

/**
 * When the cloud-service (yunfuwu) expiry tip of a device was last shown or closed. The time is
 * kept with LocalFileUtil in the file "YUN_DISMISS" under the device key plus the suffix.
 */
public class YunfuwuConfig {
    public static final String SHOW_TIME_SUFFIX = "_yun_show_time";
    public static final String dismissSuffix = SHOW_TIME_SUFFIX;
    private static final String FILE = "YUN_DISMISS";

    private YunfuwuConfig() {
    }

    /**
     * The last time the tip was shown, 0 if never.
     */
    public static long getLastShowTime(String deviceId) {
        return LocalFileUtil.get(FILE, DeviceIdUtil.toKey(deviceId) + SHOW_TIME_SUFFIX, 0L);
    }
}
