package com.velravik.player;

import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

/**
 * Keeps the camera's flip, so that PTZ commands are turned to match the picture.
 */
class FlipSubscriber extends Subscriber<GetFlipResponse> {
    final SPlayer player;

    FlipSubscriber(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onNext(GetFlipResponse response) {
        if (response.getFlip_type() != null) {
            player.setCameraOrientation(response.getFlip_type());
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(player.logTag, "getFlip onError", e);
    }

    @Override
    public void onCompleted() {
    }
}
