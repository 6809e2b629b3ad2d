package com.velravik.sdk.platform.entity.device;

/**
 * Selection state of a device in a multi-device picker.
 */
public enum DeviceCheck {
    DEVICE_CHECKED,
    DEVICE_UNCHECK,
    DEVICE_NOT_CHECK
}
