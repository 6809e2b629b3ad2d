/*
 * Resets the panorama pane for a retry after drawing a panorama fails, re-enabling the container
 * and showing a failure toast. If a panorama path is already known, it reloads that image and
 * hides the over-draw layer. With no path, it shows the over-draw layer instead.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;
import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PanoramaFailureRunnable implements Runnable {
    final PanoramaController holder;

    PanoramaFailureRunnable(PanoramaController panoramaController) {
        this.holder = panoramaController;
    }

    @Override
    public void run() {
        // The spinner is hidden and the redraw button is shown, so the user can retry.
        this.holder.binding.binding.padContainerLayout.loadingView.setVisibility(View.GONE);
        this.holder.binding.binding.padContainerLayout.drawPanoramaButton.setVisibility(View.VISIBLE);
        this.holder.binding.binding.padContainerLayout.panoramaContainer.setEnabled(true);
        ToastUtil.showToast(BaseApplication.appContext, R.string.draw_panorama_failure);
        // TextUtils.isEmpty treats both null and an empty string as no path.
        if (!TextUtils.isEmpty(this.holder.binding.panoramaPath)) {
            try {
                // Memory and disk caches are both skipped, so the file at that path is read
                // afresh. Load errors and the placeholder fall back to the default panorama
                // drawable.
                Glide.with(VelravikApplication.getInstance().getApplicationContext()).load(this.holder.binding.panoramaPath).apply(new RequestOptions().error(R.drawable.panorama_default).placeholder(R.drawable.panorama_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.holder.binding.binding.padContainerLayout.panoramaImageView);
            } catch (IllegalArgumentException e) {
                // A load rejected with IllegalArgumentException is only logged, and the over-draw
                // layer is still hidden after it.
                Log.d(this.holder.TAG, "onPanoramaFailure, e = " + e.getMessage());
            }
            this.holder.setOverDrawVisible(false);
            return;
        }
        this.holder.setOverDrawVisible(true);
    }
}
