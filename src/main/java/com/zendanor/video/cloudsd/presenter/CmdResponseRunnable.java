package com.zendanor.video.cloudsd.presenter;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Hands the device's command response to the cloud view on the main thread; nothing without a cloud view.
 */
class CmdResponseRunnable implements Runnable {
    final CloudAndSdPresenter presenter;
    final BaseCmdResponse response;

    CmdResponseRunnable(CloudAndSdPresenter presenter, BaseCmdResponse response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public void run() {
        if (presenter.cloudView != null) {
            presenter.cloudView.onCommandResponse(this.response);
        }
    }
}
