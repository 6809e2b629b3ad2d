package com.garviza.video.plugin.c314.nps;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.Subscriber;

/**
 * On success the stream completes without emitting. On failure the message s becomes the error,
 * and i and s1 are only logged.
 */
class CommitNpsCallback implements ICallback {
    final CommitNpsCall call;
    final Subscriber subscriber;

    CommitNpsCallback(CommitNpsCall call, Subscriber subscriber) {
        this.call = call;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int i, String s, String s1) {
        Log.d("NpsModelImpl", "commitNPS onFailure: i : " + i + " s: " + s + " s1 : " + s1);
        subscriber.onError(new Exception(s));
    }

    @Override
    public void onSuccess(int i, String s, String s1) {
        Log.d("NpsModelImpl", "NpsPresenterImpl onSuccess: " + s1);
        subscriber.onCompleted();
    }
}
