package com.zendanor.video.settings.rename.impl;

import android.widget.TextView;

/**
 * Renames a device on the platform or through the host.
 */
public interface RenameContract {
    void renameDevice(String deviceId, String newName);

    void loadPrivacy(String deviceId, TextView nameView);
}
