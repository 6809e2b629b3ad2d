/*
 * Completion hook that, once the awaited work finishes, opens the URL captured at construction
 * through the fragment's openMediaFile.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.c314.test.listener.CompletionListener;

class PlayCallback implements CompletionListener {
    final IJKPlayerFragment fragment;
    final String url;

    PlayCallback(IJKPlayerFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onComplete() {
        fragment.openMediaFile(url);
    }
}
