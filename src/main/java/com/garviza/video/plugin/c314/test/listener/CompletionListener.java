/*
 * Callback interface with a single no-argument method, onComplete, signalling that an operation
 * finished.
 */
package com.garviza.video.plugin.c314.test.listener;

public interface CompletionListener {
    void onComplete();
}
