/*
 * Shows a new screenshot preview on a CloudAndSdFragment: it sets the record icon's visibility,
 * fades the preview panel in if it is not on screen, loads the image file with Glide, and then
 * starts the fragment's fade-out of the panel. It changes views, so it has to run on the main
 * thread.
 */
package com.zendanor.video.device.videotype;

import android.animation.ObjectAnimator;
import android.view.View;

import com.garviza.video.plugin.R;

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
        // Stops any screenshot animation still running before the panel is shown again.
        if (this.fragment.screenshotAnimator != null)
            this.fragment.screenshotAnimator.cancel();
        // isShown is false if the panel or any of its ancestors is not visible; only then is the
        // 100 ms alpha fade from 0 to 1 played.
        if (!this.fragment.screenshotRl.isShown()) {
            this.fragment.screenshotRl.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(this.fragment.screenshotRl, "alpha", new float[]{0.0F, 1.0F}).setDuration(100L).start();
        }
        com.bumptech.glide.Glide.with(this.fragment.getContext())
                .asBitmap()
                .load("file://" + this.path)
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.temp_defalt_screenshot)
                        .error(R.drawable.temp_defalt_screenshot))
                .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade(400))
                .into(this.fragment.ivScreenShotPerview);
        // Glide loads asynchronously, so the fade-out starts without waiting for the image to
        // arrive.
        this.fragment.fadeOutView(this.fragment.screenshotRl);
    }
}
