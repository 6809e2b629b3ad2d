/*
 * A click listener for IpcVideoFragment2 that sends the click through the player's
 * viewHelper.confirmExit with a HouseGuardClickCallback.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.playback.test.IJKPlayerFragment;

class IjkPlayerMoreClickListener implements View.OnClickListener {
    final IpcVideoFragment2 owner;

    IjkPlayerMoreClickListener(IpcVideoFragment2 target) {
        owner = target;
    }

    @Override
    public void onClick(View view) {
        IJKPlayerFragment player = owner.playerFragment;
        // With no player fragment, the click is ignored.
        if (player != null) {
            player.viewHelper.confirmExit(new HouseGuardClickCallback(this));
        }
    }
}
