/*
 * Subscriber for the command that asks a device to start downloading a recorded clip. An error
 * reports a DownLoadResult to the listener and is written to the download log. Success first
 * reports SEND_CMD_SUCCESS, then hands the device, cloud path, length, listener and save path to
 * DownloadHelper to fetch the file.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.player.controller.BaseController;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;
import com.fenravio.libijkplayer.download.DownloadHelper;

final class SendDownloadCmdSubscriber extends BaseController.LoggingSubscriber<BaseCmdResponse> {

    final DownloadListener listener;
    final String deviceId;
    final String cloudPath;
    final long startTime;
    final long endTime;
    final String savePath;

    SendDownloadCmdSubscriber(DownloadListener listener, String deviceId, String cloudPath, long startTime, long endTime, String savePath) {
        this.listener = listener;
        this.deviceId = deviceId;
        this.cloudPath = cloudPath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.savePath = savePath;
    }

    @Override
    public void onError(Throwable e) {
        // A BaseCmdResponse error maps its negated code through DownLoadResult.get2, so code 5
        // looks up -5. When no result matches, or the error is another throwable,
        // DOWN_NET_ERROR_SD is reported.
        DownLoadResult result = e instanceof BaseCmdResponse ? DownLoadResult.get2(-((BaseCmdResponse) e).getCode()) : null;
        if (result != null) {
            listener.onDownFinish(result);
        } else {
            listener.onDownFinish(DownLoadResult.DOWN_NET_ERROR_SD);
        }

        Log.save(DeviceCommands.LOG_TAG + "_download", "发送下载失败, send start cmd error, e=" + LogUtil.codeOf(e));
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        Log.d(DeviceCommands.LOG_TAG, "发送下载成功, send start cmd success");

        // Reported before the download starts, so the listener sees command success even if the
        // download later fails.
        listener.onDownFinish(DownLoadResult.SEND_CMD_SUCCESS);

        // DeviceCommands.startDownload passes the end time first, so startTime - endTime is the
        // clip's length.
        DownloadHelper.getInstance().startDownload(ContextUtil.get().getContext(), deviceId, cloudPath, (int) (startTime - endTime), listener, savePath);
    }
}
