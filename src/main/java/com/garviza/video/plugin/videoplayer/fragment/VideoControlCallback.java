/*
 * Declares the callbacks that a video control bar raises toward the screen hosting it: button
 * clicks, quality and PSP image selection, live and loading steps, and the state queries that
 * screen answers.
 */
package com.garviza.video.plugin.videoplayer.fragment;

/**
 * The actions of the video control bar, answered by the screen that shows the player.
 */
public interface VideoControlCallback {
    void onQualitySelected(int quality);

    void onLoadDeviceInfo();

    void onClickPause();

    void onClickCloud();

    void onClickPlaybackStop();

    void onClickSdRecord();

    void onDisableButtons();

    void onClickSetting();

    void onClickAlarm();

    void onClickMessage();

    void onClickPtz();

    void onStartLive();

    void onClickFullScreen();

    void onClickTalk(boolean talking);

    void onGetPspImage(int position);

    void onCancelLoad();

    /**
     * isRecording, isTalking and isNotified are queries rather than events: the implementer
     * returns its current state each time it is asked.
     */
    boolean isRecording();

    boolean isTalking();

    void onClickBack();

    void onClickRecord();

    void onClickNotify();

    void onClickLocalRecord();

    boolean isNotified();

    void onClickPlaybackRecord();

    void onClickReload();

    void checkOnlineState();
}
