/*
 * Receives the cloud's reply to a reported terms decision and only writes a debug log. The
 * response is not read, so nothing local changes on success.
 */
package com.zendanor.video.tos;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.response.PlatformResponse;

import rx.functions.Action1;

/**
 * The cloud recorded the terms decision.
 */
class AcceptSuccess implements Action1<PlatformResponse> {
    final TosPresenterImpl presenter;

    AcceptSuccess(TosPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(PlatformResponse response) {
        Log.d("TOSPresenterImpl", "reportAgreementState done");
    }
}
