package com.garviza.video.plugin.c314.psp.helper;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Changes one preset point of the device as the PSP list asks: delete it, or rename it.
 */
public interface PlayerHelper {

    void onPspSelected(Device device, int which, Psp_PspInfo info, boolean isDelete, boolean isLast, boolean isRename, String name);
}
