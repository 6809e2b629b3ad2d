/*
 * Subscriber for the download start command that only logs. A failure is saved to the persisted
 * log with its error code, and a success goes to the debug log.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

class DownloadStartSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {


    final VideoController controller;

    DownloadStartSubscriber(VideoController controller) {
        this.controller = controller;
    }

    /**
     * Does not call super, so the base class's LogUtil error line is not written for this command.
     */
    @Override
    public void onError(Throwable e) {
        Log.save("VideoController", "发送下载失败, send start cmd error, e=" + LogUtil.codeOf(e));
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        Log.d("VideoController", "发送下载成功, send start cmd success");
    }
}
