/*
 * Handles the fetched state of a VoIP call message for VoipCallActivity. A message younger than
 * 120 s is acted on by status: NO_ANSWER sets up a call session and sends a VoIP message for the
 * device. ACCEPT shows a notification and also goes to onDevMsgStatus, like every other status. An
 * older message is reported as timed out, and the app is finished on the UI thread.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.result.v5.message.GetVoipStateResult;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class VoipStateCallback implements Action1<GetVoipStateResult> {
  final VoipCallActivity activity;

  VoipStateCallback(VoipCallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(GetVoipStateResult response) {
    Log.save(VoipCallActivity.TAG, "getVoipState() --> success.( MsgStatus : " + response.getMsgStatus() + ") getCreatetime: " + response.getCreatetime() + " System.currentTimeMillis() : " + System.currentTimeMillis());
    // 判断如果超过2分钟,提示超时
    if ((System.currentTimeMillis() / 1000) - response.getCreatetime() < 120) {
      // Elapsed seconds are now/1000 minus getCreatetime: now 1,000,100 s and created 1,000,000 s
      // give 100, so the status is handled; created 999,950 gives 150, which goes to the timeout
      // branch.
      MsgStatus msgStatus1 = response.getMsgStatus();
      if (msgStatus1 == MsgStatus.NO_ANSWER) {
        Log.save(VoipCallActivity.TAG, "getVoipState() --> ( MsgStatus : " + msgStatus1 + ") ");
        // If the device is missing from the cache, reloadDevices is requested before the session
        // is set up.
        if (DeviceCache.getInstance().getDevice(activity.deviceUuid) == null) {
          activity.callManager.reloadDevices();
        }
        activity.initCallSession();
        activity.callPresenter.sendVoipMessage(1006, activity.deviceUuid, AccountType.getAccoutType(activity.accountType),
            VelravikApplication.getInstance().getAccountName(), 0,
            0, "", "", activity.deviceUuid,
            ThirdMode.CODE.getType());
        SmarthomeManager2
            .getInstance(VelravikApplication.getInstance().getAppSecret())
            .pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "0", 0,
                System.currentTimeMillis() - activity.callStartTime, "0");
      } else {
        // ACCEPT gets a notification and an event first, then still goes through onDevMsgStatus
        // like any other status except NO_ANSWER.
        if (msgStatus1 == MsgStatus.ACCEPT) {
          Log.save(VoipCallActivity.TAG, " getVoipState() -->  msg(code) already  ACCEPT");
          activity.showCallNotification(activity, MsgStatus.ACCEPT);
          SmarthomeManager2
              .getInstance(VelravikApplication.getInstance().getAppSecret())
              .pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "0", 1,
                  System.currentTimeMillis() - activity.callStartTime, "-50000");
        }
        activity.onDevMsgStatus(msgStatus1);
      }
    } else {
      // 超过2分钟超时错误
      SmarthomeManager2
          .getInstance(VelravikApplication.getInstance().getAppSecret())
          .pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "0", 2,
              System.currentTimeMillis() - activity.callStartTime, "-50001:voip msg timeout");
      Log.save(VoipCallActivity.TAG, " getVoipState() -->  voip msg timeout (code),systemTime = " + System.currentTimeMillis() + "; voipStateCreate Time = " + response.getCreatetime());
      // The toast and finish run through runOnUiThread, since this callback is not assumed to
      // arrive on the UI thread.
      activity.runOnUiThread(new VoipTimeoutRunnable(this));
    }
  }
}
