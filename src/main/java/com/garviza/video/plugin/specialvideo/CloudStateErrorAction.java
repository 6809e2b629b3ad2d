package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

import h.d.b_2;

class CloudStateErrorAction implements b_2<Throwable> {
    final SpecialVideoFragment2 fragment;

    CloudStateErrorAction(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable e) {
        Log.e("plugin-push", "erro getCloudStateResult :");
    }
}
