package com.velravik.sdk.device;

import h.d.b_2;

/**
 * 计数器的错误处理器，这里什么都不干，只是catch异常。
 */
class ErrorIgnoringAction implements b_2<Throwable> {
    final VideoDispatcher dispatcher;

    ErrorIgnoringAction(VideoDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Errors from the tick timer end here and are neither logged nor rethrown.
     */
    @Override
    public void call(Throwable throwable) {

    }
}
