package com.garviza.foundation.util;

/**
 * Encodes a device id into its storage key, as {@link DeviceIdUtil#encode} does.
 */
public final class StringEncoder extends com.garviza.foundation.device.DeviceIdUtil {

    private StringEncoder() {
    }
}
