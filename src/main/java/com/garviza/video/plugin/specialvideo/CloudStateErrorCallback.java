package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

import h.d.b_2;

/**
 * Error handler for the cloud state request; it only logs, and the cloud state stays unchanged.
 */
class CloudStateErrorCallback implements b_2<Throwable> {
    final SpecialVideoFragment fragment;

    CloudStateErrorCallback(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void call(Throwable th) {
        Log.e("plugin-push", "erro getCloudStateResult :");
    }
}
