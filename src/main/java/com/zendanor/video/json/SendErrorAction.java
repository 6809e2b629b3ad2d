/*
 * Handles a failed send of one request. It fails the caller's callback with an
 * IllegalArgumentException that wraps the SDK's error, then drops the pending entry so a late
 * reply is no longer routed to it.
 */
package com.zendanor.video.json;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class SendErrorAction implements Action1<Throwable> {
    final JsonCmdManager manager;
    final JsonCmdManager.JsonCallback callback;
    final JsonRequest request;

    SendErrorAction(JsonCmdManager manager, JsonCmdManager.JsonCallback callback, JsonRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e("JsonCmdManager", "getRecordList sendRequest, Throwable=" + throwable.getMessage());
        callback.onFailure(request.transactionId, new IllegalArgumentException("sendRequest failed sending data: " + throwable.getMessage(), throwable));
        this.manager.removeCallback(request.transactionId);
    }
}
