package com.garviza.video.plugin.playback.test;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tos.TermsResultCallback;

/**
 * Handles the result of the terms-of-service check started by a device click.
 */
class TosStatusCallback implements TermsResultCallback {
    final DeviceItemClickListener owner;

    TosStatusCallback(DeviceItemClickListener deviceItemClickListener) {
        this.owner = deviceItemClickListener;
    }

    @Override
    public void onResult(boolean agreed, String url, String effectiveVersion) {
        // An empty effective version counts as a failed check: show a toast and hide loading.
        if (TextUtils.isEmpty(effectiveVersion)) {
            Log.i(this.owner.activity.TAG, "onTosStatus, effectiveVersion=null");
            this.owner.activity.runOnUiThread(new TosFailedRunnable(this));
            return;
        }
        // The dialog is opened only when the terms are not agreed yet; agreed terms mark the tile
        // agreed and refresh it, so it plays. Both outcomes are posted onto the UI thread.
        if (!agreed) {
            this.owner.activity.runOnUiThread(new PlayAfterTosRunnable(this, effectiveVersion));
        } else {
            this.owner.activity.runOnUiThread(() -> {
                this.owner.item.setAggressTos(true);
                this.owner.activity.updatePlayerItem(this.owner.position);
            });
        }
    }
}
