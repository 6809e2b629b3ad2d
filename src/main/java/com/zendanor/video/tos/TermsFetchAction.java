package com.zendanor.video.tos;

import com.velravik.sdk.platform.response.PlatformResponse;

import rx.functions.Action1;

/**
 * Terms not agreed: caches the fetched current version and reports it as the one to agree to.
 */
class TermsFetchAction implements Action1<PlatformResponse> {
    final TosPresenterImpl presenter;
    final TermsResultCallback resultCallback;

    TermsFetchAction(TosPresenterImpl presenter, TermsResultCallback resultCallback) {
        this.presenter = presenter;
        this.resultCallback = resultCallback;
    }

    @Override
    public void call(PlatformResponse response) {
        String version = AgreementResponse.version(response);
        TosPresenterImpl.cachedVersion = version;
        resultCallback.onResult(false, null, version);
    }
}
