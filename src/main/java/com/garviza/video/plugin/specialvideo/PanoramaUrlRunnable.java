/*
 * Shows a device panorama image from a URL, or the placeholder when the URL is null or empty, in
 * which case panoramaUrl keeps its old value.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendanor.video.base.context.BaseApplication;

class PanoramaUrlRunnable implements Runnable {
    final SpecialVideoFragment fragment;
    final String url;

    PanoramaUrlRunnable(SpecialVideoFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(url)) {
            fragment.panoramaUrl = url;
            fragment.setPlaceholderVisible(false);
            // Memory and disk caching are both turned off, so every run fetches the URL again; the
            // same drawable serves as placeholder and error image.
            RequestOptions options = new RequestOptions().error(R.drawable.first_panorama)
                    .placeholder(R.drawable.first_panorama)
                    .skipMemoryCache(true);
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(BaseApplication.context).load(url)
                    .apply(options)
                    .into(fragment.overall);
        } else {
            fragment.setPlaceholderVisible(true);
        }
    }
}
