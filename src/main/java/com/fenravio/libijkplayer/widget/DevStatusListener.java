/*
 * Relays device status changes from the device callback to the player's uiHandler as a
 * MSG_DEVICE_STATUS message with the status in arg1. The status is therefore handled on the
 * handler's thread, not the callback's. The code argument is not forwarded.
 */
package com.fenravio.libijkplayer.widget;

import android.os.Message;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;

class DevStatusListener implements OnDevStatusChangeCallback {
    final VideoPlayer player;

    DevStatusListener(VideoPlayer videoPlayer) {
        player = videoPlayer;
    }

    @Override // com.velravik.sdk.device.callback.OnDevStatusChangeCallback
    public int onDevStatusChanged(int code, int status) {
        Log.w("VideoPlayer", "onDevStatusChanged =" + status);
        Message obtainMessage = player.uiHandler.obtainMessage();
        obtainMessage.what = player.MSG_DEVICE_STATUS;
        obtainMessage.arg1 = status;
        player.uiHandler.sendMessage(obtainMessage);
        // Always returns 0, whatever the status.
        return 0;
    }
}
