/*
 * Completes a successful panorama draw: hides the loading indicator, shows the completion toast,
 * turns the first-overdraw view off and loads the new image into the overall view.
 */
package com.garviza.video.plugin.control.view;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PanoramaSuccessTask implements Runnable {
    final PaneContainerView pane;
    final String path;

    PanoramaSuccessTask(PaneContainerView pane, String path) {
        this.pane = pane;
        this.path = path;
    }

    @Override
    public void run() {
        pane.hidePanoLoading();
        ToastUtil.show(BaseApplication.appContext,
                R.string.draw_panorama_end);
        pane.controlFirstOverDrawShow(false);
        // Unlike PanoramaPathTask, this does not store path in panoPath, so a later failure falls
        // back to whatever path was stored before.
        com.bumptech.glide.Glide.with(VelravikApplication
                .getInstance().getApplicationContext()).load(path).apply(new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.panorama_default).error(R.drawable.panorama_default)
                .skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(pane.overall);
    }
}
