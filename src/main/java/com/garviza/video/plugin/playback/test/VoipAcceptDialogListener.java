/*
 * Handles the cellular-data confirmation before answering a call. On OK it marks the message
 * accepted, stops the call manager's call, reports the ACCEPT status and stops the audio service.
 * It then switches to the talk layout, stops playback and starts talk with the device; every
 * button closes the dialog.
 */
package com.garviza.video.plugin.playback.test;

import android.content.Intent;
import android.view.View;

import com.garviza.video.plugin.c314.call.service.AudioService;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.zendanor.video.tip.CellularDialogBuilder;
import com.fenravio.libijkplayer.DeviceCommands;

class VoipAcceptDialogListener implements CellularDialogBuilder.OnButtonClickListener {
    final IJKVoipActivity activity;
    VoipAcceptDialogListener(IJKVoipActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onButtonClick(CellularDialogBuilder alertDialog, View view, CellularDialogBuilder.ButtonType button) {
        if (button == CellularDialogBuilder.ButtonType.OK) {
            // msgStatus is set first, and VoipStateObserver replays after a network change only
            // while it is ACCEPT.
            activity.msgStatus = MsgStatus.ACCEPT;
            activity.callManager.stopCall();
            activity.callManager.updateMsgStatus(102, activity.deviceId, MsgStatus.ACCEPT);
            activity.stopService(new Intent(activity, AudioService.class));

            activity.binding.callingLayout.setVisibility(View.VISIBLE);
            activity.binding.incomingCallLayout.setVisibility(View.GONE);
            activity.binding.talkControlLayout.setVisibility(View.VISIBLE);
            activity.playerController.stopPlayback();
            DeviceCommands.startTalk(activity.deviceId);
        }
        alertDialog.dismiss();
    }
}
