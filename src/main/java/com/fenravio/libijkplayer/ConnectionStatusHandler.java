/*
 * Handles connection status callbacks by treating every change as a disconnect, whatever
 * connStatus holds. The device's playback status becomes Play_Disconnect, and
 * DeviceCommands.listener, when set, gets onPlayerReleased with CONNECT_CLOSE and an empty
 * payload. The method returns -1.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

final class ConnectionStatusHandler implements OnConnectionStatusCallback {
    @Override
    public int onChanged(String deviceId, int connStatus) {

        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Disconnect);
        // Read once into a local so the null check and the call use the same listener even if the
        // static field changes meanwhile.
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.CONNECT_CLOSE,"");
        }
        Log.e(DeviceCommands.LOG_TAG, "startVideo 4k  connection callback: " + deviceId + "; 断开连接了 connStatus = " + connStatus);
        return -1;
    }
}
