package com.zendanor.video.cloudsd.presenter;

import com.velravik.player.model.DeviceDownloadInfo;

/**
 * Hands the SD recordings to play to the cloud view on the main thread; nothing without a cloud view.
 */
class DownloadInfoRunnable implements Runnable {
    final CloudAndSdPresenter presenter;
    final DeviceDownloadInfo info;

    DownloadInfoRunnable(CloudAndSdPresenter presenter, DeviceDownloadInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void run() {
        if (presenter.cloudView != null) {
            presenter.cloudView.onPlayerEvent(this.info);
        }
    }
}
