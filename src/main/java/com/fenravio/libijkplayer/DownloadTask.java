/*
 * Runnable that starts one snapshot download. After a short pause it hands the request's URL to
 * DownloadStorage, along with a SnapDownloadCallback that links the result back to this task and
 * its downloader.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.download.CloudDownloadInfo;
import com.fenravio.libijkplayer.download2.DownloadStorage;

class DownloadTask implements Runnable {
    final ClipThumbnailUtils downloader;
    final CloudDownloadInfo snapRequest;

    DownloadTask(ClipThumbnailUtils downloader, CloudDownloadInfo snapRequest) {
        this.downloader = downloader;
        this.snapRequest = snapRequest;
    }

    @Override
    public void run() {
        //停滞100毫秒再开始下载并解密
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.w("dbg", "begin dowmLoad =" + snapRequest.getUrl());
        DownloadStorage.init(ClipThumbnailUtils.appContext).download(snapRequest.getUrl(), new SnapDownloadCallback(this));
    }
}
