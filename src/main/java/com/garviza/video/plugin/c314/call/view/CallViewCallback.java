package com.garviza.video.plugin.c314.call.view;

import com.velravik.sdk.platform.constant.push.MsgStatus;

/**
 * The ringing screen of a device's call: told when the call has been answered, refused or has
 * ended elsewhere, and when the line is busy.
 */
public interface CallViewCallback {

    void onCallBusy();

    void onDevMsgStatus(MsgStatus msgStatus);
}
