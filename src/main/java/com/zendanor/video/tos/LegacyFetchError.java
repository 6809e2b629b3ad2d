package com.zendanor.video.tos;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

/**
 * The legacy caller was already answered; a failed fetch is only logged.
 */
class LegacyFetchError implements Action1<Throwable> {
    final TosPresenterImpl presenter;

    LegacyFetchError(TosPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("TOSPresenterImpl", "legacy fetch failed: " + throwable);
    }
}
