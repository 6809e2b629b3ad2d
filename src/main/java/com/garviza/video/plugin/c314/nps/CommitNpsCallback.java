package com.garviza.video.plugin.c314.nps;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.Subscriber;

/**
 * On success the stream completes without emitting. On failure the message becomes the error,
 * and the code and the response are only logged.
 */
class CommitNpsCallback implements ICallback {
    final CommitNpsCall call;
    final Subscriber subscriber;

    CommitNpsCallback(CommitNpsCall call, Subscriber subscriber) {
        this.call = call;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int code, String msg, String response) {
        Log.d("NpsModelImpl", "commitNPS onFailure: i : " + code + " s: " + msg + " s1 : " + response);
        subscriber.onError(new Exception(msg));
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        Log.d("NpsModelImpl", "NpsPresenterImpl onSuccess: " + response);
        subscriber.onCompleted();
    }
}
