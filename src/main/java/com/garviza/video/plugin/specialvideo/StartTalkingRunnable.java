/*
 * A runnable that marks talking as RUNNING on the function controller and turns the player's sound
 * on.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.player.listener.PlayState;

class StartTalkingRunnable implements Runnable {
    final IpcVideoFragment fragment;

    StartTalkingRunnable(IpcVideoFragment target) {
        fragment = target;
    }

    @Override
    public void run() {
        fragment.function_controller_view.setTalkingState(PlayState.RUNNING);
        fragment.video_player.setSoundOn(true);
    }
}
