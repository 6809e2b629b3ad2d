/*
 * Bridges the platform's ICallback into an Rx Subscriber. A failure becomes onError with an
 * Exception carrying the message. A success emits the raw response string once through onNext and
 * then completes. NpsQuestionsOnSubscribe creates one of these for each subscription.
 */
package com.garviza.video.plugin.c314.nps;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.Subscriber;

class NpsCheckCallback implements ICallback {
    final Subscriber subscriber;
    final NpsQuestionsOnSubscribe onSubscribe;


    NpsCheckCallback(NpsQuestionsOnSubscribe onSubscribe, final Subscriber subscriber) {
        this.onSubscribe = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int code, String msg, String response) {
        // Logs the code, message and response under a fixed tag before propagating the failure.
        Log.i("NpsCheckPresenterImpl", "checkNps onFailure : i : " + code + " s: " + msg + " s1 : " + response);
        this.subscriber.onError(new Exception(msg));
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        Log.i("NpsCheckPresenterImpl", "checkNps onSuccess: i : " + code + " s: " + msg + " s1 : " + response);
        // onNext must come before onCompleted, because Rx subscribers ignore emissions after
        // completion. The response is passed on unparsed.
        this.subscriber.onNext(response);
        this.subscriber.onCompleted();
    }
}
