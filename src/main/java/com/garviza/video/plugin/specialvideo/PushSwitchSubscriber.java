/*
 * An Rx action that applies a message push switch result to SpecialVideoFragment1's smart-home
 * notification setting.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;

import rx.functions.Action1;

class PushSwitchSubscriber implements Action1<GetMsgPushSwitchResult> {
    final SpecialVideoFragment1 fragment;

    PushSwitchSubscriber(SpecialVideoFragment1 target) {
        fragment = target;
    }

    @Override
    public void call(GetMsgPushSwitchResult result) {
        // A null result changes nothing and logs nothing.
        if (result != null) {
            // When the switch has been set, pushMsgEnabled is updated and applied. Otherwise
            // notifications are turned off while pushMsgEnabled keeps its earlier value, and that
            // earlier value is what gets logged.
            if (result.isSetMsg()) {
                fragment.pushMsgEnabled = result.isPushMsg();
                fragment.setSmarthomeNotification(fragment.pushMsgEnabled);
            } else {
                fragment.setSmarthomeNotification(false);
            }
            Log.e("velravik-push", "start status : " + fragment.pushMsgEnabled);
        }
    }
}
