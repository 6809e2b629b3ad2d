/*
 * Fails one request with a TimeoutException 15 seconds after a successful send, unless its
 * callback has already been removed.
 */
package com.zendanor.video.json;

import com.garviza.foundation.logger.Log;

import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

class TimeoutTask extends TimerTask {

    final SendRequestAction subscriber;

    TimeoutTask(SendRequestAction subscriber) {
        super();
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // Runs on the timer thread; a null result means a reply, an error or unregister2 got there
        // first, so nothing is delivered.
        JsonCmdManager.JsonCallback callback = subscriber.manager.removeCallback(subscriber.request.transactionId);
        if (callback != null) {
            callback.onFailure(subscriber.request.transactionId, new TimeoutException("timeout executing task after 15000"));
        }
        Log.d("JsonCmdManager", "getRecordList sendRequest, " + "timer task for=" + subscriber.request.transactionId);
    }
}
