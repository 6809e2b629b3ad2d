/*
 * A runnable that shows the cloud video sign network error tip on SpecialVideoFragment2's player
 * controller view. It does nothing when that view is null.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.view.PlayerControllerView;

class SignErrorRunnable implements Runnable {
    final SpecialVideoFragment2 fragment;

    SignErrorRunnable(SpecialVideoFragment2 target) {
        fragment = target;
    }

    @Override
    public void run() {
        PlayerControllerView playerControllerView = fragment.mPlayerControllerView;
        if (playerControllerView != null) {
            playerControllerView.showErrorTip(R.string.cloud_video_sign_net_error);
        }
    }
}
