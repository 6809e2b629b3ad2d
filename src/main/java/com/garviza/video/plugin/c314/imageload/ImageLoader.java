/*
 * Wraps Glide in one shared instance. load shows request.loadingImage while the url loads and
 * request.errorImage if loading fails, and ties the request to the view's lifecycle through
 * Glide.with.
 */
package com.garviza.video.plugin.c314.imageload;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into views through Glide.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(ImageLoadRequest request) {
        Glide.with(request.imageView)
                .load(request.url)
                .apply(new RequestOptions().placeholder(request.loadingImage).error(request.errorImage))
                .into(request.imageView);
    }
}
