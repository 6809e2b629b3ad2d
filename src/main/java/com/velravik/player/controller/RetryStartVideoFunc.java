/*
 * flatMap step of frame-timeout recovery. Once the close-connection response arrives, it sends a
 * fresh start-video command for the session's device at the session's quality.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;

import rx.Observable;
import rx.functions.Func1;

class RetryStartVideoFunc implements Func1<BaseCmdResponse, Observable<?>> {

    final VideoFrameTimeOutListener listener;

    RetryStartVideoFunc(VideoFrameTimeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public Observable<StartVideoResponse> call(BaseCmdResponse cmdResponse) {
        Log.save("VideoController", "startDanaIPCPlayer, frame timeout, retry cc");
        Command command = listener.session.controller.getCommand();
        CmdDeviceInfo cmdDeviceInfo = BaseController.createDeviceInfo(listener.session.device);
        // The request uses the default VIDEO connect info and a Device source type. retryWhen
        // passes failures to RetryCommandPolicy, built from the device id, 4, 500L, true and the
        // renderer. Only an error that the policy passes on reaches FrameRetryFailAction.
        return command.startVideo(cmdDeviceInfo, listener.session.controller.buildStartVideoRequestWithQuality(listener.session.device, SourceType.Device, listener.session.quality)).retryWhen(new RetryCommandPolicy(listener.session.device.getDeviceId(), 4, 500L, true, listener.session.renderer));
    }
}
