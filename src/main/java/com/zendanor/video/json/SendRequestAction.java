/*
 * Runs after the SDK reports a successful send and starts the 15-second timeout for that request
 * on the manager's shared timer.
 */
package com.zendanor.video.json;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.functions.Action1;

class SendRequestAction implements Action1<BaseCmdResponse> {
    final JsonCmdManager manager;
    final JsonRequest request;

    SendRequestAction(JsonCmdManager manager, JsonRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse) {
        Log.d("JsonCmdManager", "getRecordList sendRequest, " + "data send, start timer");
        // The timeout starts only once the send has succeeded, so time spent sending is not
        // counted.
        manager.timer.schedule(new TimeoutTask(this), 15000L);
    }

}
