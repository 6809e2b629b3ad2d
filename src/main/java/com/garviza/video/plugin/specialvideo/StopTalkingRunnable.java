/*
 * A runnable that marks talking as STOPPED on the function controller and turns the player's sound
 * off.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.player.listener.PlayState;

class StopTalkingRunnable implements Runnable {
    final IpcVideoFragment fragment;

    StopTalkingRunnable(IpcVideoFragment target) {
        fragment = target;
    }

    @Override
    public void run() {
        fragment.function_controller_view.setTalkingState(PlayState.STOPPED);
        fragment.video_player.setSoundOn(false);
    }
}
