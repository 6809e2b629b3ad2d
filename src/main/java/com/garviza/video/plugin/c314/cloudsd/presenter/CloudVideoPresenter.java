package com.garviza.video.plugin.c314.cloudsd.presenter;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

/**
 * Loads a day's alarm messages of one type for the cloud timeline.
 */
public interface CloudVideoPresenter {

    void loadMessagesByType(String deviceId, PushMsgType type, long startTime, long endTime, boolean cloudOpened);
}
