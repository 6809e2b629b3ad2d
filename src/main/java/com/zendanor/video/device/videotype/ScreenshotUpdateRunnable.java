package com.zendanor.video.device.videotype;

import android.animation.ObjectAnimator;
import android.view.View;

import com.garviza.video.plugin.R;

/**
 * Shows a screenshot preview. It touches views, so it must run on the UI thread.
 */
class ScreenshotUpdateRunnable implements Runnable {
    final CloudAndSdFragment fragment;

    final String path;

    final boolean visible;

    ScreenshotUpdateRunnable(CloudAndSdFragment cloudAndSdFragment, boolean visible, String path) {
        this.fragment = cloudAndSdFragment;
        this.visible = visible;
        this.path = path;
    }

    public void run() {
        this.fragment.imgRecord.setVisibility(this.visible ? View.VISIBLE : View.GONE);
        // Stops a running animation so it cannot override the new fade-in.
        if (this.fragment.screenshotAnimator != null)
            this.fragment.screenshotAnimator.cancel();
        // Fades in over 100 ms only when the panel is not already on screen.
        if (!this.fragment.screenshotRl.isShown()) {
            this.fragment.screenshotRl.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(this.fragment.screenshotRl, "alpha", new float[]{0.0F, 1.0F}).setDuration(100L).start();
        }
        com.bumptech.glide.c_2.c(this.fragment.getContext())
                .b()
                .load("file://" + this.path)
                .a(((com.bumptech.glide.f.i) new com.bumptech.glide.f.i().b(R.drawable.temp_defalt_screenshot))
                        .e(R.drawable.temp_defalt_screenshot))
                .a(com.bumptech.glide.load.c.a.i.c(400))
                .a(this.fragment.ivScreenShotPerview);
        // Starts hiding the panel again once the preview load has been requested.
        this.fragment.fadeOutView(this.fragment.screenshotRl);
    }
}
