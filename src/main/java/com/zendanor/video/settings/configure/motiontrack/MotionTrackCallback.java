package com.zendanor.video.settings.configure.motiontrack;

/**
 * Replies about the status light. Errors of a read carry the prefix "get=".
 */
public interface MotionTrackCallback {
    void onLedState(int led);

    void onLedStateChanged(int ledState);

    void onLedError(String message);

    void onSetStatusError(String message);

    void onSdStatusChanged();

    void onFormatSuccess();

    void onLoginExpired();
}
