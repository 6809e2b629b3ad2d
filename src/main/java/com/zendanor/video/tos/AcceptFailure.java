package com.zendanor.video.tos;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

/**
 * The local record stands even when the report to the cloud fails.
 */
class AcceptFailure implements Action1<Throwable> {
    final TosPresenterImpl presenter;

    AcceptFailure(TosPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("TOSPresenterImpl", "reportAgreementState failed: " + throwable);
    }
}
