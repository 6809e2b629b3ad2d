package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

/**
 * Only logs the result of the command; the state was reported when the player stopped.
 */
class StopSdCloseSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {

    final VideoController controller;

    StopSdCloseSubscriber(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        Log.d("VideoController", "stopSdPlayer, close connection success");
    }

    @Override
    public void onError(Throwable e) {
        Log.save("VideoController", "stopSdPlayer, close connection error, e=" + LogUtil.codeOf(e));
    }
}
