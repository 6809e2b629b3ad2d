package com.garviza.video.plugin.c314.setting.safeguard.view;

import java.util.Map;

/**
 * Results of reading and writing a device's push switch and push types.
 */
public interface PushSwitchListener {
    void onPushSwitchStatus(boolean status);

    /** The switch was saved; the host's notification setting follows it. */
    void setHuaweiNotification(boolean open);

    void onPushStatusSynced();

    void onSetHuaweiPushStatusFailed(int status);

    void onSetPushTypeSuccess();

    /** Keys are PushMsgType number strings, values 1 for pushed and 2 for not pushed. */
    void onGetPushTypeSuccess(Map<String, Integer> map);

    void onGetPushTypeFailed(Throwable throwable);

    void onSetPushTypeFailed(Throwable throwable);
}
