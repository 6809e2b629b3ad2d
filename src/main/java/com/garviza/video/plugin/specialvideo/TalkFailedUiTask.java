/*
 * Runnable that moves the talk control into a failure state and turns off the player's talk
 * indicator.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.player.listener.PlayState;

class TalkFailedUiTask implements Runnable {
    final IpcVideoFragment fragment;
    final Object resultCode;

    TalkFailedUiTask(IpcVideoFragment fragment, Object resultCode) {
        this.fragment = fragment;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // resultCode must be an Integer for this cast. The code 20181 maps to TALK_ALREADY, and
        // every other code maps to START_FAIL.
        if ((Integer) resultCode == 20181) {
            fragment.function_controller_view.setTalkingState(PlayState.TALK_ALREADY);
        } else {
            fragment.function_controller_view.setTalkingState(PlayState.START_FAIL);
        }
        fragment.video_player.setTalkStatusUI(false);
    }
}
