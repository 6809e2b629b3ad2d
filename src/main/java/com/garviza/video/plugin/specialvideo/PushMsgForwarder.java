/*
 * Passes a push message chosen in the cloud and SD fragment to SpecialVideoFragment2's
 * downloadManager.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;
import com.velravik.sdk.platform.entity.v3.PushMsg;

class PushMsgForwarder implements SpecialCloudAndSDFragment2.PushMsgListener {
    final SpecialVideoFragment2 fragment;

    PushMsgForwarder(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPushMsgSelected(PushMsg pushMsg) {
        // While downloadManager is null the message is dropped, not queued.
        if (fragment.downloadManager != null) {
            fragment.downloadManager.setPushMsg(pushMsg);
        }
    }
}
