/*
 * Success action for a device-message lookup. It reaches the BindServiceTask two parent links
 * above its HmsCodeCallback holder and passes that task's service and context to setPushNotices.
 */
package com.zendanor.video.remote;

import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class NestedDevMsgSuccess implements Action1<GetDevMsgByMsgIdResult> {

    final HmsCodeCallback holder;

    NestedDevMsgSuccess(HmsCodeCallback holder) {
        this.holder = holder;
    }

    @Override
    public void call(GetDevMsgByMsgIdResult getDevMsgByMsgIdResult) {
        LogUtil.e("plugin-push", "getDevMsgByMsgIdResult:" + getDevMsgByMsgIdResult);
        // Results with a null message list stop here after logging.
        if (getDevMsgByMsgIdResult.getMsgs() != null) {
            BindServiceTask outer = holder.parent.parent;
            outer.service.setPushNotices(outer.context, getDevMsgByMsgIdResult);
        }
    }
}
