/*
 * Hands each extend data message from the native layer to ExtendDispatcher.dispatchExtendData on
 * the calling thread, passing identity, message type and bytes unchanged.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

class ExtendDataForwarder implements OnExtendDataCallback {
    final ExtendDispatcher dispatcher;

    ExtendDataForwarder(ExtendDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onRecieve(String identity, MsgType msgType, byte[] data) {
        dispatcher.dispatchExtendData(identity, msgType, data);
    }
}
