/*
 * Error action of the produceAccessToken subscription; it only logs the throwable, so no pre-auth
 * info is saved and nothing is published.
 */
package com.zendanor.video.remote;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class ProduceTokenFailure implements Action1<Throwable> {

    final HmsTokenCallback owner;

    ProduceTokenFailure(HmsTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e(RemoteControlService.TAG, "throwable，", throwable);
    }
}
