/*
 * ExtendDispatcher calls it with each raw extend-data message sent for its identity.
 */
package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.constant.MsgType;

public interface OnExtendDataCallback {
    void onRecieve(String identity, MsgType msgType, byte[] data);
}
