/*
 * Handles a cloud-state result for one push message. It records the state on the service, builds
 * an AlarmMessage for the message, saves it through the service, and then opens the message screen
 * with the given context.
 */
package com.zendanor.video.remote;

import android.content.Context;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.thumbnail.ThumbPathHelper;

import rx.functions.Action1;

class CloudStateHandler implements Action1<GetCloudStateResult> {
    final RemoteControlService service;
    final PushMsg msg;
    final Context context;

    CloudStateHandler(RemoteControlService service, PushMsg msg, Context context) {
        this.service = service;
        this.msg = msg;
        this.context = context;

    }

    @Override
    public void call(GetCloudStateResult getCloudStateResult) {
        LogUtil.e("plugin-push", "getCloudStateResult :");
        LogUtil.e("plugin-push",
                "getCloudStateResult :" + getCloudStateResult.getCloudStates().get(0).getCloudState());

        // Only the first cloud-state entry is read, both for the log and for updateCloudState.
        service.updateCloudState(getCloudStateResult.getCloudStates().get(0).getCloudState());
        // Built the same way as PushMsgFetcher.toPushMsgItem, except that resources come from the
        // given context and cloudOpened is set.
        AlarmMessage recordItem = new AlarmMessage();
        recordItem.setPushMsg(msg);
        recordItem.setId(msg.getPushId());
        recordItem.setUtcTime(msg.getCreateTime());

        recordItem.setMsgTitle(AlarmMessage.getWarnMsgDesc(msg));
        recordItem.setMsgIcon(context.getResources().getDrawable(AlarmMessage.getWarnMsgIconId(msg)));
        recordItem.setDeviceId(msg.getDeviceId());

        recordItem.setCloudOpened(VelravikApplication.getInstance().getPushState());
        String thumbFilePath = ThumbPathHelper.getThumbFilePath(VelravikApplication.getInstance(), msg.getPushId(), UserCache.getCache().getUser().getUserAccountName());

        recordItem.setThumbFilePath(thumbFilePath);
        // Saving happens before startMessageActivity, so the item is already stored when the
        // screen is launched.
        service.saveAlarmMessage(recordItem);

        service.startMessageActivity(context);
    }
}
