package com.zendanor.video.cloudsd.presenter;

import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

/**
 * Hands the SD card status to the cloud view on the main thread; nothing without a cloud view.
 */
class SdcStatusRunnable implements Runnable {
    final CloudAndSdPresenter presenter;
    final GetSdcStatusResponse response;

    SdcStatusRunnable(CloudAndSdPresenter presenter, GetSdcStatusResponse response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public void run() {
        if (presenter.cloudView != null) {
            presenter.cloudView.onSdcStatus(this.response);
        }
    }
}
