/*
 * Runnable that resets the talk control to STOPPED and clears the player's talking flag, both on
 * the same IpcVideoFragment.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.player.listener.PlayState;

class TalkStopTask implements Runnable {
    final IpcVideoFragment fragment;

    TalkStopTask(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.function_controller_view.setTalkingState(PlayState.STOPPED);
        this.fragment.video_player.setTalking(false);
    }
}
