package com.zendanor.video.settings.rename.impl;

/**
 * Renames a device on the platform or through the host.
 */
public interface RenameContract {
    void renameDevice(String deviceId, String newName);
}
