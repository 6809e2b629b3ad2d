/*
 * Reacts to the floating picture-in-picture view: a single click and a delete request both save a
 * log line and close the player fragment's float window, while a double tap does nothing.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;

class PipCloseListener implements FloatIJKView.FloatViewListener {

    final IJKPlayerFragment playerFragment;

    PipCloseListener(IJKPlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public void onMobileRequested() {
        Log.save(playerFragment.tag, "onClickPIPWindow, single click, close pip");
        playerFragment.floatWindow.close();
    }

    @Override
    public void onDeleteRequested() {
        Log.save(playerFragment.tag, "onClickPIPWindow, close pip");
        playerFragment.floatWindow.close();
    }

    @Override
    public void onDoubleTap() {

    }
}
