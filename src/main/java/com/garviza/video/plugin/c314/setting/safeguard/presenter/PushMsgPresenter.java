/*
 * Reads and writes a device's push switch and its map of push types, keyed by type.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import java.util.Map;

public interface PushMsgPresenter {
    void getPushStatus(String deviceId);

    void setPushStatus(String deviceId, boolean open);

    void getPushMessageType(String deviceId);

    void setPushMessageType(String deviceId, Map<String, Integer> types);
}
