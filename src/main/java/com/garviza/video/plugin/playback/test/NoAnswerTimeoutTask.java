/*
 * Delayed check for an incoming call: if the call was not accepted by the time this runs and the
 * activity is not destroyed, it shows a no-answer notification, saves a log line and clears the
 * app cache.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.zendanor.video.util.AppCacheUtil;

class NoAnswerTimeoutTask implements Runnable {
    final IJKVoipActivity activity;

    NoAnswerTimeoutTask(IJKVoipActivity iJKVoipActivity) {
        activity = iJKVoipActivity;
    }

    @Override
    public void run() {
        if (activity.msgStatus != MsgStatus.ACCEPT && !activity.isDestroyed()) {
            activity.showCallNotification(activity, MsgStatus.NO_ANSWER);
            Log.save("IJKVoipActivity", "timeout no answer");
            AppCacheUtil.clear();
        }
    }
}
