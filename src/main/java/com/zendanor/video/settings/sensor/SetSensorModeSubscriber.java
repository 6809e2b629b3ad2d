/*
 * Receives the result of SensorModeManager.setSensorMode. It logs the time taken since the request
 * was built and forwards the response code or the error to the manager's listener, tagged
 * CODE_SET_MODE. Completion is ignored.
 */
package com.zendanor.video.settings.sensor;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.Subscriber;

class SetSensorModeSubscriber extends Subscriber<BaseCmdResponse> {
    final SensorModeManager owner;
    final long startTime;

    SetSensorModeSubscriber(SensorModeManager owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e(SensorModeManager.TAG,"setSensorMode onError:  use time= "+(System.currentTimeMillis() - startTime)+",e="+e);
        // The listener is read when the error arrives, so a null listener means the error is only
        // logged.
        if (owner.listener != null) {
            owner.listener.onError(SensorModeManager.CODE_SET_MODE, e);
        }
    }

    @Override
    public void onNext(BaseCmdResponse baseCmdResponse) {
        Log.i(SensorModeManager.TAG,"setSensorMode success:  use time= "+(System.currentTimeMillis() - startTime));
        if (owner.listener != null) {
            // Passes only the response's code as the data, not the whole response object.
            owner.listener.onSuccess(SensorModeManager.CODE_SET_MODE, baseCmdResponse.getCode());
        }
    }
}
