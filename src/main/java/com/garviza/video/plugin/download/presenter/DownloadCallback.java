/*
 * Turns the downloader's listener callbacks into changes to the presenter's state and calls on its
 * view. It reads and writes the presenter's package-visible fields directly: downloading,
 * timeoutCount, timeoutTask, downloader and view. Each result decides whether the download still
 * counts as running and whether the per-second timeout watch stops. It also decides whether an SD
 * download is stopped before the result is forwarded.
 */
package com.garviza.video.plugin.download.presenter;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.download.type.DownloadType;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;

class DownloadCallback implements DownloadListener {
    final DownloadPresenterImpl presenter;

    DownloadCallback(DownloadPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDownFinish(DownLoadResult downLoadResult) {
        Log.d("DownloadPresenterImpl", "onDownFinish(),result = " + downLoadResult);
        // A null result ends the download silently: the running flag clears and SD types stop, but
        // the view gets no result.
        if (downLoadResult == null) {
            Log.e("DownloadPresenterImpl", "null result!");
            presenter.downloading = false;
            if (presenter.downloader.getType().equals(DownloadType.downSD) || presenter.downloader.getType().equals(DownloadType.downSDCilps)) {
                presenter.downloader.stop();
            }
            return;
        }

        // 发送cmd成功也会回调这里
        if (downLoadResult == DownLoadResult.SEND_CMD_SUCCESS || downLoadResult == DownLoadResult.DOWN_NET_ERROR_SD || downLoadResult == DownLoadResult.DEV_NO_RAM) {
            // These three results end the timeout watch started in downloadTimeRange, so
            // DOWN_TIMEOUT is not reported afterwards; the two error results still continue on to
            // the view.
            presenter.timeoutCount = 0;
            if (presenter.timeoutTask != null) {
                presenter.timeoutTask.cancel();
            }
            // 发送cmd成功时不需要返回给前台
            if (downLoadResult == DownLoadResult.SEND_CMD_SUCCESS) {
                return;
            }
        }

        // Only DOWN_PREPARE keeps the running flag set; every other forwarded result clears it.
        if (downLoadResult.getCode() != DownLoadResult.DOWN_PREPARE.getCode()) {
            presenter.downloading = false;
        }
        // Codes of zero or below stop the controller, but only for the two SD download types.
        if (downLoadResult.getCode() <= 0) {
            if(presenter.downloader.getType().equals(DownloadType.downSD) ||presenter.downloader.getType().equals(DownloadType.downSDCilps)){
                presenter.downloader.stop();
            }
        }

        if (presenter.view != null) {
            presenter.view.onResult(downLoadResult);
        }
    }

    @Override
    public void onProgressChange(int newProgress) {
        Log.d("DownloadPresenterImpl", "newProgress" + newProgress);
        if (presenter.view != null) {
            // 进度100时显示为99
            if (newProgress == 100) {
                newProgress = 99;
            }

            // Because 100 is rewritten, the view never receives 100 from this method.
            presenter.view.onProgress(newProgress);
        }
    }
}
