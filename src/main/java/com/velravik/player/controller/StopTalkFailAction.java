/*
 * Handles a failed stop-talk command. The error code is taken from a BaseCmdResponse, or set to -1
 * for any other throwable, and is used only in the log. The listener is told STOPPED when graceful
 * is set, and STOP_FAIL otherwise.
 */
package com.velravik.player.controller;

import com.velravik.player.listener.PlayState;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class StopTalkFailAction implements Action1<Throwable> {

    final TalkController controller;

    /**
     * When true, a failed stop is still reported to listeners as STOPPED.
     */
    final boolean graceful;

    final PlayTarget target;

    StopTalkFailAction(TalkController controller, boolean graceful, PlayTarget target) {
        this.controller = controller;
        this.graceful = graceful;
        this.target = target;
    }

    @Override
    public void call(Throwable throwable) {
        int result;
        if (throwable instanceof BaseCmdResponse) {
            result = ((BaseCmdResponse) throwable).getCode();
        } else {
            result = -1;
        }
        if (graceful) {
            controller.playerListener.onTalkStateChanged(target, PlayState.STOPPED);
            LogUtil.s("AudioController", "stopTalk controller command failed errCode = " + result  + " propagate STOPPED");
        } else {
            // If reporting STOP_FAIL throws IllegalStateException, NullPointerException or
            // IllegalThreadStateException, the catch logs it and reports STOPPED instead. For
            // example, a listener that throws IllegalStateException on STOP_FAIL gets a second
            // call with STOPPED. Any other exception propagates to the caller.
            try {
                controller.playerListener.onTalkStateChanged(target, PlayState.STOP_FAIL);
                LogUtil.s("AudioController", "stopTalk controller command failed errCode = " + result + " propagate STOP_FAIL");
            } catch (IllegalStateException e) {
                LogUtil.e("AudioRecord", "stopTalk IllegalStateException ");
                controller.playerListener.onTalkStateChanged(target, PlayState.STOPPED);
            } catch (NullPointerException e) {
                LogUtil.e("AudioRecord", "stopTalk NullPointerException ");
                controller.playerListener.onTalkStateChanged(target, PlayState.STOPPED);
            } catch (IllegalThreadStateException e) {
                LogUtil.e("AudioRecord", "stopTalk IllegalThreadStateException ");
                controller.playerListener.onTalkStateChanged(target, PlayState.STOPPED);
            }
        }
    }
}
