package com.zendanor.video.tos;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

/**
 * The caller was already answered with the agreed version; a failed fetch is only logged.
 */
class AgreementFetchFailure implements Action1<Throwable> {
    final TosPresenterImpl presenter;
    final String agreedVersion;
    final String deviceId;

    AgreementFetchFailure(TosPresenterImpl presenter, String agreedVersion, String deviceId) {
        this.presenter = presenter;
        this.agreedVersion = agreedVersion;
        this.deviceId = deviceId;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("TOSPresenterImpl", "fetchUserAgreement failed, agreed=" + agreedVersion + ": " + throwable);
    }
}
