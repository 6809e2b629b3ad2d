/*
 * Notifies when a player is prepared or released, passing the device command and an accompanying
 * command object.
 */
package com.fenravio.libijkplayer.listener;

import com.fenravio.libijkplayer.DeviceCommand;

public interface PlayerStateListener {
    void onPlayerPrepared(DeviceCommand deviceCommand, Object command);
    void onPlayerReleased(DeviceCommand deviceCommand, Object command);
}
