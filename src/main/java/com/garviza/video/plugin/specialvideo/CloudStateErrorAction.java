/*
 * Rx error callback that logs a fixed message and drops the Throwable itself, leaving the held
 * fragment's cloud state as it was.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class CloudStateErrorAction implements Action1<Throwable> {
    final SpecialVideoFragment2 fragment;

    CloudStateErrorAction(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable e) {
        Log.e("plugin-push", "erro getCloudStateResult :");
    }
}
