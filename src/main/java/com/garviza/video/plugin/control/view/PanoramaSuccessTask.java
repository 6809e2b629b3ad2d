package com.garviza.video.plugin.control.view;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

/**
 * Runs after a panorama draw succeeds: stops loading, shows a toast and loads the image at path
 * into pane.overall. path is not stored in pane.panoPath.
 */
class PanoramaSuccessTask implements Runnable {
    final PaneContainerView pane;
    final String path;

    PanoramaSuccessTask(PaneContainerView v, String s) {
        pane = v;
        path = s;
    }

    @Override
    public void run() {
        pane.hidePanoLoading();
        ToastUtil.show(BaseApplication.appContext,
                R.string.draw_panorama_end);
        pane.controlFirstOverDrawShow(false);
        com.bumptech.glide.c_2.c(VelravikApplication
                .getInstance().getApplicationContext()).load(path).a(new com.bumptech.glide.f.i()
                .e(R.drawable.panorama_default).b(R.drawable.panorama_default)
                .b(true).a(com.bumptech.glide.load.a.s.b)).a(pane.overall);
    }
}
