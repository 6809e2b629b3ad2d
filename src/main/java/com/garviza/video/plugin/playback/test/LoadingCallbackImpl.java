/*
 * Mirrors the cloud/SD loading state on the day selector. While loading, the day label drops to
 * half opacity and the previous/next day buttons stop taking clicks. When ready, full opacity and
 * clickability return.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.test.loading.LoadingListener;

class LoadingCallbackImpl implements LoadingListener {
    
    final IpcCloudAndSdFragment owner;

    LoadingCallbackImpl(IpcCloudAndSdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReady() {
        Log.e("IjkCloundAndSdFragment", "cancelLoading()");
        // When the fragment's binding is null, a callback only logs and touches no views. The same
        // guard is used in onLoading.
        if (owner.binding != null) {
            owner.binding.cloudSdLayout.dayText.setAlpha(1.0F);
            owner.binding.cloudSdLayout.dayLeft.setClickable(true);
            owner.binding.cloudSdLayout.dayRight.setClickable(true);
        }
    }

    @Override
    public void onLoading() {
        Log.e("IjkCloundAndSdFragment", "onLoading()");
        if (owner.binding != null) {
            owner.binding.cloudSdLayout.dayText.setAlpha(0.5F);
            owner.binding.cloudSdLayout.dayLeft.setClickable(false);
            owner.binding.cloudSdLayout.dayRight.setClickable(false);
        }
    }
}
