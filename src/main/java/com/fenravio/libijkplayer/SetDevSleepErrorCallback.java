/*
 * Reports a failed sleep-state command. It logs the time since DeviceCommands.lastCommandTime and
 * passes the error message to the shared listener under SET_DEVICE_SLEEP.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

final class SetDevSleepErrorCallback implements Action1<Throwable> {

    @Override
    public void call(Throwable e) {
            Log.e(DeviceCommands.LOG_TAG, "setDevSleepStatus onError "
                    + " use time: " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime) + ",e=" + e);
            if (DeviceCommands.listener != null) {
                DeviceCommands.listener.onPlayerPrepared(DeviceCommand.SET_DEVICE_SLEEP, e.getMessage());
            }
    }
}
