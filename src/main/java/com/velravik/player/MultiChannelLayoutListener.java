package com.velravik.player;

import com.velravik.player.window.WindowController;

/**
 * Once the window is laid out, cuts it into the channel matrix and starts the channels.
 */
class MultiChannelLayoutListener implements WindowController.OnLayoutFinishListener {
    final SPlayer player;
    final int[][] data;
    final boolean mute;

    MultiChannelLayoutListener(SPlayer player, int[][] data, boolean mute) {
        this.player = player;
        this.data = data;
        this.mute = mute;
    }

    @Override
    public void onLayoutFinish() {
        player.setupMultiChannel(data, mute);
    }
}
