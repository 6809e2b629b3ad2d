/*
 * Receives raw extended-data packets from the device SDK on behalf of one manager. It passes a
 * packet to the manager's parser only if the manager accepts it: matching device id, long enough,
 * and flagged successful.
 */
package com.zendanor.video.json;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Callback for incoming data.
 */
class ExtendDataListener implements OnExtendDataCallback {
    final JsonCmdManager manager;

    ExtendDataListener(JsonCmdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
        Log.d("JsonCmdManager", "registerCallback onReceive" + " data = " + data.length);

        if (manager.isValidResponse(deviceId, data)) {
            this.manager.parseResponse(data);
        }
    }
}
