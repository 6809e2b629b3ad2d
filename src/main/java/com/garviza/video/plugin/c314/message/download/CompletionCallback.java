/*
 * Callback with a single no-argument completion notification.
 */
package com.garviza.video.plugin.c314.message.download;

public interface CompletionCallback {

    void onComplete();
}
