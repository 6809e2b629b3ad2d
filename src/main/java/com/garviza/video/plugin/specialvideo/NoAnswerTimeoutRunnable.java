/*
 * Timeout check for an incoming call: if the message was not accepted and the activity still
 * exists, it shows the no-answer notification, logs the timeout and clears the app cache;
 * otherwise it does nothing.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.zendanor.video.util.AppCacheUtil;

class NoAnswerTimeoutRunnable implements Runnable {
    final VoipCallActivity activity;

    NoAnswerTimeoutRunnable(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.msgStatus != MsgStatus.ACCEPT && !activity.isDestroyed()) {
            activity.showCallNotification(activity, MsgStatus.NO_ANSWER);
            Log.save(VoipCallActivity.TAG, "timeout no answer");
            AppCacheUtil.clearCache();
        }
    }
}
