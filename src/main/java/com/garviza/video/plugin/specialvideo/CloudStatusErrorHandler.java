/*
 * Rx error callback that logs a fixed message on failure. The throwable's own details are left out
 * of the log, and it is not rethrown.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class CloudStatusErrorHandler implements Action1<Throwable> {
    final SpecialVideoFragment2 fragment;

    CloudStatusErrorHandler(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable t) {
        Log.e("velravik-push", "get status err");
    }
}
