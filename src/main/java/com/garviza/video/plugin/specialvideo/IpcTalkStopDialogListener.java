/*
 * Handles the dialog that confirms stopping talk or recording on the IPC video fragment. OK stops
 * whatever the video player is doing and reports true to the StopConfirmListener. Any other button
 * reports false. The result is always delivered before the dialog is dismissed.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.velravik.player.listener.PlayState;
import com.zendanor.video.tip.CommonDialog2;

/**
 * 该类职责：
 * 1，监听按钮操作
 * 2，回调是否动作
 */
class IpcTalkStopDialogListener implements CommonDialog2.CommonDialogListener {
    final IpcVideoFragment fragment;
    final IpcVideoFragment.StopConfirmListener listener;

    IpcTalkStopDialogListener(IpcVideoFragment ipcVideoFragment, IpcVideoFragment.StopConfirmListener stopConfirmListener) {
        this.fragment = ipcVideoFragment;
        this.listener = stopConfirmListener;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View anchorView, CommonDialog2.CommonDialogButton clickButton) {
        if (clickButton == CommonDialog2.CommonDialogButton.OK) {
            // The branches are checked in order, so the combined case comes first. When recording
            // and talking are both active, both are stopped and the controller's talk state is set
            // to END.
            if (fragment.video_player.isRecording() && fragment.video_player.isTalking()) {
                fragment.video_player.stopRecording();
                fragment.video_player.setTalking(false);
                fragment.function_controller_view.setTalkingState(PlayState.END);
            } else if (fragment.video_player.isRecording()) {
                fragment.video_player.stopRecording();
            } else if (fragment.video_player.isTalking()) {
                fragment.video_player.setTalking(false);
                fragment.function_controller_view.setTalkingState(PlayState.END);
            } else if (fragment.isTalking()) {
                fragment.stopVideo(true);
            }
            this.listener.onConfirm(true);
        } else {
            this.listener.onConfirm(false);
            // Cancelling in screen mode 2 reapplies the full-screen UI. The cast requires the host
            // activity to be a SpecialVideoActivity.
            if (this.fragment.screenMode == 2) {
                ((SpecialVideoActivity) fragment.getActivity()).setFullScreenUi();
            }
        }
        dialog.dismiss();
    }
}
