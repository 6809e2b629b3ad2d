/*
 * Receives the result of SensorModeManager.getSensorMode. It logs the time taken since the request
 * was built and forwards the mode or the error to the manager's listener, tagged CODE_GET_MODE.
 * Completion is ignored.
 */
package com.zendanor.video.settings.sensor;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.GetSensorModeResponse;

import rx.Subscriber;

class GetSensorModeSubscriber extends Subscriber<GetSensorModeResponse> {
    final SensorModeManager owner;
    final long startTime;

    GetSensorModeSubscriber(SensorModeManager owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }
    @Override
    public void onNext(GetSensorModeResponse response) {
        // startTime is taken in getSensorMode before the request is built, so this elapsed time
        // also includes the request setup.
        Log.i(SensorModeManager.TAG,"getSensorMode success:  use time= "+(System.currentTimeMillis() - startTime));
        // The listener is read when the result arrives, so a setListener(null) made before then
        // drops the result.
        if (owner.listener != null) {
            // Forwards only the mode taken from the response, not the whole response.
            owner.listener.onSuccess(SensorModeManager.CODE_GET_MODE, response.getMode());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(SensorModeManager.TAG,"getSensorMode onError:  use time= "+(System.currentTimeMillis() - startTime)+",e="+e);
        if (owner.listener != null) {
            owner.listener.onError(SensorModeManager.CODE_GET_MODE, e);
        }
    }

    @Override
    public void onCompleted() {

    }
}
