/*
 * Rx handler that applies the fetched message-push switch to SpecialVideoFragment2 and stores it
 * in the fragment's initialized flag.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;

import rx.functions.Action1;

class PushSwitchResultCallback implements Action1<GetMsgPushSwitchResult> {
    final SpecialVideoFragment2 fragment;

    PushSwitchResultCallback(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(GetMsgPushSwitchResult getMsgPushSwitchResult) {
        // A null result changes nothing and logs nothing.
        if (getMsgPushSwitchResult != null) {
            if (getMsgPushSwitchResult.isSetMsg()) {
                fragment.initialized = getMsgPushSwitchResult.isPushMsg();
                fragment.setPushSwitchState(fragment.initialized);
            } else {
                // When no setting has been stored, the switch shows as off, but initialized keeps
                // its earlier value, which is what the log line below prints.
                fragment.setPushSwitchState(false);
            }
            Log.e("velravik-push", "start status : " + fragment.initialized);
        }
    }
}
