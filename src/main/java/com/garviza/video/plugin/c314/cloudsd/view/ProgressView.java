/*
 * Marks the start of a load and whether it later succeeded.
 */
package com.garviza.video.plugin.c314.cloudsd.view;

public interface ProgressView {
    void onLoadStart();

    void onLoadFinished(boolean isSucceed);
}
