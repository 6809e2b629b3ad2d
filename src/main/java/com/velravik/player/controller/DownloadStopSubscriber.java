/*
 * Subscriber for the download stop command that only logs. A failure is saved under the
 * DownloadHelper tag with its error code, and a success goes to the debug log.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

class DownloadStopSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {


    final VideoController controller;

    DownloadStopSubscriber(VideoController controller) {
        this.controller = controller;
    }

    /**
     * Replaces the base onError without calling super, so the saved entry is the only record of
     * the failure.
     */
    @Override
    public void onError(Throwable e) {
        Log.save("DownloadHelper", "发送停止失败, send start cmd error, e=" + LogUtil.codeOf(e));
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        Log.d("DownloadHelper", "发送关闭命令成功, send start cmd success");
    }
}
