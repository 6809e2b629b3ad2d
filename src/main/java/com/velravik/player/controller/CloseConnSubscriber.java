package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

/**
 * Only logs the result of the command; the state was reported when the player stopped.
 */
class CloseConnSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {

    final VideoController controller;

    CloseConnSubscriber(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        Log.d("VideoController", "stopDanaPlayer, close connection success");
    }

    @Override
    public void onError(Throwable e) {
        Log.save("VideoController", "stopDanaPlayer, close connection error, e=" + LogUtil.codeOf(e));
    }
}
