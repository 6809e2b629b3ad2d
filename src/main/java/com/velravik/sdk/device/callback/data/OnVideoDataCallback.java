/*
 * Receives video frames as AvData, tagged with a message type and a device id.
 */
package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

public interface OnVideoDataCallback {
    void onRecieve(String imageNum, String devId, MsgType type, AvData data);
}
