package com.garviza.foundation.util;

/**
 * The device-key helper under the name that some callers use; see
 * {@link com.garviza.foundation.device.DeviceIdUtil}.
 */
public final class DeviceIdUtil extends com.garviza.foundation.device.DeviceIdUtil {

    private DeviceIdUtil() {
    }
}
