/*
 * Tells which kind of list is meant: devices, preset points or channels.
 */
package com.zendanor.video.device.params;

/**
 * Description: 列表类型
 */
public enum ListType {
    DEVICE_LIST,
    PRESET_POINT,
    CHANNEL
}
