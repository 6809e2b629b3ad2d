/*
 * RxJava success action for a device-message lookup that hands the result and the stored Context
 * to RemoteControlService.setPushNotices.
 */
package com.zendanor.video.remote;

import android.content.Context;

import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class DevMsgSuccess implements Action1<GetDevMsgByMsgIdResult> {

    final RemoteControlService service;
    final Context context;

    DevMsgSuccess(RemoteControlService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void call(GetDevMsgByMsgIdResult getDevMsgByMsgIdResult) {
        LogUtil.e("plugin-push", "getDevMsgByMsgIdResult:" + getDevMsgByMsgIdResult);
        // A result whose message list is null is logged but not forwarded, so setPushNotices only
        // sees results that carry a message list.
        if (getDevMsgByMsgIdResult.getMsgs() != null) {
            service.setPushNotices(context, getDevMsgByMsgIdResult);
        }
    }
}
