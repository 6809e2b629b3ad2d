/*
 * Completion listener whose only action is to ask the player fragment to show its floating window.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.c314.test.listener.CompletionListener;

class PlayerRetryCallback implements CompletionListener {
    final IJKPlayerFragment fragment;
    PlayerRetryCallback(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onComplete() {
        fragment.showFloatWindow();
    }
}
