/*
 * Maps one talk PlayState onto the talk button: enabled state, alpha, selected flag and label
 * color, with a tip or toast for the already-talking and failure states. Starting states lock the
 * button dimmed, and running or a failed stop keep it selected in blue. Every other state returns
 * it to idle only while the device is online or its status is unknown.
 */
package com.garviza.video.plugin.control.view;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.mode.PlayerMode.DeviceOnlineState;
import com.velravik.player.listener.PlayState;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class TalkStateRunnable implements Runnable {
    final FunctionControllerView controllerView;
    final PlayState state;

    TalkStateRunnable(FunctionControllerView functionControllerView, PlayState playState) {
        this.controllerView = functionControllerView;
        this.state = playState;
    }

    @Override // java.lang.Runnable
    public void run() {
        // While starting, the button is disabled and drawn at 0.6 alpha; the return skips the
        // later branches.
        if (this.state == PlayState.STARTED || this.state == PlayState.STARTING) {
            this.controllerView.talkItem.setEnabled(false);
            this.controllerView.talkItem.setAlpha(0.6f);
            this.controllerView.talkItem.setSelected(false);
            this.controllerView.talkText.setTextColor(this.controllerView.getResources().getColor(R.color.hm_main_text_second_color));
            return;
        }
        // Already talking: the button returns to idle and a retry tip is shown.
        if (this.state == PlayState.TALK_ALREADY) {
            this.controllerView.talkItem.setEnabled(true);
            this.controllerView.talkItem.setAlpha(1.0f);
            this.controllerView.talkItem.setSelected(false);
            this.controllerView.talkText.setTextColor(this.controllerView.getResources().getColor(R.color.hm_main_text_second_color));
            ToastUtil.showTip(BaseApplication.appContext, R.string.talking_retry);
        } else if (this.state == PlayState.START_FAIL) {
            this.controllerView.talkItem.setEnabled(true);
            this.controllerView.talkItem.setAlpha(1.0f);
            this.controllerView.talkItem.setSelected(false);
            this.controllerView.talkText.setTextColor(this.controllerView.getResources().getColor(R.color.hm_main_text_second_color));
            ToastUtil.showToast(BaseApplication.appContext, R.string.open_talk_fail);
        } else if (this.state == PlayState.RUNNING) {
            this.controllerView.talkItem.setEnabled(true);
            this.controllerView.talkItem.setAlpha(1.0f);
            this.controllerView.talkItem.setSelected(true);
            this.controllerView.talkText.setTextColor(this.controllerView.getResources().getColor(R.color.hm_primary_blue));
        } else if (this.state == PlayState.STOPPING) {
            this.controllerView.talkItem.setEnabled(false);
            this.controllerView.talkItem.setAlpha(1.0f);
            this.controllerView.talkItem.setSelected(false);
            this.controllerView.talkText.setTextColor(this.controllerView.getResources().getColor(R.color.hm_main_text_second_color));
        } else if (this.state == PlayState.STOP_FAIL) {
            this.controllerView.talkItem.setEnabled(true);
            this.controllerView.talkItem.setAlpha(1.0f);
            this.controllerView.talkItem.setSelected(true);
            this.controllerView.talkText.setTextColor(this.controllerView.getResources().getColor(R.color.hm_primary_blue));
            ToastUtil.showToast(BaseApplication.appContext, R.string.close_talk_fail);
        } else if (this.controllerView.deviceStatus == null || this.controllerView.deviceStatus == DeviceOnlineState.ONLINE) {
            this.controllerView.talkItem.setEnabled(true);
            this.controllerView.talkItem.setAlpha(1.0f);
            this.controllerView.talkItem.setSelected(false);
            this.controllerView.talkText.setTextColor(this.controllerView.getResources().getColor(R.color.hm_main_text_second_color));
        }
    }
}
