package com.zendanor.video.settings.roomname.bind;

/**
 * Moves a device to another room of the host's home.
 */
public interface RoomNameActions {
    void renameDevice(String deviceId, String roomName);
}
