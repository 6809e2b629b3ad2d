/*
 * Treats any connection status change as a disconnect. It marks the device's playback status as
 * disconnected and tells the shared DeviceCommands listener with CONNECT_CLOSE.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

/**
 * 链接状态监听
 */
final class ConnectionStatusListener implements OnConnectionStatusCallback {

    /**
     * connStatus is only logged, so every value, including one reporting a connection, takes the
     * disconnect path; the method always returns -1.
     */
    @Override
    public int onChanged(String deviceUid, int connStatus) {
        PlaybackStatusRegistry.getInstance().getStatus(deviceUid).setPlayState(PlaybackStatus.PlayState.Play_Disconnect);
        PlayerStateListener playerStateListener = DeviceCommands.listener;
        if (playerStateListener != null) {
            playerStateListener.onPlayerReleased(DeviceCommand.CONNECT_CLOSE, "");
        }
        Log.e(DeviceCommands.LOG_TAG, "connection callback: " + deviceUid + "; 断开连接了 connStatus = " + connStatus);
        return -1;
    }
}
