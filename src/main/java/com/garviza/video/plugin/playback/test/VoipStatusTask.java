/*
 * Applies a call status received for the device to the voice-call activity, unless the activity
 * already holds NO_ANSWER, in which case the run does nothing.
 */
package com.garviza.video.plugin.playback.test;

import android.content.Intent;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.call.service.AudioService;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

class VoipStatusTask implements Runnable {
    final IJKVoipActivity activity;
    final MsgStatus status;

    VoipStatusTask(IJKVoipActivity activity, MsgStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        if (activity.msgStatus != MsgStatus.NO_ANSWER) {
            // ACCEPT only shows a notification and a toast. Any other status is handled as a
            // refusal: it also stops AudioService and notifies with REFUSE, whatever the actual
            // value was.
            if (status == MsgStatus.ACCEPT) {
                activity.showCallNotification(activity, MsgStatus.ACCEPT);
                ToastUtil.show(BaseApplication.context, R.string.already_accept);
            } else {
                activity.stopService(new Intent(activity, AudioService.class));
                activity.showCallNotification(activity, MsgStatus.REFUSE);
                ToastUtil.show(BaseApplication.context, R.string.already_hangup);
            }
            Log.d("IJKVoipActivity", "onGetDevMsgStatus  : " + status);
            // The cache is cleared in both branches, but only when the NO_ANSWER guard passed.
            AppCacheUtil.clearCache();
        }
    }
}
