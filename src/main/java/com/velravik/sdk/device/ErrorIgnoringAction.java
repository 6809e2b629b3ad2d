/*
 * Serves as the onError handler of VideoDispatcher's per-second tick subscription and discards any
 * error it receives.
 */
package com.velravik.sdk.device;

import rx.functions.Action1;

/**
 * 计数器的错误处理器，这里什么都不干，只是catch异常。
 */
class ErrorIgnoringAction implements Action1<Throwable> {
    final VideoDispatcher dispatcher;

    ErrorIgnoringAction(VideoDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
