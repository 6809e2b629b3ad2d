/*
 * Handles the buttons of a tip dialog that guards an action which must end recording and talk
 * first. The action itself runs in the passed callback.
 */
package com.garviza.video.plugin.playback.test;

import android.content.res.Configuration;
import android.view.View;

import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.garviza.video.plugin.c314.test.listener.CompletionListener;
import com.zendanor.video.tip.CommonDialog2;

class TipDialogClickListener implements CommonDialog2.CommonDialogListener {

    final PlayerViewHelper helper;
    final CompletionListener callback;

    TipDialogClickListener(
            PlayerViewHelper helper,
            CompletionListener callback
    ) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View button, CommonDialog2.CommonDialogButton confirm) {
        // Only OK stops the recording and the talk and runs the callback. Any other button just restores the
        // full-screen UI in landscape.
        if (confirm == CommonDialog2.CommonDialogButton.OK) {
            if (helper.fragment.playStatus.isRecording()) {
                // toggleRecord is called only while recording, because it would otherwise start a
                // recording.
                helper.fragment.toggleRecord();
            }

            if (helper.fragment.playStatus.isTalking()) {
                helper.fragment.player.setTalking(false);
            }
            // The callback runs only after recording and talk have been stopped.
            this.callback.onComplete();
        } else {
            if (helper.fragment.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((SpecialVideoActivity) helper.fragment.getActivity()).setFullScreenUi();
            }
        }
        // The dialog is dismissed whatever button was pressed.
        dialog.dismiss();
    }
}
