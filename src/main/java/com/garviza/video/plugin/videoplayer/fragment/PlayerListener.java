package com.garviza.video.plugin.videoplayer.fragment;

/**
 * What the player overlay (VideoControlFragment) asks of the screen that holds the player.
 */
public interface PlayerListener {
    void handleBack();

    boolean isPlaying();

    boolean isRecording();

    boolean isTalking();

    boolean isVoiceOpen();

    void openDevice();

    void openSettings();

    void pause();

    void prepareFloatWindow();

    void resumeMobilePlay();

    void retryPlay();

    void setQuality(int quality);

    void setTalking(boolean talking);

    void takeScreenshot();

    void toggleRecord();

    void toggleVoice();
}
