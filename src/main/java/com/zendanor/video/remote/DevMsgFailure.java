/*
 * RxJava error action holding a RemoteControlService reference; call ignores the throwable it
 * receives.
 */
package com.zendanor.video.remote;

import rx.functions.Action1;

class DevMsgFailure implements Action1<Throwable> {

    final RemoteControlService service;

    DevMsgFailure(RemoteControlService service) {
        this.service = service;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
