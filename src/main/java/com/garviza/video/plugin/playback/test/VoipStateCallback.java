/*
 * Handles the fetched state of an incoming VoIP message. For a message created less than two
 * minutes ago: NO_ANSWER sends a voip message and reports status 0; ACCEPT shows the call
 * notification and reports 1; every status except NO_ANSWER then goes to onDevMsgStatus. An older
 * message reports status 2 and posts VoipTimeoutRunnable. Each report carries the milliseconds
 * since lastCallTime.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.result.v5.message.GetVoipStateResult;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class VoipStateCallback implements rx.functions.Action1<GetVoipStateResult> {
    final IJKVoipActivity activity;
    VoipStateCallback(IJKVoipActivity activity) {
        this.activity = activity;
    }
    @Override
    public void call(GetVoipStateResult getVoipStateResult) {
        Log.save("IJKVoipActivity", "getVoipState() --> success.( MsgStatus : " + getVoipStateResult.getMsgStatus() + ") " + "getCreatetime: " + getVoipStateResult.getCreatetime() + ""
                + " System.currentTimeMillis() : " + System.currentTimeMillis());
        //只处理两分钟内创建的voip消息
        if ((System.currentTimeMillis() / 1000 - getVoipStateResult.getCreatetime()) < 120) {
            MsgStatus msgStatus = getVoipStateResult.getMsgStatus();
            if(msgStatus==MsgStatus.NO_ANSWER) {
                Log.w("IJKVoipActivity", "getVoipState() --> ( MsgStatus : " + msgStatus + ") ");
                activity.callManager.sendVoipMessage(1006, activity.deviceId, AccountType.getAccoutType(activity.accountType),
                        VelravikApplication.getInstance().getAccountName(), 0, 0, "", "", activity.deviceId, ThirdMode.CODE.getType());
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "0", 0, System.currentTimeMillis() - activity.lastCallTime, "0");
            }else{
                // ACCEPT also shows the call notification and reports status 1. Every status
                // except NO_ANSWER then goes to onDevMsgStatus.
                if (msgStatus == MsgStatus.ACCEPT) {
                    Log.save("IJKVoipActivity", " getVoipState() -->  msg(code) already  ACCEPT");
                    activity.showCallNotification(activity, MsgStatus.ACCEPT);
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "0", 1, System.currentTimeMillis() - activity.lastCallTime, "-50000");
                }
                activity.onDevMsgStatus(msgStatus);
            }
        } else {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "0", 2, System.currentTimeMillis() - activity.lastCallTime, "-50001:voip msg timeout");
            Log.save("IJKVoipActivity", " getVoipState() -->  voip msg timeout (code)" + "," + "systemTime = " + System.currentTimeMillis() + "; voipStateCreate Time = " + getVoipStateResult.getCreatetime());
            // The timeout toast and cache clearing are posted with runOnUiThread so they run on
            // the main thread.
            activity.runOnUiThread(new VoipTimeoutRunnable(this));
        }
    }
}
