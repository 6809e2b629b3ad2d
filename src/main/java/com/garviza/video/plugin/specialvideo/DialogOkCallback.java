/*
 * Dialog listener for SpecialVideoFragment1. On OK, if recording is on, it reads the current URL
 * and posts an EventBusInfo with code 400006. If talking is on, talking is switched off. It then
 * runs the given PlaybackAction. Any button closes the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import com.zendanor.video.base.beans.EventBusInfo;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class DialogOkCallback implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment1 fragment;
    final SpecialVideoFragment1.PlaybackAction callback;

    DialogOkCallback(SpecialVideoFragment1 specialVideoFragment, SpecialVideoFragment1.PlaybackAction playbackAction) {
        this.fragment = specialVideoFragment;
        this.callback = playbackAction;
    }

    @Override
    public void onButtonClick(CommonDialog2 commonDialog, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            if (this.fragment.functionToggles.isRecording()) {
                this.fragment.videoPlayerFragment.getCurrentUrl();
                EventBus.getDefault().post(new EventBusInfo(400006, 1));
            }
            if (this.fragment.functionToggles.isTalking()) {
                this.fragment.videoPlayerFragment.setTalking(false);
            }
            // The action runs after both toggles are handled, so it starts with talking already
            // off.
            this.callback.perform();
        }
        // Cancel skips all of the above and only dismisses.
        commonDialog.dismiss();
    }
}
