/*
 * Reports the reply to a stop-live command to the shared DeviceCommands.listener. Success calls
 * onPlayerReleased with STOP_LIVE and an empty string, and error calls onPlayerPrepared with
 * STOP_LIVE and the throwable. It logs the time since DeviceCommands.lastCommandTime and changes
 * no playback status.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.Subscriber;

final class StopLiveSubscriber extends Subscriber<BaseCmdResponse> {
    @Override
    public void onCompleted() {
        Log.w(DeviceCommands.LOG_TAG,"stopVideo onCompleted");
    }
    @Override
    public void onError(Throwable e) {
        Log.w(DeviceCommands.LOG_TAG,"stopVideo onError use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        // Read once so the null check and the call use the same listener.
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerPrepared(DeviceCommand.STOP_LIVE, e);
        }
    }
    @Override
    public void onNext(BaseCmdResponse baseCmdResponse) {
        Log.w(DeviceCommands.LOG_TAG,"stopVideo success use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));

        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.STOP_LIVE,"");
        }
    }
}
