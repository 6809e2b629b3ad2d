/*
 * Dialog listener for a video-quality change. OK restarts the player, while any other button flips
 * the fragment's channel number back.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tip.CommonDialog2;

class VideoQualityDialogListener implements CommonDialog2.CommonDialogListener {
    final IpcVideoFragment fragment;

    VideoQualityDialogListener(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog2, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            // restartPlayback() runs before replay(), and the dialog is dismissed after either
            // branch.
            this.fragment.video_player.restartPlayback();
            this.fragment.video_player.replay();
        } else {
            // chNo toggles between 0 and 1. Any other value, such as 2, becomes 0.
            this.fragment.chNo = this.fragment.chNo == 0 ? 1 : 0;
            Log.d(IpcVideoFragment.TAG, "mVideoQualityPopupWindow, onDialogClick NO, reset chNo " + this.fragment.chNo);
        }
        commonDialog2.dismiss();
    }
}
