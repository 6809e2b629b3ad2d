/*
 * Handles the current-terms fetch for an agreement stored without a version. It caches the fetched
 * version in the presenter's static cachedVersion and reports it to the presenter's callback. A
 * reply with no version is ignored.
 */
package com.zendanor.video.tos;

import com.velravik.sdk.platform.response.PlatformResponse;

import rx.functions.Action1;

/**
 * Legacy agreement without a version: it counts as agreement to the fetched current version.
 */
class LegacyFetchAction implements Action1<PlatformResponse> {
    final TosPresenterImpl presenter;
    final String deviceId;

    LegacyFetchAction(TosPresenterImpl presenter, String deviceId) {
        this.presenter = presenter;
        this.deviceId = deviceId;
    }

    @Override
    public void call(PlatformResponse response) {
        String version = AgreementResponse.version(response);
        if (version == null) {
            return;
        }
        TosPresenterImpl.cachedVersion = version;
        // The fetched version is passed as both agreed and current, for example "2.1" and "2.1",
        // so the callback always sees them equal.
        presenter.callback.onTermsReady(version, version, deviceId);
    }
}
