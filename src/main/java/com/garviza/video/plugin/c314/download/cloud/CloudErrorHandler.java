/*
 * Error callback for the alarm-clip token chain, including the error that MsgTokenFilter raises
 * for an empty list. It reports DOWN_NET_ERROR_CLOUD to the downloader's listener and logs the
 * throwable.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.logger.Log;
import com.velravik.video.constant.DownLoadResult;

class CloudErrorHandler implements rx.functions.Action1<Throwable> {
    final CloudDownloader downloader;

    CloudErrorHandler(CloudDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void call(Throwable throwable) {

        downloader.listener.onDownFinish(DownLoadResult.DOWN_NET_ERROR_CLOUD);
        Log.e("DownCloudHelper", "  iWarnMsgView.onWarnMsgNull(); 3 throwable:  " + throwable);
    }
}
