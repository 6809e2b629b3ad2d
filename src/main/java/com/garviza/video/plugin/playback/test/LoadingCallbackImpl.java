package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.test.loading.LoadingListener;

/**
 * While loading, the overlay is dimmed to half opacity and the left and right buttons stop taking
 * clicks. onReady undoes both.
 */
class LoadingCallbackImpl implements LoadingListener {
    
    final IpcCloudAndSdFragment owner;

    LoadingCallbackImpl(IpcCloudAndSdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReady() {
        Log.e("IjkCloundAndSdFragment", "cancelLoading()");
        // binding may be null once the view is gone, in which case both callbacks do nothing.
        if (owner.binding != null) {
            owner.binding.layout.loadingOverlay.setAlpha(1.0F);
            owner.binding.layout.leftButton.setClickable(true);
            owner.binding.layout.rightButton.setClickable(true);
        }
    }

    @Override
    public void onLoading() {
        Log.e("IjkCloundAndSdFragment", "onLoading()");
        if (owner.binding != null) {
            owner.binding.layout.loadingOverlay.setAlpha(0.5F);
            owner.binding.layout.leftButton.setClickable(false);
            owner.binding.layout.rightButton.setClickable(false);
        }
    }
}
