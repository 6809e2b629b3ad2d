/*
 * Rx error callback that writes a fixed error line to the log. The throwable's details are not
 * included, and the throwable is not rethrown.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class CloudStateErrorHandler implements Action1<Throwable> {
    final SpecialVideoFragment1 fragment;

    CloudStateErrorHandler(SpecialVideoFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable t) {
        Log.e("plugin-push", "erro getCloudStateResult :");
    }
}
