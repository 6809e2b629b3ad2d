/*
 * Rx callback that applies a message-push switch result to the held fragment through
 * SpecialVideoFragment.setPushMsgEnabled and then logs the fragment's field; a null result is
 * ignored.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;

import rx.functions.Action1;

class PushSwitchAction implements Action1<GetMsgPushSwitchResult> {
    final SpecialVideoFragment fragment;

    PushSwitchAction(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(GetMsgPushSwitchResult getMsgPushSwitchResult) {
        if (getMsgPushSwitchResult != null) {
            // When isSetMsg is false, isPushMsg is not read and push is reported as disabled.
            if (getMsgPushSwitchResult.isSetMsg()) {
                fragment.pushMsgEnabled = getMsgPushSwitchResult.isPushMsg();
                SpecialVideoFragment.setPushMsgEnabled(fragment, fragment.pushMsgEnabled);
            } else {
                SpecialVideoFragment.setPushMsgEnabled(fragment, false);
            }
            Log.e("velravik-push", "start status : " + fragment.pushMsgEnabled);
        }
    }
}
