package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

/**
 * Only logs the result of the command; the state was reported when the player stopped.
 */
class StopLiveSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {

    final VideoController controller;

    StopLiveSubscriber(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        Log.d("VideoController", "stopDanaPlayer, stop video success");
    }

    @Override
    public void onError(Throwable e) {
        Log.save("VideoController", "stopDanaPlayer, stop video error, e=" + LogUtil.codeOf(e));
    }
}
