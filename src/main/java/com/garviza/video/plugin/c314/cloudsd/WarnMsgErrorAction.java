package com.garviza.video.plugin.c314.cloudsd;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

/**
 * Logs a failed lookup of the alarm message to play; the screen stays as it is.
 */
final class WarnMsgErrorAction implements Action1<Throwable> {
    private final SpecialCloudAndSDFragment2.WarnMsgListener listener;

    WarnMsgErrorAction(SpecialCloudAndSDFragment2.WarnMsgListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e("CloudAndSDFragment2", "subscribeWarnMsg error", throwable);
    }
}
