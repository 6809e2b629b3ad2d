/*
 * Error side of the cloud-state query: it only logs a fixed message, leaves out the throwable
 * itself, and leaves the fragment's shown state unchanged.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class CloudStateErrorCallback implements Action1<Throwable> {
    final SpecialVideoFragment fragment;

    CloudStateErrorCallback(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void call(Throwable th) {
        Log.e("plugin-push", "erro getCloudStateResult :");
    }
}
