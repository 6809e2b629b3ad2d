package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

/**
 * Logs a failed request to open the free cloud service.
 */
class SetFreeServiceErrorAction implements Action1<Throwable> {
    final CloudAndSdPresenter presenter;

    SetFreeServiceErrorAction(CloudAndSdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("CloudAndSdPresenter", "setFreeService, error=" + throwable);
    }
}
