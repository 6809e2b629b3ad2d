/*
 * Pair of no-argument callbacks, onLoading and onReady, for reporting loading state.
 */
package com.garviza.video.plugin.c314.test.loading;

public interface LoadingListener {
    void onLoading();

    void onReady();
}
