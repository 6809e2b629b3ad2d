/*
 * Error handler paired with FreeServiceStateAction: it writes the throwable to the saved log and
 * nothing else, so a failed request leaves the page unchanged.
 */
package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

/**
 * Logs a failed free service state request.
 */
class FreeServiceStateErrorAction implements Action1<Throwable> {
    final CloudAndSdPresenter presenter;

    FreeServiceStateErrorAction(CloudAndSdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("CloudAndSdPresenter", "getFreeServiceState, error=" + throwable);
    }
}
