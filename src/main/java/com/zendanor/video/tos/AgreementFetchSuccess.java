/*
 * Handles the current-terms fetch for a device that already has an agreed version. It reads the
 * version through AgreementResponse, stores it in the presenter's static cachedVersion and passes
 * the agreed and current versions to the presenter's callback.
 */
package com.zendanor.video.tos;

import com.velravik.sdk.platform.response.PlatformResponse;

import rx.functions.Action1;

/**
 * Caches the current version and lets the callback compare it with the agreed one.
 */
class AgreementFetchSuccess implements Action1<PlatformResponse> {
    final TosPresenterImpl presenter;
    final String agreedVersion;
    final String deviceId;

    AgreementFetchSuccess(TosPresenterImpl presenter, String agreedVersion, String deviceId) {
        this.presenter = presenter;
        this.agreedVersion = agreedVersion;
        this.deviceId = deviceId;
    }

    @Override
    public void call(PlatformResponse response) {
        String version = AgreementResponse.version(response);
        // A reply without a version is dropped: the callback is not called and cachedVersion keeps
        // its previous value.
        if (version == null) {
            return;
        }
        TosPresenterImpl.cachedVersion = version;
        presenter.callback.onTermsReady(agreedVersion, version, deviceId);
    }
}
