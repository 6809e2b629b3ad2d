package com.zendanor.video.tos;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

/**
 * Terms not agreed and the current version could not be fetched: reports no version, which
 * callers treat as a failure.
 */
class TermsFetchError implements Action1<Throwable> {
    final TosPresenterImpl presenter;
    final TermsResultCallback resultCallback;

    TermsFetchError(TosPresenterImpl presenter, TermsResultCallback resultCallback) {
        this.presenter = presenter;
        this.resultCallback = resultCallback;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("TOSPresenterImpl", "checkTermsStatus, fetch failed: " + throwable);
        resultCallback.onResult(false, null, null);
    }
}
