/*
 * Receives an error from any step of the token, device-id and message chain and ignores it.
 */
package com.zendanor.video.remote;

import rx.functions.Action1;

class ProduceTokenErrorHandler implements Action1<Throwable> {
    final HmsCodeCallback parent;

    ProduceTokenErrorHandler(HmsCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
