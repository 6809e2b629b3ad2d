/*
 * Names the device categories, from cloud and disk sources to IPC, NVR and doorbell kinds.
 */
package com.zendanor.video.device.params;

public enum DeviceCategory {
    CLOUD,
    DISK,
    ONLINE_IPC,
    ONLINE_IPC_FOUR,
    ONLINE_IPC_MULTI_CHANEL_SAME_SCREEN,
    ONLINE_NVR,
    RECORD,
    CLOUD_SINGLE,
    GARAGE,
    DOORBELL,  // 门铃
    IPC_HUB
}
