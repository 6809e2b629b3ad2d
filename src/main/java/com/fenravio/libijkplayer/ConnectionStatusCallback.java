/*
 * Marks the device's playback status as disconnected whatever status value arrives. It then tells
 * the shared DeviceCommands listener that the connection closed and logs the change.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

final class ConnectionStatusCallback implements OnConnectionStatusCallback {
    @Override
    public int onChanged(String deviceId, int connStatus) {
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Disconnect);
        if (DeviceCommands.listener != null) {
            DeviceCommands.listener.onPlayerReleased(DeviceCommand.CONNECT_CLOSE, "");
        }
        Log.e(DeviceCommands.LOG_TAG, "connection callback: " + deviceId + "; 断开连接了 connStatus = " + connStatus);
        // Every call returns the same value, -1.
        return -1;
    }
}
