/*
 * Receives the result of a PTZ command and records the outcome in the player's lastPtzCode.
 */
package com.velravik.player;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

class PtzCtrlObserver extends Subscriber<BaseCmdResponse> {
    final SPlayer player;

    PtzCtrlObserver(SPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompleted() {
        player.lastPtzCode = 0;
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("OnTouch", e);
        if (e instanceof BaseCmdResponse) {
            int code = ((BaseCmdResponse) e).getCode();
            // Only 20182 is kept; every other error code stores 0, and 20181 also tells the touch
            // listener, passing a null command. Errors that are not a BaseCmdResponse leave
            // lastPtzCode as it was.
            player.lastPtzCode = code == 20182 ? code : 0;
            if (code == 20181 && player.onScreenTouchListener != null) {
                player.onScreenTouchListener.onPtzCommand(null);
            }
        }
    }

    @Override
    public void onNext(BaseCmdResponse response) {
        player.lastPtzCode = 0;
        LogUtil.e("OnTouch", "ptzCtrl onSuccess");
    }
}
