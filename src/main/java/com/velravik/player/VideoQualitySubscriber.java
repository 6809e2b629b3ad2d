package com.velravik.player;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

/**
 * Logs whether the device took the video quality asked for before a live start.
 */
class VideoQualitySubscriber extends Subscriber<BaseCmdResponse> {
    final SPlayer player;

    VideoQualitySubscriber(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        LogUtil.d(player.logTag, "setVideo quality ok");
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(player.logTag, "setVideo quality onError", e);
    }

    @Override
    public void onCompleted() {
    }
}
