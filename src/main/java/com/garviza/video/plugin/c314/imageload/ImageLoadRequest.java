package com.garviza.video.plugin.c314.imageload;

import android.widget.ImageView;

/**
 * One picture to show: where from, into which view, and what to show while loading and on failure.
 */
public class ImageLoadRequest {
    final ImageView imageView;
    final String url;
    int loadingImage;
    int errorImage;

    public ImageLoadRequest(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    public void setLoadingImage(int loadingImage) {
        this.loadingImage = loadingImage;
    }

    public void setErrorImage(int errorImage) {
        this.errorImage = errorImage;
    }
}
