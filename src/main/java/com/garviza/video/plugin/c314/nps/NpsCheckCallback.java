package com.garviza.video.plugin.c314.nps;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.Subscriber;

/**
 * Adapts ICallback to an Rx Subscriber. A failure becomes onError, and a success emits the third
 * argument and then completes.
 */
class NpsCheckCallback implements ICallback {
    final Subscriber subscriber;
    final NpsQuestionsOnSubscribe presenter;


    NpsCheckCallback(NpsQuestionsOnSubscribe presenter, final Subscriber subscriber) {
        this.presenter = presenter;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int i, String s, String s1) {
        Log.i("NpsCheckPresenterImpl", "checkNps onFailure : i : " + i + " s: " + s + " s1 : " + s1);
        // The second argument becomes the exception message.
        this.subscriber.onError(new Exception(s));
    }

    @Override
    public void onSuccess(int i, String s, String s1) {
        Log.i("NpsCheckPresenterImpl", "checkNps onSuccess: i : " + i + " s: " + s + " s1 : " + s1);
        // The third argument is the payload passed downstream.
        this.subscriber.onNext(s1);
        this.subscriber.onCompleted();
    }
}
