/*
 * Handles a failed panorama draw: clears the shade and loading indicator, shows a failure toast,
 * then falls back to the stored panorama path if there is one, or else to the first-overdraw view.
 */
package com.garviza.video.plugin.control.view;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PanoramaFailureTask implements Runnable {
    final PaneContainerView pane;
    final String code;

    PanoramaFailureTask(PaneContainerView pane, String code) {
        this.pane = pane;
        this.code = code;
    }

    @Override
    public void run() {
        pane.cancelPanoShade();
        pane.hidePanoLoading();
        ToastUtil.show(BaseApplication.appContext,
                R.string.draw_panorama_failure);
        // panoPath holds a path such as the one PanoramaPathTask stores. It is reloaded with
        // memory and disk caching off, using the default drawable as placeholder and error image.
        if (!TextUtils.isEmpty(pane.panoPath)) {
            try {
                com.bumptech.glide.Glide.with(VelravikApplication
                        .getInstance().getApplicationContext())
                        .load(pane.panoPath)
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.drawable.panorama_default)
                                .error(R.drawable.panorama_default)
                                .skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                        .into(pane.overall);
            } catch (IllegalArgumentException e) {
                // The exception is logged and swallowed, so the overdraw flag below is still
                // cleared.
                LogUtil.s(PaneContainerView.TAG,
                        "onPanoramaFailure, e = " + e.getMessage());
            }
            pane.controlFirstOverDrawShow(false);
        } else {
            LogUtil.d(PaneContainerView.TAG, "onPanoramaFailure: code = " + code);
            // With no stored path, code is only logged and the first-overdraw view is shown
            // instead of an image.
            pane.controlFirstOverDrawShow(true);
        }
    }
}
