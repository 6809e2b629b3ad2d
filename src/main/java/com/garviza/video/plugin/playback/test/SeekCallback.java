/*
 * Completion callback that either restarts 4K live playback at the stored position or stops
 * playback.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.c314.test.listener.CompletionListener;

class SeekCallback implements CompletionListener {

    final PlayerViewHelper helper;
    final int position;

    SeekCallback(PlayerViewHelper helper, int position) {
        this.helper = helper;
        this.position = position;
    }

    @Override
    public void onComplete() {
        // For example, position 150 starts live 4K at 150 with false, while position 50 stops
        // playback.
        if (position >= 100) {
            helper.fragment.player.startLive4K(helper.fragment.deviceId, position, false);
            return;
        }
        helper.fragment.player.stopPlayback();
    }
}
