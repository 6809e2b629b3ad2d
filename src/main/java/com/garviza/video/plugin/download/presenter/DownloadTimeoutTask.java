/*
 * Counts one-second ticks for a presenter's SD range download and reports DOWN_TIMEOUT once the
 * shared counter reaches 10.
 */
package com.garviza.video.plugin.download.presenter;

import com.velravik.video.constant.DownLoadResult;

import java.util.TimerTask;

// 每次执行计数一次，达到10次后通知下载超时
class DownloadTimeoutTask extends TimerTask {
    final DownloadPresenterImpl presenter;

    DownloadTimeoutTask(DownloadPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // The check runs before the increment, so starting from 0 it fires on the eleventh tick.
        if (presenter.timeoutCount >= 10) {
            if (presenter.view != null) {
                presenter.view.onResult(DownLoadResult.DOWN_TIMEOUT);
            }
            this.cancel();
        }
        presenter.timeoutCount++;
    }
}
