/*
 * Applies a received panorama URL to the pane. A non-empty URL is loaded into the panorama image
 * and hides the over-draw layer. A null or empty URL shows the over-draw layer and the default
 * drawable. The container's tag is set to 0 for a loaded panorama and 1 for the default.
 */
package com.garviza.video.plugin.playback.test;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

class PanoramaPathRunnable implements Runnable {
    final PanoramaController holder;
    final String panoramaUrl;

    PanoramaPathRunnable(PanoramaController panoramaController, String panoramaUrl) {
        this.holder = panoramaController;
        this.panoramaUrl = panoramaUrl;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.panoramaUrl)) {
            // Memory and disk caches are bypassed, so each load reads the URL afresh; errors fall
            // back to the default drawable.
            Glide.with(VelravikApplication.getInstance().getApplicationContext()).load(this.panoramaUrl).apply(new RequestOptions().error(R.drawable.panorama_default).placeholder(R.drawable.panorama_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.holder.binding.binding.padContainerLayout.panoramaImageView);
            this.holder.setOverDrawVisible(false);
            this.holder.binding.binding.padContainerLayout.panoramaContainer.setTag(0);
            if (this.holder.binding.cloudPlayer != null) {
                // Direction is queried only when a panorama was loaded. With no cloud player the
                // query is skipped and only logged.
                this.holder.binding.cloudPlayer.queryDirection(this.holder.binding.deviceId);
                return;
            } else {
                Log.e(this.holder.TAG, "onPanoramaPath, getDevDirection, panorama presenter is null");
                return;
            }
        }
        this.holder.setOverDrawVisible(true);
        this.holder.binding.binding.padContainerLayout.panoramaContainer.setTag(1);
        this.holder.binding.binding.padContainerLayout.panoramaImageView.setImageResource(R.drawable.panorama_default);
    }
}
