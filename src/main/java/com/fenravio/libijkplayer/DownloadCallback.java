/*
 * Receives download events from the cloud-recording download helper. It logs and reports each
 * event, then forwards it to player.playerListener when one is set. Download errors are split by
 * their message: a message containing one fixed text becomes onDownLoadInfo(null), and everything
 * else is passed on as onDownloadError.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.fenravio.libijkplayer.listener.CloudPlaybackListener;

import java.util.List;

// 云录下载回调---------
class DownloadCallback implements com.velravik.sdk.cloud.download.CloudRecordDownloadHelper.DownloadListener2 {

    final MediaPlayerController player;
    final String traceId;
    final String traceTag;

    DownloadCallback(MediaPlayerController player, String traceId, String traceTag) {
        this.player = player;
        this.traceId = traceId;
        this.traceTag = traceTag;
    }

    @Override
    public void onDownFileNull() {
        Log.e(MediaPlayerController.logTag, "onDownFileNull");
        PeckerReporter.reportCloudRecordPlay("onDownFileNull", traceId, traceTag);
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        CloudPlaybackListener stateListener = player.playerListener;
        if (stateListener != null)
            stateListener.onDownFileNull();
    }

    @Override
    public void onDownLoadInfo(List<SignInfo> signInfos) {
        Log.e(MediaPlayerController.logTag, "onDownLoadInfo");
        // The reported count is -1 when signInfos is null.
        PeckerReporter.reportFormatted("%s_onDownLoadInfo_%d", new Object[]{MediaPlayerController.logTag, signInfos != null ? signInfos.size() : -1});
        CloudPlaybackListener stateListener = player.playerListener;
        if (stateListener != null)
            stateListener.onDownLoadInfo(signInfos);
    }

    @Override
    public void onDownloadError(Exception e) {
        Log.e(MediaPlayerController.logTag, "onDownloadError e=" + e.getMessage());
        PeckerReporter.reportCloudRecordPlayWithMessage("onDownloadError", traceId, traceTag, e.getMessage());
        // Matched on message text, so any error whose message contains this text is reported as an
        // empty list, not as an error; a null message always takes the error branch.
        if (e.getMessage() != null && e.getMessage().contains("获取消息视频列表为空")) {
            CloudPlaybackListener stateListener = player.playerListener;
            if (stateListener != null)
                stateListener.onDownLoadInfo(null);
        } else {
            Log.e(MediaPlayerController.logTag, "onDownloadError 11111=" + e.getMessage());
            if (player.playerListener != null) {
                Log.e(MediaPlayerController.logTag, "onDownloadError 22222=" + e.getMessage());
                player.playerListener.onDownloadError(e);
            }
        }
    }
}
