package com.garviza.video.plugin.c314.nps;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.Subscriber;

/**
 * Bridges the platform callback to an Rx subscriber: failure ends the stream with an error,
 * success emits the raw data string once and then completes.
 */
class QuestionnaireCheckCallback implements ICallback {
    final Subscriber subscriber;

    final QuestionnaireCheckCall call;

    QuestionnaireCheckCallback(QuestionnaireCheckCall questionnaireCheckCall, Subscriber subscriber) {
        this.call = questionnaireCheckCall;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int i, String s, String s1) {
        Log.i("NpsCheckPresenterImpl", "checkQuestionnaireQuestions onFailure : i : " + i + " s: " + s + " s1 : " + s1);
        // Only the message s becomes the exception text; code i and s1 reach the log only.
        subscriber.onError(new Exception(s));
    }

    @Override
    public void onSuccess(int i, String s, String data) {
        Log.i("NpsCheckPresenterImpl", "checkQuestionnaireQuestions onSuccess : i : " + i + " s: " + s + " s1 : " + data);
        // The string is passed on unparsed; the subscriber does the parsing.
        subscriber.onNext(data);
        subscriber.onCompleted();
    }
}
