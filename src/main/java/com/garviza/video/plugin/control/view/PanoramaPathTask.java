/*
 * Applies a panorama path: a non-empty one is saved in panoPath and loaded into the overall image,
 * and an empty or null one shows the default panorama drawable.
 */
package com.garviza.video.plugin.control.view;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.sdk.utils.LogUtil;

class PanoramaPathTask implements Runnable {
    final PaneContainerView pane;
    final String path;

    PanoramaPathTask(PaneContainerView pane, String path) {
        this.pane = pane;
        this.path = path;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(path)) {
            pane.panoPath = path;
            LogUtil.s(PaneContainerView.TAG,
                    "onPanoramaPath, path is not null, load panorama");
            // The first-overdraw view is turned off before loading, and caching is disabled, so a
            // file rewritten at the same path is read afresh.
            pane.controlFirstOverDrawShow(false);
            com.bumptech.glide.Glide.with(VelravikApplication
                    .getInstance().getApplicationContext()).load(path)
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.panorama_default)
                            .error(R.drawable.panorama_default)
                            .skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(pane.overall);
        } else {
            LogUtil.s(PaneContainerView.TAG,
                    "onPanoramaPath, path is empty, load default");
            // panoPath is left unchanged here, so PanoramaFailureTask can still fall back to an
            // earlier path.
            pane.controlFirstOverDrawShow(true);
            pane.overall.setImageResource(R.drawable.panorama_default);
        }
    }
}
